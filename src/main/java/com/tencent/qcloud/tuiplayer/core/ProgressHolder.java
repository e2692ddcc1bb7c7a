/*
 * Contract for an object that carries a millisecond timestamp, which can be read and set, plus a
 * flag saying whether its preload is ready.
 */
package com.tencent.qcloud.tuiplayer.core;

public interface ProgressHolder {
    long getTimestamp();
    void setTimestamp(long millis);

    boolean isPreloadReady();
}
