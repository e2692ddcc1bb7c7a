package com.norsavan.android.app.data.network.intercepter;

import com.norsavan.android.app.data.network.BaseResponse;
import com.norsavan.android.app.data.network.listener.DetailTimeManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import app.behavior.BehaviorUtils;

import app.behavior2.AppErrorBehavior;

import logging.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseInterceptor implements Interceptor {

    /**
     * Builds a map of host, query, encoded path and full URL of the request; query may be null
     * when the URL has none.
     */
    public Map<String, Object> buildApiMap(Request request) {
        HttpUrl httpUrl = request.url();
        Map<String, Object> map = new HashMap<>();
        map.put("api_host", httpUrl.host());
        map.put("api_param", httpUrl.query());
        map.put("api_path", httpUrl.encodedPath());
        map.put("api_url", httpUrl.toString());
        return map;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        String body = "";
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            // An octet-stream body (a download) is handed on unread, as it came.
            if (Objects.equals(mediaType, MediaType.get("application/octet-stream"))) {
                return response;
            }
            // string() consumes the body, so the response must be rebuilt with a new body before
            // it is returned.
            body = responseBody.string();
            DetailTimeManager.response(chain.call().hashCode(), response.code(), body);

            // Bodies without the text "requestId" are treated as bare payloads and wrapped in
            // BaseResponse with code 200, so callers parse one envelope. A body that is not JSON,
            // such as an HTML error page, is handed on unwrapped.
            if (!body.contains("requestId")) {
                Logger2.log("ResponseInterceptor","url:::"+request.url()+"\n" + "intercept: "+body);
                try {
                    JsonElement element = new JsonParser().parse(body);
                    BaseResponse baseResponse = new BaseResponse(200, element);
                    Gson gson = new Gson();
                    body = gson.toJson(baseResponse);
                } catch (JsonParseException e) {
                    // left as it came: the caller's converter reports the call as failed
                }
            }


            // Keeps the original media type for the replacement body.
            ResponseBody newResponseBody = ResponseBody.create(mediaType, body);
//                重新 给 response 设置 body。。
            response = response.newBuilder().body(newResponseBody).build();
        }

        // Non-2xx responses are reported as app errors with the possibly rewrapped body text, but
        // are still returned to the caller.
        if (response != null && !response.isSuccessful()) {

            int code = response.code();
            HttpUrl httpUrl = request.url();
            AppErrorBehavior behavior = new AppErrorBehavior("Api", String.valueOf(code), body,
                    httpUrl.host(),
                    httpUrl.query(),
                    httpUrl.encodedPath(),
                    httpUrl.toString(),
                    "", "", "", "");
            BehaviorUtils.trackAppError(behavior);
        }

        return response;
    }

}
