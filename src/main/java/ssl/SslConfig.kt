/*
 * Creates one trust manager from the platform's default trust store, with a null KeyStore
 * selecting those defaults, and an SSL socket factory built on exactly that manager. A client
 * given both therefore gets a matching pair. Both are made lazily on first use, and the host name
 * verifier is the platform default, fetched on each call.
 */
package ssl

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS settings for OkHttp clients built by hand: the platform's trusted certificates and host
 * name check.
 */
object SslConfig {
    private val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the platform offers no X509 trust manager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private val socketFactory: SSLSocketFactory by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory
    }

    @JvmStatic
    fun trustManager(): X509TrustManager = trustManager

    @JvmStatic
    fun sslSocketFactory(): SSLSocketFactory = socketFactory

    @JvmStatic
    fun hostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
