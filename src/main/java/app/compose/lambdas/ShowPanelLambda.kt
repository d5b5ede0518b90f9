/*
 * Re-invokes one of three AbstractEncoder composables with the stored callback and index. The
 * generic invoke casts its arguments to Composer and Int before delegating. Each call sets the
 * lowest bit of changedFlags and passes the result through jb.i_2.g1.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import app.ui3.AbstractEncoder

class ShowPanelLambda(
    private val callback: () -> Unit, private val changedFlags: Int, private val index: Int, private val variant: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as Composer?, (p2 as Number).toInt())
    }

    fun invoke(composer: Composer?, i: Int) {
        // Variant 0 renders Icon, 1 renders Header, and any other value renders Footer.
        when (variant) {
            0 -> AbstractEncoder.Icon(callback, composer, jb.i_2.g1(changedFlags or 1), index)
            1 -> AbstractEncoder.Header(callback, composer, jb.i_2.g1(changedFlags or 1), index)
            else -> AbstractEncoder.Footer(callback, composer, jb.i_2.g1(changedFlags or 1), index)
        }
    }
}
