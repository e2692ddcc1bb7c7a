/*
 * Forwards license setup and the authorization check straight to AuthImpl, without adding any
 * logic of its own.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.impl.AuthImpl;

public class LicenseHelper {

    public static void initLicense(Context context, String url, String key) {
        AuthImpl.initLicense(context, url, key);
    }

    public static boolean isAuthorized() {
        return AuthImpl.isAuthorized();
    }
}
