// Stand-in for the obfuscated Composer.Companion: h is the marker that rememberedValue() gives for an empty slot.
package t0

import androidx.compose.runtime.Composer

object k_2 {
    @JvmField val h: Any = Composer.Empty
    @JvmField val Empty: Any = Composer.Empty
}
