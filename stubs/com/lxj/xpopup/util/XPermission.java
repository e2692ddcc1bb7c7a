package com.lxj.xpopup.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for XPopup's XPermission: p(context).w() tells whether the app may draw over other apps.
 */
public class XPermission {

    private final Context context;

    private XPermission(Context context) {
        this.context = context;
    }

    public static XPermission p(Context context) {
        return new XPermission(context);
    }

    public boolean w() {
        return Settings.canDrawOverlays(context);
    }
}
