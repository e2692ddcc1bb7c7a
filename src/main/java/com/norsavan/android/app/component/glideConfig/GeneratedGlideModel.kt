/*
 * Sets up Glide image loading. applyOptions puts the disk cache in the cover directory with a 100
 * MiB limit, and installs GlideCustomOption as the default request options only when it reports
 * support. registerComponents sends every GlideUrl fetch through an OkHttp client that
 * buildOkHttpClientBuilder creates. That builder sets the connection pool, the proxy or security
 * setup, DNS and timeouts. Manifest parsing is turned off, so Glide skips modules declared in the
 * manifest.
 */
package com.norsavan.android.app.component.glideConfig

import android.content.Context
import com.norsavan.android.app.common.util.AppFilePaths
import com.norsavan.android.app.common.util.DeviceInfoUtil
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.dns.CustomDns
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import device.DeviceUtils
import glide.GlideCustomOption
import logging.Logger2 as Logger
import java.io.InputStream
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

@GlideModule
class GeneratedGlideModel : AppGlideModule() {
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        super.applyOptions(context, builder)
        Logger.log("GlideConfiguration applyOptions")
        // The size is in bytes: 100L * 1024 * 1024 = 104,857,600, and the L suffix keeps the
        // product a Long.
        builder.setDiskCache(DiskLruCacheFactory(AppFilePaths.getCoverDir(), 100L * 1024 * 1024))
        if (GlideCustomOption.isSupported()) {
            builder.setDefaultRequestOptions(GlideCustomOption())
        }
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        super.registerComponents(context, glide, registry)
        Logger.log("GlideConfiguration registerComponents")
        // replace drops Glide's registered GlideUrl-to-InputStream loaders, so network image
        // requests use this OkHttp client with its pool, DNS and timeouts.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(buildOkHttpClientBuilder().build()))
    }

    fun buildOkHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        val cpus = DeviceInfoUtil.getCpuCount()
        // keep-alive minutes derived from the CPU count, at least 5
        val coreSize = max(5, min(10, cpus) - 1)
        // The pool keeps up to 5 idle connections. For example, 8 CPUs give max(5, 7) = 7 minutes
        // of keep-alive, 4 CPUs give max(5, 3) = 5 minutes, and the value never goes above 9.
        val idleConnections = ConnectionPool(
            5, coreSize.toLong(),
            TimeUnit.MINUTES
        )
        builder.connectionPool(idleConnections)
        //使用代理
        if (DeviceUtils.shouldCustomizeSsl()) {
            ApiFactory.getInstance().buildSecurity(builder)
        } else {
            // Without the custom security setup, NO_PROXY makes the client connect directly and
            // ignore any system proxy.
            builder.proxy(Proxy.NO_PROXY)
        }
        builder.dns(CustomDns(30L))
        return builder
            .connectTimeout(15, TimeUnit.SECONDS) //链接超时时间
            .readTimeout(30, TimeUnit.SECONDS) //读取超时时间
            .writeTimeout(30, TimeUnit.SECONDS) //写入超时时间
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
