/*
 * Fills a NetworkInfoBean from the connectivity service and from the JVM's http.proxyHost and
 * http.proxyPort properties.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.net.ConnectivityManager
import com.norsavan.android.app.data.bean.NetworkInfoBean
import splitties.init.appCtx

/** The current network state: connected or not, and the system HTTP proxy if one is set. */
fun getNetworkInfoBean(): NetworkInfoBean {
    val bean = NetworkInfoBean()
    val cm = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null and the result is false.
    bean.isConnectToNetwork = cm.activeNetworkInfo?.isConnected == true
    val host = System.getProperty("http.proxyHost")
    if (!host.isNullOrEmpty()) {
        bean.isProxy = true
        bean.proxyHost = host
        // A missing or non-numeric port becomes 0; without a host, the proxy fields keep the
        // bean's defaults.
        bean.proxyPort = System.getProperty("http.proxyPort")?.toIntOrNull() ?: 0
    }
    return bean
}
