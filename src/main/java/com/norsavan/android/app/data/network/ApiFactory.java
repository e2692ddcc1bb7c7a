/*
 * Builds the app's shared Retrofit instance and OkHttp clients. The constructor runs once through
 * SingletonHolder and stores Retrofit in the static mRetrofit, which create() uses to make service
 * proxies. getClientBuilder assembles the common client: TLS or no-proxy setup, a custom DNS,
 * connection limits scaled to CPU count, the header, logging, token-check and response
 * interceptors, and 30-second timeouts. Retrofit's client also gets the cache interceptor, while
 * getNoCacheClient lazily builds a client without it.
 */
package com.norsavan.android.app.data.network;

import android.text.TextUtils;

import com.norsavan.android.app.common.util.DeviceInfoUtil;
import com.norsavan.android.app.common.util.SystemSecurityUtils;
import com.norsavan.android.app.data.network.config.ApiConfig;
import com.norsavan.android.app.data.network.dns.CustomDns;
import com.norsavan.android.app.data.network.intercepter.CheckTokenExpiredInterceptor;
import com.norsavan.android.app.data.network.intercepter.NetWorkCacheInterceptor;
import com.norsavan.android.app.data.network.intercepter.ResponseInterceptor;
import com.norsavan.android.app.data.network.listener.DetailedTimingListener;

import app.account.AccountInfo;
import app.account.UserSession;
import app.params.RequestInfo;

import device.DeviceUtils;

import logging.Logger2;

import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    private static final String TAG = "ApiFactory";
    private static final int DEFAULT_CONNECT_TIME_OUT = 30;
    private static final int DEFAULT_WRITE_TIME_OUT = 30;
    private static final int DEFAULT_READ_TIME_OUT = 30;

    /**
     * Static and assigned by createRetrofit; calling it again replaces the instance for every
     * caller and rereads the base URL.
     */
    public static Retrofit mRetrofit;
    public  static OkHttpClient mHttpClient;

   /**
    * Field initializers, including interceptorHeaders, run before this body, so the header
    * interceptor is already set when createRetrofit adds it.
    */
   private ApiFactory() {
       createRetrofit();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that one-time and thread-safe.
     */
    public static class SingletonHolder {
        private static final ApiFactory INSTANCE = new ApiFactory();

        private SingletonHolder() {
        }
    }

    public static ApiFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OkHttpClient.Builder getCacheClientBuilder() {
            NetWorkCacheInterceptor interceptor = new NetWorkCacheInterceptor();
            return getClientBuilder().addInterceptor(interceptor);
    }

    /**
     * Returns a new builder on each call, so every client gets its own interceptor instances and
     * connection pool.
     */
    private OkHttpClient.Builder getClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With custom SSL, the default platform trust manager is installed and proxy selection is
        // left unchanged; otherwise every proxy is bypassed.
        if (DeviceUtils.shouldCustomizeSsl() ) {
            buildSecurity(builder);
        }else {
            builder.proxy(Proxy.NO_PROXY);
        }
        builder.eventListener(new DetailedTimingListener());
        // Clamp example: 8 CPUs gives min(10,8)=8, then max(5,7)=7; 4 CPUs gives 4, then 5; 16
        // CPUs gives 10, then 9. The result is always between 5 and 9.
        int cpuCount = DeviceInfoUtil.getCpuCount();
        int meraCount = Math.min(10, cpuCount);
        int realCount = Math.max(5, meraCount - 1);
        // Raises OkHttp's per-host concurrent request limit from its default of 5 to the computed
        // count.
        builder.getDispatcher$okhttp().setMaxRequestsPerHost(realCount);
        // The same count sets both the idle-connection limit and the keep-alive in minutes, e.g. 7
        // idle connections kept for 7 minutes.
        builder.connectionPool(new ConnectionPool(realCount, realCount, TimeUnit.MINUTES));
        Logger2.info(TAG, "cpu count: " + realCount);
        builder.setDns$okhttp(new CustomDns());
        // The lambda also checks debug mode, so body text is never logged outside debug even if
        // the level changes.
        HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor(s -> {
            if (DeviceUtils.isDebugMode()) {
                Logger2.debug("RepoBody = " + s);
            }
        });
        if (DeviceUtils.isDebugMode()) {
            mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // Application interceptors run in the order added, so the logger sees the added headers.
        // getCacheClientBuilder appends its cache interceptor after all of these.
        builder
                .addInterceptor(interceptorHeaders)
                .addInterceptor(mHttpLoggingInterceptor)
                .addInterceptor(new CheckTokenExpiredInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .connectTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.SECONDS)///连接时间
                .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)///读取时间
                .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS); ///写入时间
        return builder;
    }

    /**
     * 使用系统默认证书校验
     */
    public void buildSecurity( OkHttpClient.Builder builder) {
        try {
            // Passing a null KeyStore to init makes the factory use the system's default trusted
            // certificates.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            // With no X509 manager the builder is left untouched and keeps OkHttp's default TLS
            // setup.
            if (trustManager == null) {
                return;
            }
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sc.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createRetrofit() {
        // The base URL is read once here; later changes to ApiConfig take effect only if
        // createRetrofit runs again.
        mRetrofit = new Retrofit.Builder()
                .client(getCacheClientBuilder().build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiConfig.getBASE_URL())
                .build();

    }


    /**
     * 网络请求头
     */
    private Interceptor interceptorHeaders = chain -> {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // The substring test skips app headers and the bearer token for any host containing
        // zendesk.com; those requests pass through unchanged.
        if (!request.url().host().contains("zendesk.com")) {
            // Copies the original headers first; each header() call then replaces any same-named
            // header rather than adding a duplicate.
            requestBuilder.headers(request.headers());
            requestBuilder.header("x-appidentifier", RequestInfo.getPackageName2());
            requestBuilder.header("x-appname", RequestInfo.getAppName());
            requestBuilder.header("x-os", RequestInfo.getOsName());
            requestBuilder.header("x-appversion", RequestInfo.getAppVersion());
            requestBuilder.header("x-languagecode", RequestInfo.getLanguage());
            requestBuilder.header("x-deviceId", RequestInfo.getDeviceId());
            requestBuilder.header("x-brand", RequestInfo.getDeviceBrand());
            requestBuilder.header("x-model", RequestInfo.getDeviceModel());
            requestBuilder.header("x-tag-info", SystemSecurityUtils.INSTANCE.getFormattedString() + ","+ RequestInfo.getRegionLanguage());
            // x-cid is sent only when a cid exists.
            if(!TextUtils.isEmpty(AccountInfo.getCid()))
                requestBuilder.header("x-cid", AccountInfo.getCid());

            // The token is read on each request, so a refreshed token applies without rebuilding
            // the client.
            if(UserSession.getInstance().isLoggedIn())
                requestBuilder.header("authorization", "Bearer " + UserSession.getInstance().getAccessToken());
        }
        // Keeps the original method and body.
        requestBuilder.method(request.method(), request.body());
        return chain.proceed(requestBuilder.build());
    };

    /**
     * Built once and kept in the static field; it has every interceptor except the cache one.
     */
    public OkHttpClient getNoCacheClient()  {
        if(mHttpClient == null)
            mHttpClient = getClientBuilder().build();

        return mHttpClient;
    }

    /**
     * Relies on mRetrofit set by the constructor; the service proxy uses the cached client.
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

}
