/*
 * Captures a modifier, a SponsorEntity and two flag words, and on each invocation passes them with
 * the composer to one of two composables, so the call can be replayed later.
 */
package app.compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.sections.ComposeSections
import app.model.SponsorEntity
import jb.i_2
import kotlin.jvm.internal.Lambda
import x7.n_2

/**
 * Re-invokes one of two composables with the captured modifier, item and flags, chosen by kind.
 */
class ContentRenderer : Lambda<Unit>, Function2<Composer, Int, Unit> {

    val kind: Int
    val segment: SponsorEntity
    val modifier: Modifier
    val changedFlags: Int
    val defaultFlags: Int

    /**
     * Parameter order picks the target: modifier first sets kind 0, sponsor first sets kind 1.
     */
    constructor(modifier: Modifier, sponsor: SponsorEntity, changed: Int, defaults: Int) : super(2) {
        kind = 0
        this.modifier = modifier
        this.segment = sponsor
        this.changedFlags = changed
        this.defaultFlags = defaults
    }

    constructor(sponsor: SponsorEntity, modifier: Modifier, changed: Int, defaults: Int) : super(2) {
        kind = 1
        segment = sponsor
        this.modifier = modifier
        changedFlags = changed
        defaultFlags = defaults
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument to invoke is not read; bit 1 is set on the captured flags before
        // they pass through i_2.g1.
        val combinedChanged = i_2.g1(changedFlags or 1)
        when (kind) {
            0 -> n_2.O(combinedChanged, defaultFlags, composer, modifier, segment)
            else -> ComposeSections.SponsorSection(combinedChanged, defaultFlags, composer, modifier, segment)
        }
    }
}
