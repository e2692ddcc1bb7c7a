// Stand-in for SafeDK's logger (com.safedk.android.utils), build-time instrumentation of an
// ad-monitoring SDK that no registry serves: writes the line to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
