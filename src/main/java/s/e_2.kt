/*
 * Packs many small Compose content lambdas and a few other callbacks into one Function3 object,
 * where h picks the body and i supplies the captured data. The three-argument invoke is the entry
 * point. It casts its arguments and forwards to the ColumnScope invoke, to a (lazy item scope), to
 * b (RowScope) or to c (three strings). Each of those switches on h again, so a body reached
 * through one entry must find its own h there. Most content bodies share one guard on the changed
 * flags before they emit anything. Outside composition, h 0 returns a measure result, h 1 returns
 * the captured spec, and 12 and 13 send an event built from three strings.
 */
package s

import android.text.format.DateUtils
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.p4_2
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Applier
import app.analytics.events.EmptyEvent
import app.analytics.events.StatsPlayersEvent
import app.analytics.events.StatsTeams
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import com.symetia.nrl.R
import app.model.u2_2
import app.model.v2_2
import java.util.Locale

/**
 * Several three-argument lambdas merged into one class: [h] selects the body to run
 * and [i] holds the value that body captured.
 */
class e_2(value: Any?, kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Fixed at construction. Values 0 through 14 have branches of their own in the three-argument
     * invoke, and any other value takes its last fallback. A new body therefore needs its value
     * checked both there and in the method it forwards to.
     */
    @JvmField
    val h: Int = kind

    /**
     * Each branch casts this to the type it expects. A value of another type fails with
     * ClassCastException only when that body runs, not at construction.
     */
    @JvmField
    val i: Any? = value

    /**
     * Reached from the three-argument invoke for h 5, 7 and 9. There is no case for 9 here, so it
     * runs the last branch, which treats i as v2_2.
     */
    fun invoke(scope: ColumnScope, composer: t0.l_2, changed: Int) {
        // These locals are shared by all three branches; shown is read only by the h 5 branch.
        val start = e1.a.l
        val boxScope = androidx.compose.foundation.layout.b_2.a_3
        val zero: Int = 0
        val boxAlignment = e1.a.h
        val companion = e1.m_2.c
        var shown: Unit? = null
        when (h) {
            5 -> {
                // Early exit check: changed 18 masks with 0x51 to 16, so if C() returns true, V()
                // is called and nothing is emitted. Changed 17 masks to 17, and the body always
                // runs.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.a.s(
                    androidx.compose.foundation.layout.e_2.c(companion, 1.0f),
                    16f, 0.0f, 2
                )
                // Three members of the captured tile are used: b as an optional image, a as the
                // title text and c as the flag for the play icon.
                val tile = i as yc.r_2
                val composerImpl = composer as t0.z_2
                composerImpl.b0(733328855)
                val measurePolicy = b0.v_2.c(boxAlignment, false, composerImpl)
                composerImpl.b0(-1323940314)
                val compositeKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val constructor = y1.m_2.b
                val materialized = androidx.compose.ui.layout.a.l(modifier)
                // Any a_3 that is not an Applier stops here: H1() runs first, and if it returns, a
                // NullPointerException is thrown, so none of the emitting calls below run.
                if (composerImpl.a_3 !is Applier<*>) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                // M decides between creating the node through n with the constructor and calling
                // p0; the I2 calls below run on both paths.
                if (composerImpl.M) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.p0()
                }
                di.i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
                di.i0_2.I2(composerImpl, localMap, y1.m_2.e)
                val setCompositeKeyHash = y1.m_2.i
                // p runs when M is set or when F() differs from the hash read from N, so an
                // unchanged hash skips it.
                if (composerImpl.M || composerImpl.F() != compositeKeyHash) {
                    pa.l_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                pa.l_2.s(composerImpl, materialized, composerImpl, zero, 2058660585)
                val image = tile.b
                // This group is closed by the u(false) after the if, which runs whether or not
                // there is an image, so open and close stay balanced on both paths.
                composerImpl.b0(91641839)
                if (image != null) {
                    w7.t_2.a(
                        image.a(androidx.compose.foundation.a.m(composerImpl)), null,
                        androidx.compose.foundation.layout.a.s(boxScope.a(companion, start), 0.0f, 12f, 1),
                        null, null, null, w1.k_2.c, 0.0f, null, 0, composerImpl, 1572912, 952
                    )
                    // Records that the image was emitted, which suppresses the title text below.
                    shown = Unit
                }
                composerImpl.u(false)
                composerImpl.b0(91641820)
                // Without an image the title is shown as upper-case text instead.
                if (shown == null) {
                    // Locale.ROOT keeps the result independent of the default locale; under a
                    // Turkish locale, for example, a lowercase i would otherwise become a dotted
                    // capital İ.
                    val title: String = tile.a.uppercase(Locale.ROOT)
                    p4_2.b(
                        title, boxScope.a(androidx.compose.foundation.layout.e_2.q(companion), start),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        jb.g_2.h4((composerImpl.l(x4_2.a) as w4_2).k), composerImpl, 0, 0, 65532
                    )
                }
                composerImpl.u(false)
                composerImpl.b0(722103003)
                // When c is true, a play icon of size 12 is added with e1.a.m alignment in the
                // same container as the image or title.
                if (tile.c) {
                    androidx.compose.material3.c1_2.a(
                        jb.i_2.V0(R.drawable.ic_play, composerImpl), null,
                        boxScope.a(androidx.compose.foundation.layout.e_2.i(companion, 12f), e1.a.m),
                        (composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).g(),
                        composerImpl, 56, 0
                    )
                }
                // This branch closes with this call plus a separate u(false), while the other two
                // branches close with a different flag set and no extra u. Keep each branch's
                // closing sequence as it is.
                pa.l_2.u(composerImpl, false, false, true, false)
                composerImpl.u(false)
                return
            }
            7 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.e_2.c(companion, 1.0f)
                val video = i as gf.x_2
                val composerImpl = composer as t0.z_2
                composerImpl.b0(733328855)
                val measurePolicy = b0.v_2.c(boxAlignment, false, composerImpl)
                composerImpl.b0(-1323940314)
                val compositeKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val constructor = y1.m_2.b
                val materialized = androidx.compose.ui.layout.a.l(modifier)
                if (composerImpl.a_3 !is Applier<*>) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.p0()
                }
                di.i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
                di.i0_2.I2(composerImpl, localMap, y1.m_2.e)
                val setCompositeKeyHash = y1.m_2.i
                if (composerImpl.M || composerImpl.F() != compositeKeyHash) {
                    pa.l_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                pa.l_2.s(composerImpl, materialized, composerImpl, zero, 2058660585)
                val thumbnailModifier = androidx.compose.foundation.layout.e_2.d(
                    androidx.compose.foundation.layout.e_2.e(companion, 174f), 1.0f
                )
                val imageUrl = di.i0_2.w0(video.b, ud.b_2.f)
                // formatElapsedTime takes seconds: 125 gives 02:05 and 3725 gives 1:02:05, so o
                // must be a count of seconds.
                val duration: String = DateUtils.formatElapsedTime(video.o)
                di.i0_2.X(thumbnailModifier, imageUrl, duration, true, video.t, composerImpl, 3078, 0)
                di.i0_2.f0(video.d, gm.b_2.H1(video, video.f(), composerImpl, 8), video.h, video.c, composerImpl, 0)
                pa.l_2.u(composerImpl, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.e_2.c(companion, 1.0f)
                // From the three-argument invoke, only h 9 reaches this branch.
                val entry = i as v2_2
                val composerImpl = composer as t0.z_2
                composerImpl.b0(733328855)
                val measurePolicy = b0.v_2.c(boxAlignment, false, composerImpl)
                composerImpl.b0(-1323940314)
                val compositeKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val constructor = y1.m_2.b
                val materialized = androidx.compose.ui.layout.a.l(modifier)
                if (composerImpl.a_3 !is Applier<*>) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.p0()
                }
                di.i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
                di.i0_2.I2(composerImpl, localMap, y1.m_2.e)
                val setCompositeKeyHash = y1.m_2.i
                if (composerImpl.M || composerImpl.F() != compositeKeyHash) {
                    pa.l_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                pa.l_2.s(composerImpl, materialized, composerImpl, zero, 2058660585)
                // entry.a, combined with ud.b_2.c, fills the full width, and entry.b is passed as
                // is, aligned at start within the same container.
                w7.t_2.a(
                    di.i0_2.w0(entry.a, ud.b_2.c), null, androidx.compose.foundation.layout.e_2.c(companion, 1.0f),
                    null, null, null, null, 0.0f, null, 0, composerImpl, 432, 1016
                )
                w7.t_2.a(
                    entry.b, null, boxScope.a(companion, start),
                    null, null, null, null, 0.0f, null, 0, composerImpl, 48, 1016
                )
                pa.l_2.u(composerImpl, false, true, false, false)
                return
            }
        }
    }

    /**
     * Routes by h: 2, 3 and 11 go to a; 4, 6 and 8 go to b; 5, 7 and 9 go to the ColumnScope
     * invoke; 12 and 13 go to c. Forwarding branches return Unit and discard nothing else.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (h) {
            0 -> {
                val measureScope = first as w1.m0_2
                val measurable = second as w1.i0_2
                // Unwraps the constraints value held in p2.a before measuring.
                val constraints = (third as p2.a).a
                val placeable = measurable.O(constraints)
                val width = placeable.h
                val height = placeable.i
                // The placement is built with kind 1, the placeable and i cast to i0_2. The
                // reported size is the placeable's own h and i, unchanged.
                val placement = t_2(1, placeable, i as i0_2)
                return measureScope.m(width, height, lh.w_2.h, placement)
            }
            1 -> {
                val transition = first as t.l1_2
                // The cast of third to Number only checks its type; the value is not used.
                val composer = second as t0.l_2
                (third as Number).toInt()
                val composerImpl = composer as t0.z_2
                // The b0 call is closed by u(false) at once, and the captured spec is returned
                // unchanged whatever the transition holds.
                composerImpl.b0(438406499)
                val animationSpec = i as t.d0_2<*>
                composerImpl.u(false)
                return animationSpec
            }
            2 -> {
                a(first as androidx.compose.foundation.lazy.a, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            3 -> {
                a(first as androidx.compose.foundation.lazy.a, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            4 -> {
                b(first as RowScope, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            5 -> {
                invoke(first as ColumnScope, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            6 -> {
                b(first as RowScope, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            7 -> {
                invoke(first as ColumnScope, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            8 -> {
                b(first as RowScope, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            9 -> {
                invoke(first as ColumnScope, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            10 -> {
                val sheet = first as xc.b_2
                val composer = second as t0.l_2
                (third as Number).toInt()
                // Passes member a of the captured oe.l0_2 and an he.c_2 built from the sheet with
                // 4. The incoming flags are not forwarded; 8 is passed instead.
                jb.g_2.X((i as oe.l0_2).a, he.c_2(sheet, 4), composer, 8)
                return Unit
            }
            11 -> {
                a(first as androidx.compose.foundation.lazy.a, second as t0.l_2, (third as Number).toInt())
                return Unit
            }
            12 -> {
                c(first as String?, second as String?, third as String?)
                return Unit
            }
            13 -> {
                c(first as String?, second as String?, third as String?)
                return Unit
            }
            else -> {
                // Here land h 14, every value above it and every negative value. The collector
                // cast comes first, so a first argument that is not vk.g_2 fails even on the
                // fallback path.
                val collector = first as vk.g_2
                val result: Any = when (h) {
                    // For 14, builds de.j_2 from third, the captured pk.g_2 and the collector.
                    // Every other value builds yg.h_2 from the captured xk.d_2 and second, leaving
                    // the collector unused.
                    14 -> de.j_2(third, 14, i as pk.g_2, collector)
                    else -> yg.h_2(9, i as xk.d_2, second)
                }
                return result
            }
        }
    }

    /**
     * Every branch uses the same early exit guard and differs only in the captured type and the
     * call. Each call receives flag 8 rather than the incoming changed value.
     */
    fun a(scope: androidx.compose.foundation.lazy.a, composer: t0.l_2, changed: Int) {
        when (h) {
            2 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                x7.n_2.k((i as rc.s0_2).a, composer, 8)
                return
            }
            3 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                x7.n_2.h(i as gf.s0_2, composer, 8)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // From the three-argument invoke, only h 11 reaches this branch.
                di.i0_2.R(i as u2_2, composer, 8)
                return
            }
        }
    }

    /**
     * Branch 4 uses a wider guard that also folds in scope; the other branches use the shared 0x51
     * check.
     */
    fun b(scope: RowScope, composer: t0.l_2, changed: Int) {
        val companion = e1.m_2.c
        when (h) {
            4 -> {
                // When bits 0xe are clear, 4 or 2 is OR-ed in depending on f(scope). Changed 16
                // with f false gives 18, which masks with 0x5b to 18 and may exit early. With f
                // true it gives 20, which masks to 16, so the icon is always drawn.
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as t0.z_2).f(scope)) 4 else 2) else changed) and 0x5b) == 18) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // A null i falls back to the default button drawable resource.
                val drawableRes = i as Int?
                val painter = jb.i_2.V0(drawableRes ?: R.drawable.btn_watch_kayo, composer)
                val verticalAlignment = e1.a.r
                androidx.compose.material3.c1_2.a(
                    painter, null,
                    androidx.compose.foundation.layout.a.u(
                        (scope as b0.l1_2).b(companion, verticalAlignment), 0.0f, 2f, 0.0f, 0.0f, 13
                    ),
                    j1.q_2.g, composer, 3128, 0
                )
                return
            }
            6 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // The captured function gets 0 as its second argument rather than the incoming
                // changed value.
                @Suppress("UNCHECKED_CAST")
                (i as Function2<t0.l_2, Int, Any?>).invoke(composer, 0)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // A null selection and a selection whose i is null both leave label null.
                val selected = i as kh.i_2?
                val label: String? = if (selected != null) {
                    selected.i as String?
                } else {
                    null
                }
                val composerImpl = composer as t0.z_2
                composerImpl.b0(-1996514158)
                // Falls back to the "all positions" label when nothing is selected.
                val text = label ?: di.i0_2.N2(R.string.all_positions, composerImpl)
                composerImpl.u(false)
                p4_2.b(
                    text, androidx.compose.foundation.layout.e_2.q(companion), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 1, 0, null,
                    jb.g_2.i4(jb.g_2.h4((composerImpl.l(x4_2.a) as w4_2).k), composerImpl),
                    composerImpl, 48, 3120, 55292
                )
                // A 24-unit icon from pm.f_2.D0() follows the text in the row.
                androidx.compose.material3.c1_2.b(
                    pm.f_2.D0(), null,
                    androidx.compose.foundation.layout.e_2.i(companion, 24f), 0L, composerImpl, 432, 8
                )
                return
            }
        }
    }

    /**
     * All three strings are asserted with !!, so any null argument throws NullPointerException
     * before an event is built or sent. EmptyEvent is the second argument in both branches.
     */
    fun c(first: String?, second: String?, third: String?) {
        val target = EmptyEvent
        when (h) {
            12 -> {
                val tracker = (i as StatsPlayersViewModel).n
                tracker.e(StatsPlayersEvent(first!!, second!!, third!!), target)
                return
            }
            else -> {
                // Here h 13, or any other value that is not 12, sends StatsTeams through the teams
                // view model's n.
                val tracker = (i as StatsTeamsViewModel).n
                tracker.e(StatsTeams(first!!, second!!, third!!), target)
                return
            }
        }
    }
}
