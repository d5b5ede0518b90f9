// Helpers of the Compose runtime stand-ins (no obfuscated counterpart): reading a stand-in CompositionLocal.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package t0

import androidx.compose.runtime.CompositionLocal

/** A stand-in for an obfuscated CompositionLocal: reads the real one and hands back what the decompiled code casts to. */
interface LocalStandIn {
    fun read(composer: l_2): Any?
}

object StandIns {
    @Suppress("UNCHECKED_CAST")
    fun read(composer: l_2, local: Any?): Any? = when (local) {
        is LocalStandIn -> local.read(composer)
        is CompositionLocal<*> -> composer.real.consume(local as CompositionLocal<Any?>)
        else -> throw IllegalArgumentException("not a CompositionLocal: $local")
    }
}
