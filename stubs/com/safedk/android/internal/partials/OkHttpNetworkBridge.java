// Stand-in for SafeDK's OkHttp bridge (com.safedk.android.internal.partials), build-time
// instrumentation of an ad-monitoring SDK that no registry serves: hands back the body's own source.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public class OkHttpNetworkBridge {
    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
