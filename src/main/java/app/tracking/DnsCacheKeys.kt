/*
 * Key strings for a DNS cache entry: the hostname, its IP addresses and a timestamp.
 */
package app.tracking

interface DnsCacheKeys {

    companion object Constants {

        const val dnsCacheKey = "dnsCache"

        const val hostnameKey = "hostname"

        const val ipAddressesKey = "ipAddresses"

        const val timestampKey = "timestamp"
    }
}
