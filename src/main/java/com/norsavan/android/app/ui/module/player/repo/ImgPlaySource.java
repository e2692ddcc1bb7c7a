/*
 * Describes one play item for the TUIPlaySource-based player. It carries an image URL plus an
 * optional video URL, duration, book name and index, all held in plain fields with getters and
 * setters.
 */
package com.norsavan.android.app.ui.module.player.repo;

import androidx.annotation.Keep;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

@Keep
public class ImgPlaySource extends TUIPlaySource {
    private String mImgUrl;
    private String mVideoUrl;
    private float  duration;
    private String bookName;
    private int    index;

    public String getBookName() {
        return bookName;
    }

    public float getDuration() {
        return duration;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    /**
     * Only the image URL and the extended view type are set here. Duration and index start at 0,
     * and the other strings stay null until their setters run.
     */
    public ImgPlaySource(String url) {
        mImgUrl = url;
        setExtViewType(1);
    }
}
