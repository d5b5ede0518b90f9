package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import ib.s_2
import java.util.HashMap

/**
 * Registration listeners by service name, removed through Android's [NsdManager].
 */
object NsdServiceRegistry {
    @JvmField
    val registrations = HashMap<String, NsdManager.RegistrationListener>()

    @JvmStatic
    fun unregister(name: String) {
        // An unknown name does nothing.
        val listener = registrations[name] ?: return
        val nsdService = s_2.a().getSystemService(Context.NSD_SERVICE) as NsdManager
        try {
            nsdService.unregisterService(listener)
        } catch (e: IllegalArgumentException) {
            // The listener is not registered with the system; nothing to undo.
        }
        // The entry is dropped even when the system rejected the listener, so a later call for
        // that name does nothing.
        registrations.remove(name)
    }
}
