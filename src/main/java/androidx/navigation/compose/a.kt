package androidx.navigation.compose

import androidx.lifecycle.q0_2
import androidx.lifecycle.z0_2
import java.lang.ref.WeakReference
import java.util.UUID

/** Keeps the id under which a back stack entry's saveable state is stored and drops that state when cleared. */
class a(handle: q0_2) : z0_2() {
    /**
     * This must be set before b() runs, or reading it throws.
     */
    lateinit var saveableStateHolderRef: WeakReference<b1.c_2>

    @JvmField
    val d: UUID

    init {
        // An id already saved under this key is reused. A random one is made and stored only when
        // none exists, so later instances built on the same handle get the same id.
        var uuid = handle.b("SaveableStateHolder_BackStackEntryKey") as UUID?
        if (uuid == null) {
            uuid = UUID.randomUUID()
            handle.d(uuid, "SaveableStateHolder_BackStackEntryKey")
        }
        d = uuid
    }

    public override fun b() {
        // The holder may already be collected; the reference is cleared either way.
        val holder = saveableStateHolderRef.get()
        if (holder != null) {
            holder.a(d)
        }
        saveableStateHolderRef.clear()
    }
}
