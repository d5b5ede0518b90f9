/*
 * Re-runs one of two composables with the arguments captured at construction: kinds 0 and 1 draw
 * the match card pager, and any other kind draws the header content. The two constructors store
 * different values in the same slots, so arg0, arg1 and content change meaning with kind and must
 * be cast to match.
 */
package app.heroes

import androidx.compose.ui.Modifier
import app.compose.ComposeSections
import app.match.card.MatchCardData
import app.ui3.Header
import kotlin.jvm.internal.Lambda

/** Recomposition lambda that re-invokes a composable with its captured arguments. */
class ScreenContent : Lambda<Unit>, (t0.l_2, Int) -> Unit {
    /**
     * The first constructor always sets 2, so only the second constructor can select the match
     * card pager, with 0 or 1.
     */
    val kind: Int
    val index: Int
    val arg0: Any?
    val state: f0.i0_2
    val arg1: Any?
    val content: Any?
    val changed: Int
    val default: Int

    constructor(
        index: Int,
        title: String,
        state: f0.i0_2,
        scope: kotlinx.coroutines.CoroutineScope,
        modifier: Modifier,
        changed: Int,
        default: Int
    ) : super(2) {
        this.kind = 2
        this.index = index
        this.arg0 = title
        this.state = state
        this.arg1 = scope
        this.content = modifier
        this.changed = changed
        this.default = default
    }

    constructor(
        match: MatchCardData,
        matches: List<*>,
        index: Int,
        state: f0.i0_2,
        onAction: (Any?) -> Unit,
        changed: Int,
        default: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.arg0 = match
        this.arg1 = matches
        this.index = index
        this.state = state
        this.content = onAction
        this.changed = changed
        this.default = default
    }

    /**
     * The incoming changed value is not used. The stored changed flags, with their lowest bit set,
     * go through jb.i_2.g1 and are passed on along with the stored default flags.
     */
    override fun invoke(composer: t0.l_2, otherChanged: Int) {
        when (kind) {
            0, 1 -> {
                val match = arg0 as MatchCardData
                val matches = arg1 as List<*>
                ComposeSections.MatchCardPager(match, matches, index, state, content as (Any?) -> Unit, composer, jb.i_2.g1(changed or 1), default)
            }
            else -> {
                val title = arg0 as String
                val scope = arg1 as kotlinx.coroutines.CoroutineScope
                Header.HeaderContent(index, title, state, scope, content as Modifier, composer, jb.i_2.g1(changed or 1), default)
            }
        }
    }
}
