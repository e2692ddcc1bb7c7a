/*
 * Describes one bitrate option by width, height, index and bitrate, filled through setters; only
 * width and height can be read back.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

public class TUIPlayerBitrateItem {
    /**
     * Every field stays 0 until its setter runs.
     */
    private int width;
    private int height;
    private int index;
    private int bitrate;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
