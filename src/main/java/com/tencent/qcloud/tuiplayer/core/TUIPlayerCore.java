/*
 * Static entry point for the player core. Loading the class loads the native library. init keeps
 * the application context, starts license setup with the config's URL and key, and sets the global
 * log flag. getContext returns null until init has run.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * TUIPlayerCore SDK static class
 */
public class TUIPlayerCore {
    static {
        System.loadLibrary("tctuiplcore");
    }

    public static final String TAG = "TUIPlayerCore";

    private static Context appContext;

    /**
     * 初始化 TUIPlayerCore 并设置 License
     *
     * @param context       Context
     * @param configBuilder 配置
     */
    public static void init(Context context, TUIPlayerConfig configBuilder) {

        // Only the application context is kept, so an Activity passed in here is not held by this
        // static field.
        appContext = context.getApplicationContext();

        LicenseHelper.initLicense(appContext, configBuilder.licenseUrl, configBuilder.licenseKey);

        TUIPlayerLog.sEnableLog = configBuilder.enableLog;
    }

    private TUIPlayerCore() {}

    public static Context getContext() {
        return appContext;
    }

    public static String getSDKVersionStr() {
        return "2.0.4";
    }

    public static void setSuperResolutionResource(Context context, String resPath) {
        // Forwards the given context and resource path unchanged to SuperResolutionResourceLoader.
        SuperResolutionResourceLoader.setSuperResolutionResource(context, resPath);
    }
}
