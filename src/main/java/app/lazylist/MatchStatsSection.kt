/*
 * Renders the player statistics area of a match. playerStatsContent chooses between an empty state
 * and matchStatsContent, which draws a themed column with a team switch row above the stats of the
 * chosen side. The chosen side lives in one MutableState<Boolean> that starts at true for home.
 * Both ToggleAction callbacks receive that state, and the player list and stat set are read from
 * it on every run. Each method ends by attaching a restart lambda that calls the same entry point
 * again with bit 0 of changed set.
 */
package app.lazylist

import androidx.compose.material3.b0_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import app.composables.ComposableLambdas
import app.compose.ComposeSections
import app.compose.ComposeUtils
import app.groups.ComposeGroups
import app.keyhash.HashUtils
import app.model.DetailedMatch
import app.skippable.BooleanHash
import app.teamswitch.ButtonRow
import app.ui2.ToggleAction
import app.util2.AppUtils
import com.symetia.nrl.R
import j1.l0_2
import androidx.compose.runtime.MutableState
import app.article.ui.l_2
import app.article.ui.s2_2
import app.article.ui.t3
import app.article.ui.z_2
import app.layout.f2

object MatchStatsSection {
    val defaultSpacing = f2(0)

    fun matchStatsContent(
        detailedMatch: DetailedMatch,
        showScores: Boolean,
        action: (Any) -> Unit,
        composer: l_2,
        changed: Int
    ) {
        val composerImpl = composer as z_2
        composerImpl.c0(2000531889)
        composerImpl.b0(-2123450249)

        // Remembers which team's players are shown; true shows the home team
        var value = composerImpl.F()
        val defaultComposer = t0.k_2.h
        // On the first run F() returns the same object as t0.k_2.h, so the state is created and
        // handed to n0. Later runs reuse whatever F() returned.
        if (value === defaultComposer) {
            value = ComposeUtils.mutableStateOf(true, t3.a)
            composerImpl.n0(value)
        }
        val mutableState = value as MutableState<Any?>
        composerImpl.u(false)

        val themeLocal = d0_2.a_3
        val modifier = androidx.compose.foundation.a.e(
            e1.m_2.c,
            (composerImpl.l(themeLocal) as b0_2).l(),
            l0_2.a
        )

        composerImpl.b0(-483455358)
        val measurePolicy = b0.b0_2.a(b0.m_2.c, e1.a.t, composerImpl)
        composerImpl.b0(-1323940314)
        val groupCount = composerImpl.N
        val compositionLocals = composerImpl.o()
        val layoutNode2 = y1.m_2.b
        val measureBlock = androidx.compose.ui.layout.a.l(modifier)

        // When a_3 is not an Applier, invalidApplier is called before the node is emitted.
        if (composerImpl.a_3 !is Applier<*>) {
            ComposableLambdas.invalidApplier()
        }
        composerImpl.e0()

        // M chooses between n(layoutNode2) and p0(). Either way, the measure policy and
        // composition locals are set on the node afterward.
        if (composerImpl.M) {
            composerImpl.n(layoutNode2)
        } else {
            composerImpl.p0()
        }

        ComposableLambdas.setNodeValue(composerImpl, measurePolicy, y1.m_2.f)
        ComposableLambdas.setNodeValue(composerImpl, compositionLocals, y1.m_2.e)

        val setCompositeKeyHash = y1.m_2.i
        if (composerImpl.M || composerImpl.F() != groupCount) {
            HashUtils.applyCompositeKeyHash(groupCount, composerImpl, groupCount, setCompositeKeyHash)
        }
        BooleanHash.applySkippableUpdate(0, measureBlock, s2_2(composerImpl), composerImpl, 2058660585)

        val modifier2 = androidx.compose.foundation.layout.e_2.o(
            androidx.compose.foundation.layout.e_2.e(
                androidx.compose.foundation.a.e(
                    androidx.compose.foundation.layout.a.q(e1.m_2.c, 16),
                    (composerImpl.l(themeLocal) as b0_2).a(),
                    i0.h_2.a(6)
                ),
                36
            )
        )

        val homeTeam = detailedMatch.homeTeam
        val str = homeTeam.nickName
        val awayTeam = detailedMatch.awayTeam
        val str2 = awayTeam.nickName

        val shortCode = homeTeam.logoFor(androidx.compose.foundation.a.m(composerImpl))
        val shortCode2 = awayTeam.logoFor(androidx.compose.foundation.a.m(composerImpl))

        composerImpl.b0(2139060129)
        // Decides whether the callback is rebuilt. With changed = 0, (0 xor 384) = 384 > 256, so
        // h(action) decides. With changed = 256, (256 xor 384) = 128 fails the first test, but
        // (256 and 384) = 256 forces a rebuild. Otherwise the ToggleAction from F() is reused; the
        // second callback repeats this test with type 4.
        val z2 = (changed and 896 xor 384) > 256 && composerImpl.h(action) || (changed and 384) == 256
        val value2 = composerImpl.F()
        val local1 = if (z2 || value2 === defaultComposer) {
            val local2 = ToggleAction(action, mutableState, 3)
            composerImpl.n0(local2)
            local2
        } else {
            value2
        }
        val local3 = local1 as () -> Unit
        composerImpl.u(false)

        composerImpl.b0(2139060302)
        val z3 = (changed and 896 xor 384) > 256 && composerImpl.h(action) || (changed and 384) == 256
        val value3 = composerImpl.F()
        val local4 = if (z3 || value3 === defaultComposer) {
                        val local5 = ToggleAction(action, mutableState, 4)
                        composerImpl.n0(local5)
                        local5
                    } else {
                        value3
                    }
        val local6 = local4 as () -> Unit
        composerImpl.u(false)

        ButtonRow.TeamSwitch(
            modifier2,
            str,
            str2,
            shortCode,
            shortCode2,
            local3,
            local6,
            composerImpl,
            0,
            0
        )

        // players and stats come from the same flag, so the list and its statistics always belong
        // to one team: true gives home for both, false gives away.
        val players = if (mutableState.value as Boolean) homeTeam.players else awayTeam.players
        val boolValue = mutableState.value as Boolean
        val statistics = detailedMatch.stats.playerStats
        val stats = if (boolValue) statistics.home else statistics.away

        // The flags shift changed left by 6, keep two bit ranges and always add 584. For example,
        // changed = 384 gives 24576 or 584 = 25160, while changed = 8 gives 584.
        AppUtils.showPlayerStats(
            players,
            stats,
            detailedMatch,
            showScores,
            action,
            composerImpl,
            ((changed shl 6) and 7168) or 584 or ((changed shl 6) and 57344)
        )
        // Re-runs this composable when its scope is recomposed
        val w = ComposeGroups.endNodeGroups(composerImpl, false, true, false, false)
        // The restart lambda is attached only when endNodeGroups returns a scope. It replays the
        // same match, flag and action with bit 0 of changed set.
        w?.let { it ->
            it.d = { c: l_2, _: Int ->
                matchStatsContent(detailedMatch, showScores, action, c, ComposeUtils.updateChangedFlags(changed or 1))
            }
        }
    }

    /**
     * Bit 0 of default replaces the given modifier, null or not, with e1.m_2.c. Here that modifier
     * goes only to EmptyState and to the restart lambda.
     */
    fun playerStatsContent(
        modifier: Modifier?,
        detailedMatch: DetailedMatch?,
        hideBetting: Boolean,
        onAction: (Any) -> Unit,
        composer: l_2,
        changed: Int,
        default: Int
    ) {
        val composerImpl = composer as z_2
        composerImpl.c0(-80269122)
        val mod = if ((default and 1) != 0) e1.m_2.c else modifier

        // Stats are drawn when a match exists and at least one team has player stats. A null
        // match, or two teams without stats, shows EmptyState with the player-stats title and
        // description.
        if (detailedMatch != null && (detailedMatch.homeTeam.hasPlayerStats || detailedMatch.awayTeam.hasPlayerStats)) {
             composerImpl.b0(1590956275)
             val shifted = changed shr 3
             // changed is shifted right by 3, two bit ranges are kept and 8 is added. For example,
             // changed = 3072 shifts to 384, so 392 is passed.
             matchStatsContent(
                 detailedMatch,
                 hideBetting,
                 onAction,
                 composerImpl,
                 (shifted and 896) or ((shifted and 112) or 8)
             )
             composerImpl.u(false)
        } else {
             composerImpl.b0(1590956000)
             AppUtils.EmptyState(
                 detailedMatch,
                 hideBetting,
                 ComposeSections.textResource(R.string.empty_title_player_stats),
                 ComposeSections.textResource(R.string.empty_desc_player_stats),
                 mod,
                 composerImpl,
                 ((changed shr 3) and 112) or 8 or ((changed shl 12) and 57344),
                 0
             )
             composerImpl.u(false)
        }
       // When w() returns a scope, it gets a MatchDetailsPanel with type 0, whose invoke calls
       // this method again with the same arguments.
       val w =  composerImpl.w()
        w?.let { it ->
            it.d = MatchDetailsPanel(mod, detailedMatch, hideBetting, onAction, changed, default, 0)
        }
    }
}
