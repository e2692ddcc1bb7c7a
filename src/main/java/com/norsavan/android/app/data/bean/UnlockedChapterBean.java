/*
 * Records one chapter by id, int order and title, together with a long createTime. All four are
 * plain fields whose accessors pass values through unchanged.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class UnlockedChapterBean implements Serializable {

    private String chapterId;
    private int chapterOrder;
    private String chapterTitle;
    /**
     * A long, unlike the String times in SyncBookSelfRequestBean.Book; this class sets no unit for
     * it, and it reads 0 if never set.
     */
    private long createTime;

    public String getChapterId() {
        return chapterId;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
