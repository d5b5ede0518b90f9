/*
 * Renders a stats screen body from a StatsPlayerDetailsState. Kind 1 takes the scaffold padding
 * and shows either an error view with retry or a swipe-refresh container. That container's content
 * is a new kind-0 instance, which lays out a column with an optional card and a lazy team list.
 * Commands flow back through onRefresh, which is captured in the retry, refresh and click
 * callbacks.
 */
package app.stats.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Applier
import app.model.StatLeaderEntity
import kotlin.jvm.internal.Lambda
import app.ui.actions.LazyListBuilder

class SwipeRefreshContent(
    val viewModel: StatsPlayerDetailsState,
    val onRefresh: (StatsCommand) -> Unit,
    val kind: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> nrlSwipeRefreshContent(p1 as BoxScope, p2 as t0.l_2, (p3 as Number).toInt())
            else -> paddingContent(p1 as b0.c1_2, p2 as t0.l_2, (p3 as Number).toInt())
        }
    }

    fun paddingContent(padding: b0.c1_2, composer: t0.l_2, p2: Int) {
        // Bits 0xe are filled from f(padding) only when the caller left them empty. p2 0 gives 2
        // when f is false and 4 when it is true, while p2 18 is kept as is.
        val dirty = if ((p2 and 0xe) == 0) p2 or (if ((composer as t0.z_2).f(padding)) 4 else 2) else p2
        // 18 and 0x5b is 18, so a caller passing 18 may skip; 2 or 4 always redraws.
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as t0.z_2
            if (composerImpl.C()) {
                composerImpl.V()
                return
            }
        }

        val vmError = viewModel.error
        val composerImpl = composer as t0.z_2
        // Each b0 must be matched by u(false) in both branches. This group closes after the error
        // view in one branch and at once in the other.
        composerImpl.b0(-14066701)
        val empty = t0.k_2.h
        if (vmError != null) {
            val errorModifier = androidx.compose.foundation.layout.a.p(e1.m_2.c, padding)
            composerImpl.b0(1149828570)
            // Retry is rebuilt with wi.f_2.m kind 0 when onRefresh changed or F() returns the
            // empty marker; otherwise the value from F() is reused.
            val changed = composerImpl.h(onRefresh)
            val remembered = composerImpl.F()
            @Suppress("UNCHECKED_CAST")
            val onRetry = (if (changed || remembered === empty) wi.f_2.m(0, onRefresh, composerImpl) else remembered) as () -> Unit
            composerImpl.u(false)
            jb.g_2.z(vmError, errorModifier, 0L, null, onRetry, composerImpl, 0, 12)
            composerImpl.u(false)
        } else {
            composerImpl.u(false)
            val isLoading = viewModel.isLoading
            composerImpl.b0(-14066493)
            val changed = composerImpl.h(onRefresh)
            val remembered = composerImpl.F()
            @Suppress("UNCHECKED_CAST")
            val onRefreshWithCircular = (if (changed || remembered === empty) wi.f_2.m(1, onRefresh, composerImpl) else remembered) as () -> Unit
            composerImpl.u(false)

            val refreshModifier = androidx.compose.foundation.layout.a.p(
                androidx.compose.foundation.layout.e_2.c(e1.m_2.c, 1f),
                padding
            )

            // The container content is a kind-0 instance over the same viewModel and onRefresh,
            // and it runs nrlSwipeRefreshContent.
            jb.g_2.F0(
                isLoading,
                onRefreshWithCircular,
                refreshModifier,
                false,
                di.i0_2.N0(composerImpl, -1098732888, SwipeRefreshContent(viewModel, onRefresh, 0)),
                composerImpl, 24576, 8
            )
        }
    }

    fun nrlSwipeRefreshContent(scope: BoxScope, composer: t0.l_2, p2: Int) {
        if ((p2 and 0x51) == 16) {
            val composerImpl = composer as t0.z_2
            if (composerImpl.C()) {
                composerImpl.V()
                return
            }
        }

        val columnModifier = androidx.compose.foundation.layout.e_2.c(e1.m_2.c, 1f)
        val composerImpl = composer as t0.z_2

        // Column layout node: measure policy, locals and key hash
        composerImpl.b0(-483455358)
        // Node setup keeps this order: it reads the measure policy, key hash and locals, calls n
        // or p0 depending on M, and writes policy and locals before the content runs.
        val measurePolicy = b0.b0_2.a(b0.m_2.c, e1.a.t, composerImpl)
        composerImpl.b0(-1323940314)
        val keyHash = composerImpl.N
        val localMap = composerImpl.o()
        val nodeFactory = y1.m_2.b
        val columnContent = androidx.compose.ui.layout.a.l(columnModifier)
        if (composerImpl.a_3 !is Applier<*>) {
            di.i0_2.H1()
            throw NullPointerException()
        }
        composerImpl.e0()
        if (composerImpl.M) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.p0()
        }
        di.i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
        di.i0_2.I2(composerImpl, localMap, y1.m_2.e)
        val setKeyHash = y1.m_2.i
        if (composerImpl.M || composerImpl.F() != keyHash) {
            pa.l_2.p(keyHash, composerImpl, keyHash, setKeyHash)
        }
        wi.f_2.q(0, columnContent, t0.s2_2(composerImpl), composerImpl, 2058660585)

        // 1. Slate card for the first team
        val leaders = viewModel.totalStats?.leaders ?: emptyList()
        // leaders falls back to an empty list when totalStats or its leaders is null. A null N2
        // result leaves out the card, but its group still opens and closes.
        val slate = lh.t_2.N2(leaders) as StatLeaderEntity?

        composerImpl.b0(-622446671)
        if (slate != null) {
            jb.i_2.N(slate, TeamClickAction(onRefresh, slate, 0), composerImpl, 8)
        }
        composerImpl.u(false)

        // 2. Team list
        val listModifier = androidx.compose.foundation.layout.a.s(
            androidx.compose.foundation.layout.e_2.d(e1.m_2.c, 1f),
            8f, 0f, 2
        )
        val background = (composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).k()
        val topRadius = 4f
        val bottomRadius = 0f
        // LazyListBuilder kind 4 receives the whole leaders list and onRefresh. The list sits on a
        // background whose shape uses 4 for the top pair and 0 for the bottom pair.
        di.i0_2.B(
            androidx.compose.foundation.a.e(listModifier, background, i0.h_2.b(topRadius, topRadius, bottomRadius, bottomRadius)),
            null, null, false, null, null, null, false,
            LazyListBuilder(leaders, onRefresh, 4),
            composerImpl, 0, 254
        )
        pa.l_2.u(composerImpl, false, true, false, false)
    }
}
