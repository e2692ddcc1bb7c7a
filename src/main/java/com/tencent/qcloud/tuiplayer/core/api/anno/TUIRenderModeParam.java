/*
 * A source-retained marker; the compiler discards it, so nothing reads it at runtime.
 */
package com.tencent.qcloud.tuiplayer.core.api.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TUIRenderModeParam {
}
