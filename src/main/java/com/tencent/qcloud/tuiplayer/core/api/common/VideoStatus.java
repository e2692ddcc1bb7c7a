/*
 * Declares the VOD states; because the order is compared, inserting a value in the middle shifts
 * the ordinal of every later state.
 */
package com.tencent.qcloud.tuiplayer.core.api.common;

/**
 * VOD player states, in the order the player compares them.
 */
public enum VideoStatus {
    TUI_VIDEO_STATUS_IDLE,
    TUI_VIDEO_STATUS_START,
    TUI_VIDEO_STATUS_PREPARED,
    TUI_VIDEO_STATUS_LOADING,
    TUI_VIDEO_STATUS_PLAYING,
    TUI_VIDEO_STATUS_PAUSED,
    TUI_VIDEO_STATUS_ENDED,
    TUI_VIDEO_STATUS_STOPPED,
    /**
     * Declared last, so an error compares greater than every other state.
     */
    TUI_VIDEO_STATUS_ERROR
}
