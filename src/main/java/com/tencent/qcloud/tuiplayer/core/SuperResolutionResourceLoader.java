/*
 * Offers one static entry point that takes a context and a resource path and only writes a
 * warning.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * Super-resolution models are loaded by the native engine, which is not part of this build; the
 * path is only logged.
 */
public class SuperResolutionResourceLoader {
    public static void setSuperResolutionResource(Context context, String resPath) {
        // The context is not read; a null path is logged as the text null.
        TUIPlayerLog.w("TUISRResourceLoader", "super resolution resources not loaded:" + resPath);
    }
}
