/*
 * Resolves host names for OkHttp from a database cache of comma-joined addresses while the entry
 * is younger than the time limit; otherwise it asks the system resolver and stores the fresh
 * result with the current time.
 */
package com.norsavan.android.app.data.network.dns

import com.norsavan.android.app.data.db.repository.DnsCacheSource
import logging.Logger2
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Dns

class CustomDns(private val expiredTime: Long = 10L) : Dns {
    /**
     * expiredTime is in minutes, so the default 10 gives a limit of 600000 ms.
     */
    private val cacheTtlMillis = TimeUnit.MINUTES.toMillis(expiredTime)

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        // Logging happens only when expiredTime is left at 10.
        if (expiredTime == 10L) {
            Logger2.log("DNS lookup $hostname start.")
        }
        val currentTime = System.currentTimeMillis()
        val dnsCache = DnsCacheSource.getInstance().findByHostName(hostname)
        if (dnsCache != null && (currentTime - dnsCache.timestamp) < cacheTtlMillis) {
            if (expiredTime == 10L) {
                Logger2.log("DNS lookup $hostname cache ipAddresses: ${dnsCache.ipAddresses}")
            }
            // Each stored part is a literal address, so getByName parses it without another
            // lookup.
            return dnsCache.ipAddresses.split(",")
                .map { InetAddress.getByName(it) }
        } else {
            val ipAddresses: List<InetAddress> = Dns.SYSTEM.lookup(hostname)
            val ipAddressesStr = ipAddresses.joinToString(",") { it.hostAddress }
            if (expiredTime == 10L) {
                Logger2.log("DNS lookup $hostname finder ipAddresses: $ipAddressesStr")
            }
            DnsCacheSource.getInstance().saveIpAddresses(hostname, ipAddressesStr, currentTime)
            return ipAddresses
        }
    }

}
