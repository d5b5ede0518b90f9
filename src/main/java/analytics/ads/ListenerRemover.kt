/*
 * Unregisters a listener: casts the registration to ListenerHandle, removes it from listenerTools,
 * then turns off its emitter entry by id.
 */
package analytics.ads

import analytics.listeners.ListenerHandle

object ListenerRemover : (ListenerRegistration) -> Unit {
    override fun invoke(registration: ListenerRegistration) {
        val listenerHandle = registration as ListenerHandle
        listenerHandle.listenerTools.removeListener(listenerHandle)
        listenerHandle.playbackEmitter.off(listenerHandle.id)
    }
}
