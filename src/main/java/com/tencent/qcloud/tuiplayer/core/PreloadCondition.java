/*
 * The contract PlayEventDispatcher relies on: matches filters an event, onTriggered acts on it,
 * and isFinished decides whether the condition is removed after each dispatch.
 */
package com.tencent.qcloud.tuiplayer.core;

/**
 * 预下载触发条件接口
 */
public interface PreloadCondition {
    void onTriggered(int event);
    boolean isFinished();
    boolean matches(int event);
}
