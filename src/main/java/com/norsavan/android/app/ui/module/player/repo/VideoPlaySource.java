/*
 * Adds three plain fields to TUIVideoSource, each set and read through its own accessor with no
 * checks; @Keep stops code shrinking from removing or renaming them.
 */
package com.norsavan.android.app.ui.module.player.repo;

import androidx.annotation.Keep;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;

/**
 * A viewable episode in the player list: the video source with its 0-based place in the drama
 * and the drama's name.
 */
@Keep
public class VideoPlaySource extends TUIVideoSource {
    /**
     * null until setBookName is called.
     */
    private String bookName;
    /**
     * Not range-checked; if it is never set it reads 0, the first episode.
     */
    private int    index;

    public String getBookName() {
        return bookName;
    }

    public int getIndex() {
        return index;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Length of the episode in milliseconds, as the seek bar takes it. */
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
