/*
 * Recognises sockets by class name prefix and builds an OpenSslSocketAdapter for the
 * OpenSSLSocketImpl class in the socket's class hierarchy.
 */
package tls.adapter

import javax.net.ssl.SSLSocket

class OpenSslSocketAdapterFactory : SocketAdapterFactory {

    private val packagePrefix = "com.google.android.gms.org.conscrypt"

    /**
     * The trailing dot limits matches to classes in that package or its subpackages. The match is
     * case-sensitive.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean = socket::class.java.name.startsWith("$packagePrefix.", false)

    override fun create(socket: SSLSocket): TlsSocketAdapter {
        var socketClass: Class<*>? = socket.javaClass

        // Walks up the superclasses until the simple name matches. Reaching the top without a
        // match throws AssertionError.
        while (socketClass!!.simpleName != "OpenSSLSocketImpl") {
            socketClass = socketClass!!.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type ${socket.javaClass}")
        }

        return OpenSslSocketAdapter(socketClass)
    }
}
