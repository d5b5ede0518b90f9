/*
 * Supplies the content lambdas for list items, grid items, pager pages and back stack entries, and
 * switchId chooses which body runs. The four-argument invoke is the entry point. It casts its
 * arguments and sends switchId 0 to the back stack branch, 1 to 5 to gridItemContent, and 7 and 9
 * to pagerContent. Every other id goes to the lazy-item invoke, which handles 6, 8 and a default.
 * The captured values change meaning with switchId, so each branch casts them to the types it
 * expects, and a mismatch throws ClassCastException.
 */
package androidx.navigation.compose

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.lazy.a
import androidx.compose.ui.platform.u1_2
import app.animation.AnimatedScope
import app.animation.CallbackLambda
import app.article.ui.Composer
import app.callbacks.ComposerConstants
import app.article.ui.ComposerImpl
import app.callbacks.State
import app.compose.ComposableLambdas
import app.content.ContentLambda
import app.grid.GridItemScope
import app.heroes.LatestForYouState
import app.lambdas.RememberedLambdas
import app.layout.AlignmentModifier
import app.peltavio.PlayByPlayTab
import app.media.MediaLoader
import app.model.Competition
import app.model.MatchTab
import app.model.PlayerSummary
import app.model.SelectableChoice
import app.model.SelectableItem
import app.model.SelectableOption
import app.model.TimelineEntity
import app.navigation.BackStackEntry
import app.pager.PagerScope
import app.saveable.StateHolder
import app.screens.ClearStateContinuation
import app.peltavio.PeltaVioState
import app.sections.MatchSections
import app.ui.ComposeSections
import app.ui.ComposeUtils
import app.ui.actions.PageGroups
import app.ui.actions.TokenExchangeCallback
import app.util2.AppUtils
import app.widgets.Widgets
import kotlin.jvm.internal.Lambda
import paging.ScreenState

/**
 * The types of capturedA, capturedB and capturedC depend on switchId. In most branches capturedA
 * is the item list, read at the given index, and the other two are a selection or screen state and
 * a callback.
 */
class q_2(
    val capturedA: Any?,
    val switchId: Int,
    val capturedB: Any?,
    val capturedC: Any?
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Draws one lazy list item for switchId 6, 8 or any id not routed elsewhere. When the scope
     * bits of changed (0xe) are zero, the composer is asked whether scope changed, and 4 or 2 is
     * set. The same is done for index under 0x70, setting 32 or 16.
     */
    fun invoke(scope: a, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or if (!(composer as ComposerImpl).changed(scope)) 2 else 4
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changedInt(index)) 32 else 16
        }
        // Skip the item when nothing it depends on has changed
        if ((dirty and 0x2db) == 146) {
            // Example: changed = 128 with scope and index unchanged gives dirty = 128 or 2 or 16 =
            // 146, which matches under mask 0x2db, so a skipping composer jumps to the group end.
            // With changed = 0 the same checks give 18, and the body always runs.
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (switchId) {
            6 -> {
                // index must lie within the captured list, otherwise get throws
                // IndexOutOfBoundsException, and the element must be a Competition.
                val item = (capturedA as List<*>)[index] as Competition
                AppUtils.showLadderItem(
                    capturedB as LatestForYouState,
                    item,
                    capturedC as (Any?) -> Any?,
                    composer,
                    72
                )
            }

            8 -> {
                val item = (capturedA as List<*>)[index] as TimelineEntity
                // The selected id is passed as null when the continuation has no selected entry.
                val section2 = capturedB as ClearStateContinuation
                val lbm = section2.valueMap
                val section3 = section2.selected
                AppUtils.MatchEventItem(
                    item,
                    lbm,
                    section3?.id,
                    capturedC as (Any?) -> Any?,
                    composer,
                    72,
                    0
                )
            }

            else -> {
                val item = (capturedA as List<*>)[index]
                // In this default case capturedB is the callback and capturedC the ScreenState,
                // the reverse of cases 6 and 8. Both are wrapped in a PlayByPlayTab.
                ComposeUtils.PlayerSummaryRow(
                    item as PlayerSummary, PlayByPlayTab(
                        2,
                        capturedB as (Any?) -> Any?,
                        capturedC as ScreenState
                    ), composer, 8
                )
                // A DrawBigRoundPic call with null and zero arguments follows every player row.
                Widgets.DrawBigRoundPic(null, 0.0F, 0L, composer, 0, 7)
            }
        }
    }

    /**
     * Always returns Unit. In the 0, 7 and 9 branches the fourth argument is cast to Number but
     * its value is not used.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (switchId) {
            0 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                val local = u1_2.a
                // The Boolean returned by consume for u1_2.a picks the source list. True reads the
                // entries of capturedA's stack holder, and false reads the value of the State in
                // capturedC.
                val value = if ((composer as ComposerImpl).consume(local) as Boolean) {
                    (capturedA as i_2).state.stackHolder.entries.value as List<*>
                } else {
                    (capturedC as State).value as List<*>
                }
                // Looks for the last back stack entry equal to the requested one
                val iterator = value.listIterator(value.size)
                // An empty list, or a list with no entry equal to the requested one, leaves found
                // null, and then nothing is drawn.
                var found: Any? = null
                do {
                    if (!iterator.hasPrevious()) {
                        found = null
                        break
                    }
                    found = iterator.previous()
                } while (entry != found as BackStackEntry?)
                val lastEntry = found as BackStackEntry?
                if (lastEntry != null) {
                    // The matching entry from the list is provided with the StateHolder, not the
                    // passed one. Its content is wrapped in a composable lambda with a fixed key,
                    // and ContentLambda captures both the entry and the animated scope.
                    AppUtils.ProvideEntryContent(
                        lastEntry,
                        capturedB as StateHolder,
                        ComposableLambdas.composableLambda(composer, -1425390790, ContentLambda(9, lastEntry, scope)),
                        composer,
                        456
                    )
                }
            }

            // The changed value is passed through, so gridItemContent can skip unchanged items.
            1, 2, 3, 4, 5 -> gridItemContent(
                p1 as GridItemScope,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt()
            )

            // The pager branches have no skip check, so pagerContent runs fully on every call.
            7, 9 -> {
                val pager = p1 as PagerScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                (p4 as Number).toInt()
                pagerContent(pager, index, composer)
            }

            else -> invoke(
                p1 as a,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt()
            )
        }
        return Unit
    }

    /**
     * Draws one grid item for switchId 1 to 4, and 5 takes the default SelectableChoice branch.
     * The skip test is the same as in the lazy-item invoke: the item is skipped only when dirty
     * masked with 0x2db equals 146 and the composer is skipping.
     */
    fun gridItemContent(scope: GridItemScope, index: Int, composer: Composer, changed: Int) {
        // This sentinel is compared with rememberedValue to detect a slot that has nothing stored
        // yet.
        val empty = ComposerConstants.EMPTY
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changedInt(index)) 32 else 16
        }
        // Skip the item when nothing it depends on has changed
        if ((dirty and 0x2db) == 146) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (switchId) {
            1 -> {
                val item = (capturedA as List<*>)[index] as SelectableItem
                val current = capturedB as SelectableItem?
                val isSelected = if (current != null) current.id == item.id else false
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-1622996863)
                val callback = capturedC as (Any?) -> Any?
                val callbackChanged = impl.changedInstance(callback)
                var remembered = impl.rememberedValue()
                // The click wrapper is rebuilt and stored only when the callback instance changed
                // or nothing was remembered. Otherwise the row gets the same wrapper across
                // recompositions.
                if (callbackChanged || remembered == empty) {
                    remembered = CallbackLambda(25, callback)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as (Any?) -> Any?
                impl.endGroup(false)
                Widgets.SelectableItemRow(item, isSelected, false, onClick, composer, 8, 4)
            }

            2 -> {
                val item = (capturedA as List<*>)[index]
                val lowBits = dirty and 0xe
                val pair = item as Pair<*, *>
                val current = capturedB as Pair<*, *>?
                val isSelected = (if (current != null) current.first as String? else null) == pair.first
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-1099256860)
                val callback = capturedC as (Any?) -> Any?
                val callbackChanged = impl.changedInstance(callback)
                var remembered = impl.rememberedValue()
                if (callbackChanged || remembered == empty) {
                    remembered = CallbackLambda(29, callback)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as (Any?) -> Any?
                impl.endGroup(false)
                Widgets.PairOptionRow(pair, isSelected, onClick, composer, (lowBits shr 3) and 0xe)
            }

            3 -> {
                val item = (capturedA as List<*>)[index] as SelectableOption
                val current = capturedB as SelectableOption?
                var isSelected = true
                // isSelected starts true and is cleared when there is no current option or when
                // the ids differ.
                if (current != null) {
                    if (current.id != item.id) {
                        isSelected = false
                    }
                } else {
                    isSelected = false
                }
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1975019658)
                val callback = capturedC as (Any?) -> Any?
                val callbackChanged = impl.changedInstance(callback)
                val remembered = impl.rememberedValue()
                val onClick = (if (callbackChanged || remembered == empty) {
                    // Cases 3, 4 and the default get the wrapper from
                    // RememberedLambdas.rememberCallback, each with its own first argument,
                    // instead of storing a CallbackLambda here.
                    RememberedLambdas.rememberCallback(0, callback, impl)
                } else {
                    remembered
                }) as (Any?) -> Any?
                impl.endGroup(false)
                Widgets.SelectableOptionRow(item, isSelected, onClick, composer, 8)
            }

            4 -> {
                val item = (capturedA as List<*>)[index]
                val lowBits = dirty and 0xe
                // Items may be any Number and are converted to Long. The selection matches by
                // value, and a null selection selects nothing.
                val id = (item as Number).toLong()
                val current = capturedB as Long?
                val isSelected = current != null && current == id
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-1669006874)
                val callback = capturedC as (Any?) -> Any?
                val callbackChanged = impl.changedInstance(callback)
                val remembered = impl.rememberedValue()
                val onClick = (if (callbackChanged || remembered == empty) {
                    RememberedLambdas.rememberCallback(1, callback, impl)
                } else {
                    remembered
                }) as (Any?) -> Any?
                impl.endGroup(false)
                ComposeSections.IdOptionRow(id, isSelected, onClick, composer, (lowBits shr 3) and 0xe)
            }

            else -> {
                val item = (capturedA as List<*>)[index] as SelectableChoice
                val current = capturedB as SelectableChoice?
                val isSelected = current != null && current.key() == item.key()
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-576721738)
                val callback = capturedC as (Any?) -> Any?
                val callbackChanged = impl.changedInstance(callback)
                val remembered = impl.rememberedValue()
                val onClick = (if (callbackChanged || remembered == empty) {
                    RememberedLambdas.rememberCallback(3, callback, impl)
                } else {
                    remembered
                }) as (Any?) -> Any?
                impl.endGroup(false)
                Widgets.ChoiceRow(item, isSelected, false, onClick, composer, 8, 4)
            }
        }
    }

    /**
     * Draws one pager page. For switchId 7 the enum ordinal of the MatchTab at index picks the
     * page. Any other id, which the entry point routes only for 9, draws a group of pages.
     */
    fun pagerContent(pager: PagerScope, index: Int, composer: Composer) {
        when (switchId) {
            7 -> {
                // The same value from e_2.d is passed as the first argument to every match page.
                val section2 = e_2.d(AlignmentModifier.base, 1.0f)
                val ordinal = ((capturedA as List<*>)[index] as MatchTab).ordinal
                val impl = composer as ComposerImpl
                // Each ordinal gets its own replaceable group with a distinct key, so one tab's
                // slots are not reused by another. An ordinal above 5 opens and closes an empty
                // group and draws nothing.
                when (ordinal) {
                    0 -> {
                        impl.startReplaceableGroup(977243997)
                        ComposeSections.MatchStatePage(
                            section2, capturedB as PeltaVioState, capturedC as (Any?) -> Any?, impl, 70, 0
                        )
                        impl.endGroup(false)
                    }

                    1 -> {
                        impl.startReplaceableGroup(977244081)
                        val fwScreenState = capturedB as PeltaVioState
                        AppUtils.MatchOverviewPage(
                            section2, fwScreenState.overview,
                            fwScreenState.match, fwScreenState.events, capturedC as (Any?) -> Any?, impl,
                            582, 0
                        )
                        impl.endGroup(false)
                    }

                    2 -> {
                        impl.startReplaceableGroup(977244207)
                        val fwScreenState = capturedB as PeltaVioState
                        AppUtils.MatchEventsPage(
                            section2, fwScreenState.match, fwScreenState.events,
                            capturedC as (Any?) -> Any?, impl, 70, 0
                        )
                        impl.endGroup(false)
                    }

                    3 -> {
                        impl.startReplaceableGroup(977244321)
                        AppUtils.MatchDetailsPage(
                            section2, capturedB as PeltaVioState, capturedC as (Any?) -> Any?, impl, 70, 0
                        )
                        impl.endGroup(false)
                    }

                    4 -> {
                        impl.startReplaceableGroup(977244412)
                        val fwScreenState = capturedB as PeltaVioState
                        MatchSections.MatchSectionPage(
                            section2, fwScreenState.match, fwScreenState.events,
                            capturedC as (Any?) -> Any?, impl, 70, 0
                        )
                        impl.endGroup(false)
                    }

                    5 -> {
                        impl.startReplaceableGroup(977244529)
                        val fwScreenState = capturedB as PeltaVioState
                        AppUtils.MatchExtrasPage(
                            section2, fwScreenState.extras, fwScreenState.match, fwScreenState.events,
                            capturedC as (Any?) -> Any?, impl, 582, 0
                        )
                        impl.endGroup(false)
                    }

                    else -> {
                        impl.startReplaceableGroup(977244634)
                        impl.endGroup(false)
                    }
                }
            }

            else -> {
                // capturedA's groups must be a PageGroups whose pages entry at index is a List,
                // otherwise the casts throw.
                val pageState = capturedA as TokenExchangeCallback
                AppUtils.PageContent(
                    (pageState.groups as PageGroups).pages[index] as List<*>, pageState.config,
                    capturedB as MediaLoader, capturedC as (Any?) -> Any?, composer, 520
                )
            }
        }
    }
}
