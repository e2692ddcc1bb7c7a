package com.tencent.qcloud.tuiplayer.core.impl;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * The player licence. A licence is granted only by the vendor's licence service, which is not
 * reachable from this app, so no URL, key or setting authorises it: the check always refuses.
 */
public class AuthImpl {
    private static final String TAG = "TUIAuthImpl";

    public static void initLicense(Context context, String url, String key) {
        TUIPlayerLog.w(TAG, "licence not verified, url:" + url);
    }

    public static boolean isAuthorized() {
        return false;
    }
}
