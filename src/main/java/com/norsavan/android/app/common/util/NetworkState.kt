/*
 * Classifies and checks the device's connectivity through ConnectivityManager's NetworkInfo APIs.
 * getNetworkType turns the active network into a short label, and the availability checks combine
 * the active network and the Wi-Fi network into a boolean.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.norsavan.android.app.application.MyApplication

class NetworkState {

    companion object {
        fun getNetworkType(context: Context):String {
            return try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Labels are "WiFi"; for mobile, "3G" for HSDPA/HSPA/HSPA+, "4G" for LTE, "5G" for
                // NR and "UMN" for other subtypes; "UN" for other network types or any thrown
                // error; and "No" when no active network is connected.
                if (networkInfo != null && networkInfo.isConnected) {
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_WIFI -> "WiFi"
                        ConnectivityManager.TYPE_MOBILE -> {
                            when (networkInfo.subtype) {
                                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                                TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                                TelephonyManager.NETWORK_TYPE_NR -> "5G"
                                else -> "UMN"
                            }
                        }
                        else -> "UN"
                    }
                } else {
                    "No"
                }
            } catch (t: Throwable) {
                "UN"
            }
        }

        fun getNetworkTypeWithCode(context: Context, code:Int):String {

            return getNetworkType(context)
        }

        fun isAppNetworkAvailable(): Boolean {
            val context = MyApplication.globalContext
            // Returns isAvailable of the active network, read through the application context, and
            // false when there is no active network.
            if (context != null) {
                // 判断所有网络如 wifi 或 数据流量移动网络是否可用
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null) {
                    return activeNetwork.isAvailable
                }
            }
            return false
        }

        fun isWifiAvailable(context: Context?): Boolean {
            if (context != null) {
                // Looks up the Wi-Fi network itself, whether or not it is the active one; returns
                // false for a null context or missing Wi-Fi info.
                val activeNetwork = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                if (activeNetwork != null) {
                    return activeNetwork.isAvailable
                }
            }
            return false
        }

        fun isConnected(context: Context?): Boolean {
            // The first check always uses the application context, and only the Wi-Fi check uses
            // the passed context.
            return isAppNetworkAvailable() || isWifiAvailable(context)
        }
    }
}
