/*
 * Returns the platform WebView default user agent for the application context, or, if that call
 * throws, the http.agent system property, which may be null.
 */
package com.norsavan.android.app.common.util;

import android.webkit.WebSettings;

import com.norsavan.android.app.application.MyApplication;

public class UserAgentUtils {

    public static String getUserAgent() {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(MyApplication.globalContext);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");// obtain via by system property
        }

        return userAgent;
    }
}
