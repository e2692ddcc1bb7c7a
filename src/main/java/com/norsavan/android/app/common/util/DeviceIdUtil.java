/*
 * Static device and environment helpers: the Android ID cached on first read, the phone IMEI when
 * allowed, whether a class is the top activity of the running task, and whether any network runs
 * over a VPN.
 */
package com.norsavan.android.app.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norsavan.android.app.application.MyApplication;

import java.util.List;

public class DeviceIdUtil {
    public static String deviceIdCache, extraInfoCache;
    public static String androidId;

    public static String getAndroidId() {
        // A null or empty cached value causes a new lookup through MyApplication.globalContext, so
        // that context must be set before the first call.
        if (androidId == null || androidId.isEmpty()) {
            androidId = Settings.Secure.getString(MyApplication.globalContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * 获取设备 IMEI，无权限或 Android Q 及以上返回空字符串
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        String ime = null;
        try {
            // Exceptions from the permission check or the telephony call are printed and
            // swallowed, which gives the empty-string result.
            if (PermissionUtil.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                //API级别29 低于 TelephonyManager#getDeviceId方法被弃用
                if (Build.VERSION.SDK_INT < 29) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    ime = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null == ime ? "" : ime;
    }

    /**
     * 判断当前的Activity 是否处于顶层Activity
     */
    public static boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        String cmdName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // Asks for at most one task and compares its top activity's fully qualified name. Callers
        // must pass a full name such as "com.example.MainActivity"; a simple name never matches.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            cmdName = runningTaskInfos.get(0).topActivity.getClassName();
        }

        return className.equals(cmdName);
    }

    /*
    *
    *判断vpn通道是否打开了
     */

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network[] networks = connectivityManager.getAllNetworks();
            // Returns on the first network whose capabilities include the VPN transport; no
            // manager or no such network gives false.
            for (Network network : networks) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String emptyString() {
        return "";
    }

    public static void noOp() {
    }

    public static void preload(Context context) {
        new Thread(DeviceIdUtil::noOp).start();
    }
}
