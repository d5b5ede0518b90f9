/*
 * Emits the body of one match card as a column whose optional rows are switched on by constructor
 * flags. invoke either skips, or builds a column node and then lays out header, round title,
 * score, optional team names, optional team picker, details and optional summary in that fixed
 * order. The click and select callbacks for the optional rows are reused from the composer's
 * stored slot until their source lambda changes. The state passed in also feeds the modifier of
 * the whole column.
 */
package app.garremex

import androidx.compose.material3.t0_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.Applier
import app.model.DetailedMatch
import app.model.TeamOption
import helpers.ComposeHelpers
import outlines.ComposerOutlines
import shortcuts.Shortcuts
import slots.MatchSlotContent
import app.article.ui.s2_2
import app.article.ui.u1_2
import w1.j0_2
import widgets.MatchWidgets

/**
 * Column content of a match card, with optional team names, team picker and summary.
 */
class MatchCardContent(
    private val state: t4_2,
    private val match: DetailedMatch,
    private val highlighted: Boolean,
    private val showTeamNames: Boolean,
    private val onTeamNamesClick: () -> Unit,
    private val showTeamPicker: Boolean,
    private val homeOption: TeamOption,
    private val awayOption: TeamOption,
    private val onTeamSelected: (Any?) -> Unit,
    private val showSummary: Boolean,
    private val slotFlag: Boolean,
    private val onSlotAction: (Any?) -> Unit
) : (t0.l_2, Int) -> Unit {

    override fun invoke(composer: t0.l_2, changed: Int) {
        // The body is skipped only when changed and 0xb equals exactly 2 and C() also holds:
        // changed = 2 or 6 passes the mask test (6 and 11 = 2), while 3 or 10 does not, so the
        // column is built.
        if ((changed and 0xb) == 2 && (composer as t0.z_2).C()) {
            (composer as t0.z_2).V()
        } else {
            val modifier = e1.m_2.c
            val fillWidth = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
            val horizontalPadding = 12f
            val smallPadding = 4f
            // horizontalPadding 12 is given for the first and third values, smallPadding 4 for the
            // second and 24 for the last, applied on top of the full-width modifier.
            val padded = androidx.compose.foundation.layout.a.t(
                fillWidth, horizontalPadding, smallPadding, horizontalPadding, 24f
            )
            val cardState = state as t0_2
            cardState.a
            // Fades the card out as the state's progress grows.
            val faded = androidx.compose.ui.draw.a.a(padded, 1 - cardState.b.a())
            val centerHorizontally: e1.e_2 = e1.a.u
            val impl = composer as t0.z_2
            impl.b0(-483455358)
            val columnPolicy: j0_2 = b0.b0_2.a(b0.m_2.c, centerHorizontally, impl)
            impl.b0(-1323940314)
            val hash = impl.N
            val locals: u1_2 = impl.o()
            val factory: y1.l_2 = y1.m_2.b
            val content: a1.b_2 = androidx.compose.ui.layout.a.l(faded)
            // When the composer's applier is not an Applier, invalidApplier runs and a
            // NullPointerException is thrown, so no node is created.
            if (impl.a_3 !is Applier<*>) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            impl.e0()
            if (impl.M) {
                impl.n(factory)
            } else {
                impl.p0()
            }
            ComposeHelpers.setNodeValue(impl, columnPolicy, y1.m_2.f)
            ComposeHelpers.setNodeValue(impl, locals, y1.m_2.e)
            val setHash: y1.k_2 = y1.m_2.i
            // The composite key hash read before the node was set up is applied again when M is
            // set or when F() no longer returns that hash.
            if (impl.M || impl.F() != hash) {
                ComposerOutlines.applyCompositeKeyHash(hash, impl, hash, setHash)
            }
            Shortcuts.invokeContent(0, content, s2_2(impl), impl, 2058660585)
            MatchWidgets.MatchHeader(match, null, impl, 8, 2)
            MatchWidgets.RoundTitle(
                match.roundTitle,
                androidx.compose.foundation.layout.a.u(modifier, 0.0f, smallPadding, 0.0f, 0.0f, 13),
                impl, 56, 0
            )
            MatchWidgets.MatchScore(
                match, false, highlighted,
                androidx.compose.foundation.layout.a.u(modifier, 0.0f, smallPadding, 0.0f, 0.0f, 13),
                ComposeHelpers.composableLambda(impl, -189456774, MatchSlotContent(match, slotFlag, onSlotAction, 1)),
                impl, 27704, 0
            )
            impl.b0(-513846165)
            val empty = t0.k_2.h
            // The names come from homeTeam and awayTeam of the match, not from homeOption and
            // awayOption, which only feed the picker.
            if (showTeamNames) {
                val homeName = match.homeTeam.name
                val awayName = match.awayTeam.name
                val namesModifier = androidx.compose.foundation.layout.a.u(
                    modifier, 0.0f, horizontalPadding, 0.0f, 0.0f, 13
                )
                impl.b0(-513846054)
                val onClick = onTeamNamesClick
                // The stored click is rebuilt by rememberClickAction when h reports onClick as
                // changed or F() returns the t0.k_2.h sentinel; otherwise the stored object is
                // reused as is.
                val invalid = impl.h(onClick)
                val remembered = impl.F()
                @Suppress("UNCHECKED_CAST")
                val rememberedClick = (
                    if (invalid || remembered === empty) {
                        Shortcuts.rememberClickAction(onClick, 7, impl)
                    } else {
                        remembered
                    }
                    ) as () -> Unit
                impl.u(false)
                MatchWidgets.TeamNames(homeName, awayName, namesModifier, rememberedClick, impl, 384, 0)
            }
            // This u(false) and the b0 before the showTeamNames test run on both paths, so the
            // call sequence is the same whether or not the names are shown.
            impl.u(false)
            impl.b0(-513846021)
            if (showTeamPicker) {
                val pickerModifier = androidx.compose.foundation.layout.a.u(
                    modifier, 0.0f, horizontalPadding, 0.0f, 0.0f, 13
                )
                impl.b0(-513845936)
                val onSelected = onTeamSelected
                // Same reuse rule as the names click: a new select action comes from
                // rememberTeamAction only when onSelected changed or the slot holds the sentinel.
                val invalid = impl.h(onSelected)
                val remembered = impl.F()
                @Suppress("UNCHECKED_CAST")
                val rememberedSelect = (
                    if (invalid || remembered === empty) {
                        Shortcuts.rememberTeamAction(29, onSelected, impl)
                    } else {
                        remembered
                    }
                    ) as (Any?) -> Unit
                impl.u(false)
                MatchWidgets.TeamPicker(homeOption, awayOption, pickerModifier, rememberedSelect, impl, 456, 0)
            }
            impl.u(false)
            MatchWidgets.MatchDetails(
                match, androidx.compose.foundation.layout.a.u(modifier, 0.0f, 16f, 0.0f, 0.0f, 13), impl, 56, 0
            )
            impl.b0(801863444)
            if (showSummary) {
                val summaryModifier = androidx.compose.foundation.layout.a.u(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                MatchWidgets.MatchSummary(match.summary, summaryModifier, impl, 56, 0)
            }
            // endGroups and the final u(false) run after the last optional row for both values of
            // showSummary.
            ComposerOutlines.endGroups(impl, false, false, true, false)
            impl.u(false)
        }
    }
}
