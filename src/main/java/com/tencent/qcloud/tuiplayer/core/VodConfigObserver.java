/*
 * Adds nothing to VodPlayerListener; implementers receive the same two callbacks.
 */
package com.tencent.qcloud.tuiplayer.core;

public interface VodConfigObserver extends VodPlayerListener {
}
