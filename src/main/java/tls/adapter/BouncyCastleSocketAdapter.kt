/*
 * Adapts BouncyCastle JSSE sockets. It sets ALPN names through BCSSLSocket parameters and reads
 * back the negotiated protocol. Sockets that are not BCSSLSocket are ignored when configuring.
 * Support is decided by BouncyCastleSupport, not by this class.
 */
package tls.adapter

import org.bouncycastle.jsse.BCSSLSocket
import platform.ApplicationProtocols
import providers.BouncyCastleSupport
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : TlsSocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Non-BouncyCastle sockets are left untouched, with no error.
        if (matchesSocket(socket)) {
            with(socket as BCSSLSocket) {
                // The parameters are fetched, changed and assigned back, so the new protocol list
                // is applied through the setter.
                val parameters = this.parameters

                parameters.applicationProtocols =
                    ApplicationProtocols
                        .protocolNames(protocols)
                        .toTypedArray()

                this.parameters = parameters
            }
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Expects a BCSSLSocket. An empty protocol string becomes null.
        return (socket as BCSSLSocket).applicationProtocol.takeIf { it != "" }
    }

    override val isSupported: Boolean
        get() {
            return BouncyCastleSupport.checker.isSupported()
        }

    /**
     * The helper and factory are created once, when the companion is first used.
     */
    companion object {
        val protocolHelper = ApplicationProtocols(16, 0)
        val factory = BouncyCastleFactory()
    }
}
