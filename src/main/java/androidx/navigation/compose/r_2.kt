/*
 * Redraws one of two composables with arguments fixed when the object was built. switchId 0 to 2
 * draw AppUtils.NavHostWithGraph, and any other id draws ComposeSections.TeamScoreRow. The eight
 * captured values are cast to the parameter types of the chosen call.
 */
package androidx.navigation.compose

import app.article.ui.Composer
import app.layout.LayoutAlignment
import app.layout.LayoutModifier
import app.model.DisplayOption
import app.navigation.KeyHolder
import app.navigation.NavGraph
import app.scores.TeamScoreSection
import app.ui.ComposeSections
import app.ui.ComposeUtils
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda

class r_2(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedG: Any?,
    val capturedH: Any?,
    val changedFlags: Int,
    val defaultFlags: Int,
    val switchId: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Casts the composer and the Number argument, then always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * The incoming changed value is ignored. Instead, changedFlags with its lowest bit set goes
     * through updateChangedFlags, and defaultFlags is forwarded unchanged.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0, 1, 2 -> AppUtils.NavHostWithGraph(
                capturedA as KeyHolder,
                capturedB as NavGraph,
                capturedC as LayoutModifier,
                capturedD as LayoutAlignment,
                capturedE as (Any?) -> Any?,
                capturedF as (Any?) -> Any?,
                capturedG as (Any?) -> Any?,
                capturedH as (Any?) -> Any?,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )

            else -> ComposeSections.TeamScoreRow(
                capturedA as TeamScoreSection,
                capturedB as String?,
                capturedC as String?,
                capturedD as String?,
                capturedE as String?,
                capturedF as Int?,
                capturedG as Int?,
                capturedH as DisplayOption,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
