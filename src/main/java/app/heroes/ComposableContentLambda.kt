/*
 * Restarts ComposeSections.GroupSection when Compose recomposes it. invoke receives the Composer
 * and an Int mask, then calls the section again with the captured dimens and lang.
 */
package app.heroes

import androidx.compose.runtime.Composer
import app.compose.ComposeSections
import app.compose.ComposeUtils
import app.model.GroupEntity
import kotlin.jvm.internal.Lambda

class ComposableContentLambda(
    private val dimens: GroupEntity?,
    private val lang: Function1<Any,Any?>?,
    private val flags: Int,
    private val mode: Int,
) : Lambda<Any?>(2), Function2<Any?,Any?,Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val _composer = p1 as Composer
        @Suppress("UNUSED_VARIABLE")
        val changed = (p2 as Number).toInt()
        when (mode) {
            // Both mode branches make the same call, and both force bit 0x1 onto the stored flags
            // before updateChangedFlags. For example, flags 0x4 becomes 0x5.
            0 -> ComposeSections.GroupSection(dimens, lang, _composer, ComposeUtils.updateChangedFlags(flags or 0x1))
            else -> ComposeSections.GroupSection(dimens,lang, _composer, ComposeUtils.updateChangedFlags(flags or 0x1))
        }
        return kotlin.Unit
    }
}
