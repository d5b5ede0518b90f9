/*
 * Draws a round switcher row: a previous-round arrow, the selected round's name, and a next-round
 * arrow. Each arrow is clickable only when enabled is true and a neighbouring round exists.
 * onRoundChange holds the rounds indexed by selectedRound, and each arrow wraps selectedRound, the
 * list and the data callback in a ListItemAction, which carries out the change. The round name
 * carries a RoundFilterSelector semantics block, which is rebuilt only when f flags either label
 * string.
 */
package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.c1_2
import androidx.compose.material3.p4_2
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ads.ListItemAction
import app.model.Round
import com.pl.nrl.matches.screens.name
import com.symetia.nrl.R
import jb.ComposeSections
import switchmap.RoundFilterSelector

/**
 * Despite its name, onRoundChange is the round list, and data is the Int callback handed to each
 * ListItemAction.
 */
class RoundFilterCard(
    val enabled: Boolean,
    val selectedRound: Int,
    val onRoundChange: List<*>,
    val data: Function1<Int, Unit>
) : Function3<RowScope, t0.l_2, Int, Unit> {
    override operator fun invoke(scope: RowScope, composer: t0.l_2, changed: Int) {
        val composerImpl = composer as t0.z_2
        // Same dirty-bit check as the other row content: when bits 0xe are empty they get 4 or 2
        // from f(scope), and a masked value of 18 with C() true ends in V() and an early return.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composerImpl.f(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composerImpl.C()) {
            composerImpl.V()
            return
        }

        // The left-arrow icon is built once and cached.
        var vector = x7.n_2.c
        // The cache is the shared field x7.n_2.c, so only the first call from any instance builds
        // the path, and every later call reuses it.
        if (vector == null) {
            val builder = n1.e_2("Filled.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
            val blackFill = SolidColor(j1.q_2.b)
            val nodes = ArrayList<Any>()
            nodes.add(n1.n_2(15.41f, 16.59f))
            nodes.add(n1.m_2(10.83f, 12.0f))
            nodes.add(n1.u_2(4.58f, -4.59f))
            nodes.add(n1.m_2(14.0f, 6.0f))
            nodes.add(n1.u_2(-6.0f, 6.0f))
            nodes.add(n1.u_2(6.0f, 6.0f))
            nodes.add(n1.u_2(1.41f, -1.41f))
            nodes.add(n1.j_2.c)
            n1.e_2.a(builder, nodes, blackFill)
            vector = builder.b()
            x7.n_2.c = vector
        }
        val prevDescription = di.i0_2.N2(R.string.cd_previous_round, composer)
        val modifier = e1.m_2.c
        val roundLabel = 24f
        val canGoPrev = androidx.compose.ui.draw.a.b(modifier, i0.h_2.a(roundLabel))
        // Previous is clickable only above index 0; e.g. selectedRound 0 disables it even when
        // enabled is true.
        val enabledChip = enabled && selectedRound > 0
        // The previous and next actions differ only in the second argument: 1 here and 2 for next.
        val action = ListItemAction(selectedRound, 1, onRoundChange, data)
        val defaultFlags = androidx.compose.foundation.a.k(canGoPrev, enabledChip, null, action, 6)
        c1_2.b(vector, prevDescription, defaultFlags, 0L, composer, 0, 8)

        // getOrNull turns an out-of-range or negative index into an empty name instead of
        // throwing.
        val round = onRoundChange.getOrNull(selectedRound) as Round?
        val roundName = round?.name ?: ""
        val roundDescription = di.i0_2.N2(R.string.cd_round_filter, composer)
        val weightedModifier = (scope as b0.l1_2).c(modifier, 1f, true)
        composerImpl.b0(1237300494)
        // Non-short-circuit or makes f run on both strings every time.
        val labelsChanged = composerImpl.f(roundName) or composerImpl.f(roundDescription)
        var semantics = composerImpl.F()
        if (labelsChanged || semantics === t0.k_2.h) {
            semantics = RoundFilterSelector(2, roundName, roundDescription)
            composerImpl.n0(semantics)
        }
        composerImpl.u(false)
        val textModifier = b2.m_2.b(weightedModifier, false, semantics as (SemanticsPropertyReceiver) -> Unit)
        val textAlign = o2.k_2(3)
        val textStyle = ComposeSections.adaptiveTextStyle(
            ComposeSections.filterLabelStyle((composerImpl.l(x4_2.a) as w4_2).k), composer
        )
        p4_2.b(
            roundName, textModifier, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 2, false, 1, 0, null,
            textStyle, composer, 0, 3120, 54780
        )

        c1_2.b(
            di.i0_2.z1(),
            di.i0_2.N2(R.string.cd_next_round, composer),
            androidx.compose.foundation.a.k(
                androidx.compose.ui.draw.a.b(modifier, i0.h_2.a(roundLabel)),
                enabled && selectedRound < onRoundChange.lastIndex,
                null,
                ListItemAction(selectedRound, 2, onRoundChange, data),
                6
            ),
            0L,
            composer,
            0,
            8
        )
    }
}
