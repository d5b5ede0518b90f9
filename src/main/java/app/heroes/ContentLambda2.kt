/*
 * Calls one of three list composables again with the captured items, enabled flag and click
 * handler. Modes 0 and 1 both call ComposeSections.ItemList, mode 2 calls
 * SectionComposables.ItemGrid, and every other mode calls ComposeSections.ItemRow.
 */
package app.heroes

import androidx.compose.runtime.Composer
import app.compose.ComposeSections
import app.compose.ComposeUtils
import app.sections.SectionComposables
import kotlin.jvm.internal.Lambda

// Recompose lambda shared by several composables; mode selects which one is restarted.
class ContentLambda2(
    private val items: List<Any?>,
    private val enabled: Boolean,
    private val onClick: Function1<Any,Any?>?,
    private val flags: Int,
    private val mode: Int,
) : Lambda<Any?>(2), Function2<Any?,Any?,Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the Composer and p2 a Number, or the casts throw before any composable runs.
        val _composer = p1 as Composer
        @Suppress("UNUSED_VARIABLE")
        val changed = (p2 as Number).toInt()
        when (mode) {
            // Every branch sets bit 0x1 on flags before updateChangedFlags. For example, flags 0x6
            // becomes 0x7.
            0 -> ComposeSections.ItemList(items, enabled, onClick, _composer, ComposeUtils.updateChangedFlags(flags or 0x1))
            1 -> ComposeSections.ItemList(items, enabled, onClick, _composer, ComposeUtils.updateChangedFlags(flags or 0x1))
            2 -> SectionComposables.ItemGrid(items,enabled,onClick, _composer, ComposeUtils.updateChangedFlags(flags or 0x1))
            else -> ComposeSections.ItemRow(items, enabled, onClick, _composer, ComposeUtils.updateChangedFlags(flags or 0x1))
        }
        return kotlin.Unit
    }
}
