/*
 * A TLS adapter for sockets that the platform SSLSockets reports as supported. It sets the ALPN
 * protocol list by reading the socket's SSLParameters, replacing applicationProtocols and writing
 * them back. It reads the negotiated protocol from the socket and maps an empty result to null.
 * IllegalArgumentException from the platform is rethrown as IOException.
 */
package tls.adapter

import android.net.ssl.SSLSockets
import compat.SslSocketCompat
import platform.ApplicationProtocols
import java.io.IOException
import javax.net.ssl.SSLSocket

internal class AndroidSocketAdapter : TlsSocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            SslSocketCompat.prepare(socket)

            // getSSLParameters returns a copy, so the changed copy must be written back below for
            // the protocols to take effect.
            val sslParameters = socket.sslParameters

            sslParameters.applicationProtocols =
                ApplicationProtocols
                    .protocolNames(protocols)
                    .toTypedArray()

            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // Callers see an IOException; the IllegalArgumentException is kept as its cause.
            throw IOException("Android internal error", iae)
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The socket reports "" when no protocol was negotiated, and that case becomes null.
        return socket.applicationProtocol.takeIf { it != "" }
    }

    /**
     * Delegates to the companion helper, which is shared by all instances.
     */
    override val isSupported: Boolean
        get() = protocolHelper.isSupported()

    companion object {
        val protocolHelper = ApplicationProtocols(13, 0)
    }
}
