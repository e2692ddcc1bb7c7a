/*
 * An immutable key frame: a float time and its text content, set once in the constructor.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

public class TUIKeyFrameInfo {
    private final float time;
    private final String content;

    public TUIKeyFrameInfo(float time, String content) {
        this.time = time;
        this.content = content;
    }
}
