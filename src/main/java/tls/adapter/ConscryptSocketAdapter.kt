/*
 * Adapts Conscrypt sockets. For a matching socket it turns on session tickets and sets the ALPN
 * protocol names through the Conscrypt static API. It reads the selected protocol the same way.
 * Non-Conscrypt sockets are skipped on configure and yield null on read.
 */
package tls.adapter

import org.conscrypt.Conscrypt
import platform.ApplicationProtocols
import providers.ConscryptSupport
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : TlsSocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (matchesSocket(socket)) {
            // Session tickets are enabled only on Conscrypt sockets, before the protocol list is
            // set.
            Conscrypt.setUseSessionTickets(socket, true)

            Conscrypt.setApplicationProtocols(
                socket,
                ApplicationProtocols
                    .protocolNames(protocols)
                    .toTypedArray(),
            )
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return when {
            // Conscrypt's result is returned as is, with no mapping of an empty string to null.
            matchesSocket(socket) -> Conscrypt.getApplicationProtocol(socket)
            else -> null
        }
    }

    override val isSupported: Boolean
        get() = ConscryptSupport.isSupported

    companion object {
        val protocolHelper = ApplicationProtocols(18, 0)
        val factory = ConscryptFactory()
    }
}
