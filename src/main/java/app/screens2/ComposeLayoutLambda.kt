/*
 * Packs the arguments of one of four composable calls into a single (composer, Int) function
 * object, so one class can act as the content for BottomSheetHost, StatFormatSelector, OptionList
 * or OptionStateList. Each constructor writes its arguments into the same generic slots, and kind
 * tells invoke which call to make and how to cast each slot back. The flags argument of invoke is
 * ignored. The changed1 and changed values captured at construction are passed on instead.
 */
package app.screens2

import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.h1_2
import app.model.StatFormatReference
import app.model.StatSection
import app.ui.util.e2_2
import androidx.compose.runtime.MutableState

/**
 * The slot names do not describe their contents: content, competition, hyperlinkHandler and
 * statUiStateCache take a different type for each kind. A kind paired with the wrong arguments
 * fails only as a ClassCastException inside invoke.
 */
class ComposeLayoutLambda private constructor(
    private val kind: Int,
    private val content: Any?,
    private val competition: Any?,
    private val hyperlinkHandler: Any?,
    private val statUiStateCache: Any?,
    private val enabled: Boolean,
    private val index: Int,
    private val changed1: Int,
    private val changed: Int
) : (t0.l_2, Int) -> Unit {

    constructor(
        group: ViewGroup,
        view: h1_2,
        sheetContent: (() -> Unit, t0.l_2, Int) -> Unit,
        initialValue: e2_2,
        enabled: Boolean,
        index: Int,
        changed1: Int,
        changed: Int
    ) : this(0, group, view, sheetContent, initialValue, enabled, index, changed1, changed)

    /**
     * kind must be 2 for a List of items, or 3 and above for a MutableState, because kinds 0 and 1
     * cast the modifier to ViewGroup or StatFormatReference. onAction is typed Function<*> because
     * kind 2 casts it to a no-argument function and higher kinds to a one-argument one.
     */
    constructor(
        modifier: Modifier,
        index: Int,
        items: Any?,
        enabled: Boolean,
        onAction: Function<*>,
        onSelect: (Any?) -> Unit,
        changed1: Int,
        changed: Int,
        kind: Int
    ) : this(kind, modifier, items, onAction, onSelect, enabled, index, changed1, changed)

    constructor(
        format: StatFormatReference,
        selected: Set<*>,
        section: StatSection,
        index: Int,
        enabled: Boolean,
        onSelect: (Any?) -> Unit,
        changed1: Int,
        changed: Int
    ) : this(1, format, selected, section, onSelect, enabled, index, changed1, changed)

    override fun invoke(composer: t0.l_2, flags: Int) {
        when (kind) {
            0 -> {
                // ORing with 1 sets the lowest bit before ComposeUtils.changedFlags sees the
                // value. For example, changed1 = 6 becomes 7, and 7 stays 7. The other three
                // branches do the same.
                val flags0 = ComposeUtils.changedFlags(changed1 or 1)
                ComposeSections.BottomSheetHost(
                    content as ViewGroup,
                    competition as h1_2,
                    hyperlinkHandler as (() -> Unit, t0.l_2, Int) -> Unit,
                    statUiStateCache as e2_2,
                    enabled,
                    index,
                    composer,
                    flags0,
                    changed
                )
            }

            1 -> {
                val flags1 = ComposeUtils.changedFlags(changed1 or 1)
                // Unlike BottomSheetHost, StatFormatSelector takes index before enabled, and its
                // callback comes from the statUiStateCache slot.
                ComposeSections.StatFormatSelector(
                    content as StatFormatReference,
                    competition as Set<*>,
                    hyperlinkHandler as StatSection,
                    index,
                    enabled,
                    statUiStateCache as (Any?) -> Unit,
                    composer,
                    flags1,
                    changed
                )
            }

            2 -> {
                val flags2 = ComposeUtils.changedFlags(changed1 or 1)
                ComposeSections.OptionList(
                    content as Modifier,
                    index,
                    competition as List<*>,
                    enabled,
                    hyperlinkHandler as () -> Unit,
                    statUiStateCache as (Any?) -> Unit,
                    composer,
                    flags2,
                    changed
                )
            }

            else -> {
                val flags3 = ComposeUtils.changedFlags(changed1 or 1)
                // These are the same slots as kind 2, but competition must be a MutableState and
                // hyperlinkHandler a one-argument function.
                ComposeSections.OptionStateList(
                    content as Modifier,
                    index,
                    competition as MutableState<*>,
                    enabled,
                    hyperlinkHandler as (Any?) -> Unit,
                    statUiStateCache as (Any?) -> Unit,
                    composer,
                    flags3,
                    changed
                )
            }
        }
    }
}
