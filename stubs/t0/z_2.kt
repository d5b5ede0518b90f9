// Stand-in for the obfuscated Compose runtime's ComposerImpl: the decompiled code casts its l_2 to this; see l_2.
package t0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

class z_2(real: Composer) : l_2(real) {

    /** endRestartGroup's scope: setting d (a Function2 of (l_2, Int)) sets the block that recomposes the group */
    class Scope(private val scope: ScopeUpdateScope) {
        var d: Any? = null
            set(block) {
                field = block
                @Suppress("UNCHECKED_CAST")
                val f = block as Function2<Any?, Any?, Any?>
                scope.updateScope { c, changed -> f.invoke(of(c), changed) }
            }
    }
}
