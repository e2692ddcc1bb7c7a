/*
 * Times each OkHttp call from just before it is sent until its response returns, then, for request
 * paths containing "/content" with enough segments, passes values taken from the path and the
 * elapsed milliseconds to RequestTimingStats.record. Other paths are not recorded, and the
 * response is always returned unchanged.
 */
package com.norsavan.android.app.data.network.intercepter;

import android.text.TextUtils;

import com.norsavan.android.app.common.util.RequestTimingStats;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterfaceResponseTimeInterceptor implements Interceptor {
    /**
     * Anchored digits-only pattern; the * also matches the empty string, which the isEmpty check
     * on str2 rules out first.
     */
    private static final String NUMBER = "^[0-9]*$";

    private boolean isStr2Num(String str) {
        return Pattern.compile(NUMBER).matcher(str).matches();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long nanoTime = System.nanoTime();
        try {
            Response proceed = chain.proceed(request);
            long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
            String path = request.url().uri().getPath();
            // Content paths carry the key in segment 5 and a numeric value in segment 7
            if (!TextUtils.isEmpty(path) && path.contains("/content")) {
                // The path begins with a slash, so "/a/b" splits into ["", "a", "b"]; nine or more
                // elements means at least eight segments after that slash.
                String[] split = path.split("/");
                if (split.length >= 9) {
                    String str = split[5];
                    String str2 = split[7];
                    if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && isStr2Num(str2)) {
                        // A digit string beyond int range makes parseInt throw
                        // NumberFormatException, which leaves intercept through the rethrow below
                        // even though the call itself succeeded.
                        RequestTimingStats.record(str, Integer.parseInt(str2), millis);
                    }
                }
            }
            return proceed;
        } catch (Exception e) {
            throw e;
        }
    }
}
