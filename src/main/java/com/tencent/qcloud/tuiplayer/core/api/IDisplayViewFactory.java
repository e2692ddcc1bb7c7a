package com.tencent.qcloud.tuiplayer.core.api;

/**
 * Supplied through the strategies for the item views; the strategies only keep it.
 */
public interface IDisplayViewFactory {
}
