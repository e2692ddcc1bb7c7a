/*
 * Builds an HttpLogInfo record for each request passing through the OkHttp chain: URL, method,
 * x-cid header, bundle id, user id when logged in, start and end times, status code, and the
 * requestId from a JSON response body. The finally block stores each record locally whether the
 * call succeeds or throws. Once 20 or more records are cached, the first 20 are posted as a JSON
 * array and, after a successful response, deleted by id on the disk I/O executor, while
 * isUploading keeps a second batch from starting meanwhile.
 */
package com.norsavan.android.app.data.network.intercepter;

import com.norsavan.android.app.application.MyApplication;
import com.norsavan.android.app.common.util.AppExecutors;
import app.params.RequestInfo;
import com.norsavan.android.app.data.db.entity.HttpLogInfo;
import com.norsavan.android.app.data.network.config.ApiConfig;
import com.norsavan.android.app.data.db.repository.HttpLogInfoDataSource;
import com.google.gson.Gson;
import com.yj.attribution.network.HttpMethod;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import appinfo.AppInfo;

import httpclient.HttpCallbacks;
import httpclient.HttpRequest;

import logging.Logger2;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.UserSession;

public class NetworkLogInfoInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Set when a batch starts; cleared on upload failure, when fewer than 20 rows are cached, or
     * after the delete finishes; volatile so the callback and disk threads see the change.
     */
    private volatile boolean isUploading = false;
    /**
     * Each record is inserted before the flag check, so a record arriving during an upload is kept
     * and sent by a later batch.
     */
    private void reportHttpLogInfo(HttpLogInfo mHttpLogInfo) {
        HttpLogInfoDataSource.Companion.getInstance().insert(mHttpLogInfo);
        if (this.isUploading) {
            return;
        } else {
            this.isUploading = true;
        }
        final List<HttpLogInfo> httpLogInfoList = HttpLogInfoDataSource.Companion.getInstance().queryAll();
        // Cached entries are uploaded in batches of 20
        if (httpLogInfoList.size() >= 20) {
            final List httpLogInfoList2 = new ArrayList();
            for (int i = 0; i < httpLogInfoList.size() && i < 20; i++) {
                httpLogInfoList2.add(httpLogInfoList.get(i));
            }
            String json = new Gson().toJson(httpLogInfoList2);
            Logger2.i(json);
            new HttpRequest.Builder(HttpMethod.POST, ApiConfig.resolve("https://api.shortvideo.example/") + "api/v1/" + "httplogapp/httplog/log").body(json).callback(new HttpCallbacks.JsonResponseCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    isUploading = false;
                    Logger2.i("onFailure:" + msg);
                }

                @Override
                public void onResponse(JSONObject response) {
                    // Only the rows actually sent are deleted, leaving the rest and any inserted
                    // meanwhile for the next batch.
                    deleteCache(httpLogInfoList2);
                }
            }).send();
            return;
        }
        // Fewer than 20 rows means nothing to send, so the flag is released at once.
        this.isUploading = false;
    }

    /**
     * Runs on the disk I/O executor; isUploading clears only after the delete, so a new batch
     * cannot resend these rows.
     */
    private void deleteCache(final List<HttpLogInfo> httpLogInfoList) {
        AppExecutors.INSTANCE.executeDiskIO(new Runnable() {
            @Override
            public void run() {
                List arrayList = new ArrayList();
                for (HttpLogInfo info : httpLogInfoList) {
                    arrayList.add(info.get_id());
                }
                Logger2.i("onResponse:delete keys = " + arrayList);
                HttpLogInfoDataSource.Companion.getInstance().deleteByIds(arrayList);
                isUploading = false;
            }
        });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLogInfo mHttpLogInfo = new HttpLogInfo();
        String deviceId = RequestInfo.getDeviceId();
        try {
            Request request = chain.request();
            mHttpLogInfo.setStartTime(System.currentTimeMillis());
            mHttpLogInfo.setUrl(request.url().toString());
            mHttpLogInfo.setHttpMethod(request.method());
            mHttpLogInfo.setCId(request.header("x-cid"));
            mHttpLogInfo.setBundleId(AppInfo.getBundleId());
            if (UserSession.getInstance().isLoggedIn()) {
                mHttpLogInfo.setUserId(UserSession.getInstance().getUserId());
            }
            Response proceed = chain.proceed(request);
            mHttpLogInfo.setEndTime(System.currentTimeMillis());
            mHttpLogInfo.setHttpCode(proceed.code());
            try {
                ResponseBody body = proceed.body();
                BufferedSource source = body.source();
                // Buffers the whole body and reads from a clone of the buffer, so the response's
                // own source is not consumed and the caller can still read the body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    charset = mediaType.charset(UTF8);
                }
                mHttpLogInfo.setRequestId(new JSONObject(buffer.clone().readString(charset)).optString("requestId"));
            } catch (JSONException e) {
                // A body that is not JSON carries no request id
            }
            // On success the error message field carries only the device id; the catch branch
            // prefixes it with the exception message.
            mHttpLogInfo.setErrorMsg(deviceId);
            return proceed;
        } catch (Exception e) {
            mHttpLogInfo.setEndTime(System.currentTimeMillis());
            mHttpLogInfo.setErrorMsg(e.getMessage() + "-" + deviceId);
            throw e;
        } finally {
            Logger2.d(("Network info: " + deviceId));
            reportHttpLogInfo(mHttpLogInfo);
        }
    }
}
