/*
 * Cleans a server certificate chain by handing it to the platform
 * X509TrustManagerExtensions.checkServerTrusted, which returns the chain as verified for the
 * hostname. A CertificateException becomes an SSLPeerUnverifiedException that keeps the original
 * as its cause. Two instances are equal only when they wrap the same trust manager object.
 */
package tls.adapter

import android.net.http.X509TrustManagerExtensions
import cert.ListFactory
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : ListFactory() {

    override fun cleanChain(
        hostname: String,
        chain: List<Certificate>,
    ): List<Certificate> {
        try {
            // Every element must be an X509Certificate, or converting the list to an array throws.
            @Suppress("UNCHECKED_CAST")
            val x509Chain = (chain as List<X509Certificate>).toTypedArray()

            // The auth type is always "RSA". The returned list is the platform-built chain, not
            // the input list.
            return extensions.checkServerTrusted(x509Chain, "RSA", hostname)
        } catch (ce: CertificateException) {
            throw SSLPeerUnverifiedException(ce.message).initCause(ce)
        }
    }

    /**
     * Equality is by trust manager identity; the extensions field is not compared.
     */
    override fun equals(other: kotlin.Any?): Boolean = other is AndroidChainCleaner && other.trustManager === trustManager

    /**
     * The identity hash matches the === comparison in equals.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
