/*
 * Describes one book by cover, sku id and title, together with an int count of unlocked chapters.
 * The fields start null or 0, and the accessors pass values through without defaults.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class UnlockedBookBean implements Serializable {

    private String bookCover;
    private String bookSkuId;
    private String bookTitle;
    /**
     * The accessors keep the capital L spelling, getUnLockedChapterNum and setUnLockedChapterNum.
     */
    private int unLockedChapterNum;

    public String getBookCover() {
        return bookCover;
    }

    public String getBookSkuId() {
        return bookSkuId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public int getUnLockedChapterNum() {
        return unLockedChapterNum;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public void setBookSkuId(String bookSkuId) {
        this.bookSkuId = bookSkuId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setUnLockedChapterNum(int unLockedChapterNum) {
        this.unLockedChapterNum = unLockedChapterNum;
    }
}
