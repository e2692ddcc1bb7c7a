/*
 * Records the timeline of each OkHttp call. callStart registers the call, each network phase
 * appends its event name, and callEnd or callFailed report the outcome. Every hook goes through
 * the call's hash code, so all events of one call share one key.
 */
package com.norsavan.android.app.data.network.listener

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/** Feeds each call's OkHttp events to DetailTimeManager, keyed by the call's hash code (as ResponseInterceptor keys it). */
class DetailedTimingListener : EventListener() {
    /**
     * Passes only the event name and none of the hook's arguments, so for example the DNS host or
     * proxy is not recorded here.
     */
    private fun event(call: Call, name: String) = DetailTimeManager.append(call.hashCode(), name)

    override fun callStart(call: Call) = DetailTimeManager.put(call.hashCode(), call)
    override fun dnsStart(call: Call, domainName: String) = event(call, "dnsStart")
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) = event(call, "dnsEnd")
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) = event(call, "connectStart")
    override fun secureConnectStart(call: Call) = event(call, "secureConnectStart")
    override fun secureConnectEnd(call: Call, handshake: Handshake?) = event(call, "secureConnectEnd")
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) = event(call, "connectEnd")
    /**
     * A failed attempt is recorded like the others. Another connectStart may follow when OkHttp
     * tries a further route.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) = event(call, "connectFailed")
    override fun connectionAcquired(call: Call, connection: Connection) = event(call, "connectionAcquired")
    override fun requestHeadersEnd(call: Call, request: Request) = event(call, "requestHeadersEnd")
    override fun responseHeadersEnd(call: Call, response: Response) = event(call, "responseHeadersEnd")
    override fun responseBodyEnd(call: Call, byteCount: Long) = event(call, "responseBodyEnd")
    override fun callEnd(call: Call) = DetailTimeManager.callEnd(call.hashCode())
    /**
     * Only the exception's message is forwarded, and it may be null.
     */
    override fun callFailed(call: Call, ioe: IOException) = DetailTimeManager.callFailed(call.hashCode(), ioe.message)
}
