/*
 * Defers adapter choice until a socket is seen. The first socket the factory matches creates the
 * delegate, and every later call reuses that same delegate. Until then configure does nothing and
 * getSelectedProtocol returns null.
 */
package tls.adapter

import javax.net.ssl.SSLSocket

internal class DelegatingSocketAdapter(
    private val factory: SocketAdapterFactory,
) : TlsSocketAdapter {
    /**
     * Stays null until the first matching socket; after that it is never replaced.
     */
    var delegate: TlsSocketAdapter? = null

    override fun matchesSocket(socket: SSLSocket): Boolean = factory.matchesSocket(socket)

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        findDelegate(socket)?.configureProtocols(socket, hostname, protocols)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return findDelegate(socket)?.getSelectedProtocol(socket)
    }

    /**
     * Synchronized so that concurrent first calls create at most one delegate. Once set, it is
     * returned even for a socket the factory would not match.
     */
    @Synchronized
    fun findDelegate(socket: SSLSocket): TlsSocketAdapter? {
        if (delegate == null && factory.matchesSocket(socket)) {
            delegate = factory.create(socket)
        }
        return delegate
    }

    /**
     * Always reports support, whether or not a delegate exists yet.
     */
    override val isSupported: Boolean = true
}
