/*
 * Packs several unrelated two-argument callbacks into one class; each branch casts i, j, k and l
 * to the types it needs. The generic invoke routes h values 0, 1 and 3 through 6 to the typed
 * invoke, which emits composable content. An h of 2 maps a screen effect onto an activity or
 * navigator call. Any other h reads timestamps from a zip extra field in the source held in i. The
 * casts are only checked when a branch runs, so captures stored in the wrong slots for their h
 * throw ClassCastException at invoke time, not at construction.
 */
package androidx.navigation.compose

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material3.a4_2
import androidx.compose.material3.b0_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.Applier
import com.pl.nrl.match_center.PeltaVioActivity
import com.pl.nrl.stats.MatchUpsActivity
import com.symetia.nrl.R
import di.i0_2
import app.model.k1_2
import app.model.z1_2
import j1.l0_2
import java.io.IOException
import app.ui.util.e2_2
import nk.e0_2
import app.peltavio.f0_2
import app.peltavio.g0_2
import app.peltavio.h0_2
import app.peltavio.k0_2
import app.peltavio.m0_2
import videos.featured.g1_2
import videos.featured.t0_2
import videos.featured.u0_2
import app.article.ui.a0_2
import app.article.ui.s2_2

/** Lambda whose body is chosen by [h]; [i], [j], [k] and [l] hold the captured values. */
class j_2(
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val h: Int,
) : kotlin.jvm.internal.o_2(2), wh.n_2 {

    /**
     * Each branch first tests whether changed masked with 0xb equals 2 and composerImpl.C() is
     * true. If both hold, it calls V() and returns without emitting anything; the rest of the
     * branch runs only when that test fails.
     */
    fun invoke(composer: t0.l_2, changed: Int) {
        val alignment = e1.a.t
        // Compared by identity with what F() returns; a match, like a changed input, makes a
        // branch build a fresh lambda instead of reusing the cached one.
        val emptyMarker = t0.k_2.h
        val zero: Int = 0
        val modifier = e1.m_2.c
        when (h) {
            0 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Slot order for this branch: i is the entry, j the state holder, k the navigator
                // and l the transitions; any other order throws at these casts.
                val entry = i as g6.m_2
                val navigator = k as m_2
                a0_2.b(entry, x.t_2(21, navigator, entry), composer)
                val stateHolder = j as b1.c_2
                val transitions = l as l_2
                fc.a.n0(entry, stateHolder, i0_2.N0(composer, -497631156, y.x_2(8, transitions, entry)), composer, 456)
                return
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Branch 1 lays out a full-width column. Its background is the a() colour of the
                // b0_2 read through colorLocal, and it is padded by 16. It holds two children:
                // firstItem wired to onFirst, then secondItem wired to onSecond.
                val fillWidth = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                val colorLocal = d0_2.a_3
                val composerImpl = composer as t0.z_2
                val padded = androidx.compose.foundation.layout.a.q(
                    androidx.compose.foundation.a.e(fillWidth, (composerImpl.l(colorLocal) as b0_2).a(), l0_2.a), 16
                )
                val firstItem = i as k1_2
                val onFirst = j as wh.a
                val secondItem = k as k1_2
                val onSecond = l as wh.a
                composerImpl.b0(-483455358)
                val measurePolicy = b0.b0_2.a(b0.m_2.c, alignment, composer)
                composerImpl.b0(-1323940314)
                val compoundKey = composerImpl.N
                val locals = composerImpl.o()
                val factory = y1.m_2.b
                val content = androidx.compose.ui.layout.a.l(padded)
                // Emitting the node needs an Applier; when a_3 is not one, i0_2.H1() is called
                // before continuing.
                if (composerImpl.a_3 !is Applier<*>) {
                    i0_2.H1()
                }
                composerImpl.e0()
                // When M is true the node is new and is created from factory with n; otherwise
                // p0() keeps the existing node. The measure policy and locals set just below are
                // applied in both cases.
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.p0()
                }
                i0_2.I2(composer, measurePolicy, y1.m_2.f)
                i0_2.I2(composer, locals, y1.m_2.e)
                val setCompoundKey = y1.m_2.i
                // The compound key is written only for a new node or when the stored value from
                // F() differs from compoundKey, so an unchanged key costs no write.
                if (composerImpl.M || composerImpl.F() != compoundKey) {
                    pa.l_2.p(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                content.invoke(s2_2(composer), composer, zero)
                composerImpl.b0(2058660585)
                val firstModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                val firstColor = (composerImpl.l(colorLocal) as b0_2).k()
                composerImpl.b0(-558476779)
                // The click lambda is rebuilt by pa.l_2.g only when onFirst changed or nothing is
                // cached; otherwise the cached lambda is reused, so the child receives the same
                // instance across compositions.
                val firstChanged = composerImpl.h(onFirst)
                val firstCached = composerImpl.F()
                val firstClick = (if (firstChanged || firstCached === emptyMarker) pa.l_2.g(onFirst, 9, composerImpl) else firstCached) as wh.a
                composerImpl.u(false)
                jb.g_2.e0(firstModifier, firstItem, false, null, false, firstColor, firstClick, composer, 70, 28)
                val secondModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                val secondColor = (composerImpl.l(colorLocal) as b0_2).k()
                composerImpl.b0(-558476461)
                val secondChanged = composerImpl.h(onSecond)
                val secondCached = composerImpl.F()
                val secondClick = (if (secondChanged || secondCached === emptyMarker) pa.l_2.g(onSecond, 10, composerImpl) else secondCached) as wh.a
                composerImpl.u(false)
                jb.g_2.e0(secondModifier, secondItem, false, null, false, secondColor, secondClick, composer, 24646, 12)
                // Called last, after both children, with the same arguments that close the else
                // branch, which opens the same column groups.
                pa.l_2.u(composerImpl, false, true, false, false)
                return
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Branch 3 emits one tab per element of tabs; a tab is selected exactly when its
                // position equals pagerState.d().
                val tabs = i as List<*>
                val pagerState = j as f0.i0_2
                val scope = k as e0_2
                val onSelect = l as wh.k_2
                var index = 0
                for (item in tabs) {
                    val nextIndex = index + 1
                    // index starts at 0 and only grows, so this guard calls nh.a.a2() only if the
                    // count overflows past Int.MAX_VALUE.
                    if (index < 0) {
                        nh.a.a2()
                    }
                    val tab = item as z1_2
                    val selected: Boolean
                    if (pagerState.d() == index) {
                        selected = true
                    } else {
                        selected = false
                    }
                    val colorLocal = d0_2.a_3
                    val composerImpl = composer as t0.z_2
                    val selectedColor = (composerImpl.l(colorLocal) as b0_2).g()
                    composerImpl.b0(-323058811)
                    // When androidx.compose.foundation.a.m(composer) is true, the unselected
                    // colour is j1.q_2.b applied to the g() colour with 0.7f; otherwise it is the
                    // fixed yd.a.t.
                    val unselectedColor = if (androidx.compose.foundation.a.m(composer))
                        j1.q_2.b((composerImpl.l(colorLocal) as b0_2).g(), 0.7f) else yd.a.t
                    composerImpl.u(false)
                    // Each tab gets its own lambda built from scope, onSelect, tabs and its own
                    // index; with three tabs those indexes are 0, 1 and 2.
                    val onClick = oe.x_2(scope, onSelect, tabs, index)
                    val text = i0_2.N0(composer, 134249758, zc.l0_2(tab, selected, selectedColor, unselectedColor, 1))
                    a4_2.b(selected, onClick, null, false, text, null, (composerImpl.l(colorLocal) as b0_2).g(),
                        (composerImpl.l(colorLocal) as b0_2).g(), null, composer, 24576, 300)
                    // Advanced only after the tab is emitted, so index always matches the
                    // element's position in tabs.
                    index = nextIndex
                }
                return
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Branch 4 provides nine values at once; the array size must equal the slots
                // filled below, since every slot from 0 to 8 is assigned before jb.i_2.j reads the
                // array. i holds the nav controller, j the activity and k the context. The
                // activity supplies both navigators and its analytics, url and user providers.
                val provided = arrayOfNulls<t0.z1_2>(9)
                val navControllerLocal = cd.b_2.a_3
                val navController = i as g6.i0_2
                provided[0] = navControllerLocal.b(navController)
                provided[1] = cd.c_2.a_3.b(hd.c_2(navController))
                val activityNavigatorLocal = cd.c_2.c
                val activity = j as MatchUpsActivity
                provided[2] = activityNavigatorLocal.b(hd.d_2(activity))
                provided[3] = cd.c_2.d.b(hd.e_2(activity))
                val analyticsLocal = qc.b_2.a_3
                val analyticsProvider = activity.analyticsProvider
                provided[4] = analyticsLocal.b(qc.i_2(analyticsProvider))
                provided[5] = cd.c_2.b.b(am.e0_2(k as Context))
                val urlLocal = cd.e_2.a_3
                val urlProvider = activity.urlProvider
                provided[6] = urlLocal.b(urlProvider)
                provided[7] = cd.d_2.a_3.b(activity)
                val userLocal = cd.f_2.a_3
                val userProvider = activity.userProvider
                provided[8] = userLocal.b(userProvider)
                // l is not provided to the tree itself; it only reaches the content built by
                // y.x_2, together with the activity.
                val captured = l as h1.d_2
                jb.i_2.j(provided, i0_2.N0(composer, 521720780, y.x_2(20, captured, activity)), composer, 56)
                return
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Branch 5 emits content only while state.n is null; once n is set it returns
                // without emitting anything.
                val state = i as t0_2
                if (state.n == null) {
                    val details = state.f
                    val selection = state.g
                    // Null when state.g is null, otherwise that selection's a value.
                    val selectionId: Long? = if (selection != null) selection.a else null
                    val filter = state.h
                    val label = state.i
                    val entries = state.d
                    val onEvent = j as wh.k_2
                    val activity = l as ComponentActivity
                    // The three u0_2 actions share onEvent, the activity and the state, and differ
                    // only in their last argument: 0, 1 and 2.
                    val firstAction = u0_2(onEvent, activity, state, 0)
                    val secondAction = u0_2(onEvent, activity, state, 1)
                    val thirdAction = u0_2(onEvent, activity, state, 2)
                    val composerImpl = composer as t0.z_2
                    composerImpl.b0(1461444574)
                    val eventChanged = composerImpl.h(onEvent)
                    // The new handler from se.k_2 is stored with n0, so later compositions find it
                    // through F() and reuse it while onEvent is unchanged.
                    var cached = composerImpl.F()
                    if (eventChanged || cached === emptyMarker) {
                        cached = se.k_2(11, onEvent)
                        composerImpl.n0(cached)
                    }
                    val eventHandler = cached as wh.k_2
                    composerImpl.u(false)
                    jb.g_2.v0(details, selectionId, filter, label, entries, firstAction, secondAction, thirdAction,
                        eventHandler, k as t4_2, composerImpl, 33288)
                }
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Reached from the two-argument invoke only when h is 6. It lays out a column
                // holding an action built from callback, an optional banner from screenState.b,
                // and a two-title pager driven by pagerState and scope.
                val callback = i as wh.k_2
                val screenState = j as g1_2
                val pagerState = k as f0.i0_2
                val scope = l as e0_2
                val composerImpl = composer as t0.z_2
                composerImpl.b0(-483455358)
                val measurePolicy = b0.b0_2.a(b0.m_2.c, alignment, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKey = composerImpl.N
                val locals = composerImpl.o()
                val factory = y1.m_2.b
                val content = androidx.compose.ui.layout.a.l(modifier)
                if (composerImpl.a_3 !is Applier<*>) {
                    i0_2.H1()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.p0()
                }
                i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
                i0_2.I2(composerImpl, locals, y1.m_2.e)
                val setCompoundKey = y1.m_2.i
                if (composerImpl.M || composerImpl.F() != compoundKey) {
                    pa.l_2.p(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                pa.l_2.s(composerImpl, content, composerImpl, zero, 2058660585)
                composerImpl.b0(-1872362113)
                val callbackChanged = composerImpl.h(callback)
                val cached = composerImpl.F()
                val action = (if (callbackChanged || cached === emptyMarker) wi.f_2.m(19, callback, composerImpl) else cached) as wh.a
                composerImpl.u(false)
                gm.b_2.T(action, composerImpl, 0, 0)
                val banner = screenState.b
                // The group is opened and closed whether or not a banner exists, so the group
                // structure is the same in both cases; only its contents differ.
                composerImpl.b0(-1872362048)
                if (banner != null) {
                    jb.g_2.j1(56, 0, composerImpl, androidx.compose.foundation.layout.e_2.e(modifier, 20), banner)
                }
                composerImpl.u(false)
                // The titles are passed in this order, so R.string.matches_featured sits at index
                // 0 and R.string.matches_matches at index 1.
                gm.b_2.l0(androidx.compose.foundation.layout.e_2.d(modifier, 1.0f),
                    nh.a.j1(arrayOf<Int>(R.string.matches_featured, R.string.matches_matches)), pagerState, scope,
                    composerImpl, 4102, 0)
                pa.l_2.u(composerImpl, false, true, false, false)
                return
            }
        }
    }

    /**
     * For h 0, 1 and 3 through 6, o1 is the composer and o2 a Number whose Int value is the
     * changed mask. For h 2, o2 is an effect. For any other h, o1 is a zip extra header id and o2
     * its data size. Every path returns kh.x_2.a.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val unit = kh.x_2.a
        when (h) {
            0 -> {
                invoke(o1 as t0.l_2, (o2 as Number).toInt())
                return unit
            }
            1 -> {
                invoke(o1 as t0.l_2, (o2 as Number).toInt())
                return unit
            }
            // Branch 2 ignores o1 and dispatches on the effect's type. k0_2.a finishes the
            // activity in i. The hd.d_2 in j handles h0_2, oe.j0_2, oe.e0_2 and g0_2, and the
            // hd.e_2 in k handles oe.i0_2 and f0_2. oe.l0_2 calls jb.g_2.A5 on the activity in l
            // with e2_2.HalfExpanded. Any other effect does nothing.
            2 -> {
                val effect = o2 as m0_2
                // Compared by equality rather than by type, so only that one value finishes the
                // activity.
                if (effect == k0_2.a) {
                    (i as PeltaVioActivity).finish()
                } else if (effect is h0_2) {
                    val navigator = j as hd.d_2
                    hd.d_2.f(navigator, effect.a, effect.b)
                } else if (effect is oe.j0_2) {
                    hd.d_2.j(j as hd.d_2, effect.a)
                } else if (effect is oe.e0_2) {
                    hd.d_2.b(j as hd.d_2, effect.a)
                } else if (effect is oe.i0_2) {
                    hd.e_2.b(k as hd.e_2, effect.a)
                } else if (effect is f0_2) {
                    (k as hd.e_2).c(effect.a)
                } else if (effect is oe.l0_2) {
                    jb.g_2.A5(l as ComponentActivity, e2_2.HalfExpanded,
                        R.string.match_center_team_lists_ins_outs,
                        i0_2.O0(217004567, s.e_2(effect, 10), true), 2)
                } else if (effect is g0_2) {
                    hd.d_2.c(j as hd.d_2)
                }
                return unit
            }
            3 -> {
                invoke(o1 as t0.l_2, (o2 as Number).toInt())
                return unit
            }
            4 -> {
                invoke(o1 as t0.l_2, (o2 as Number).toInt())
                return unit
            }
            5 -> {
                invoke(o1 as t0.l_2, (o2 as Number).toInt())
                return unit
            }
            6 -> {
                invoke(o1 as t0.l_2, (o2 as Number).toInt())
                return unit
            }
            else -> {
                // Reads the extended timestamp field from the am.l_2 source in i. Each time that
                // is present goes into the h field of the d0_2 holder in j for modified, k for
                // access and l for created.
                val headerId = (o1 as Number).toInt()
                val dataSize = (o2 as Number).toLong()
                // 0x5455: extended timestamp extra field
                if (headerId == 21589) {
                    // At least the flags byte must be present before anything is read.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = i as am.l_2
                    val flags = source.readByte()
                    // Flag bits 1, 2 and 4 mark modified, access and created times as present.
                    val hasModified = (flags.toInt() and 1) == 1
                    val hasAccess = (flags.toInt() and 2) == 2
                    val hasCreated = (flags.toInt() and 4) == 4
                    // Counts the flags byte plus 4 bytes per present time. For example, flags 5
                    // (modified and created) need 1 + 4 + 4 = 9 bytes, so a dataSize of 8 throws.
                    var requiredSize: Long
                    if (hasModified) {
                        requiredSize = 5L
                    } else {
                        requiredSize = 1L
                    }
                    if (hasAccess) {
                        requiredSize += 4L
                    }
                    // The created time's 4 bytes are added here rather than to requiredSize; the
                    // total checked is the same.
                    if (dataSize < (if (hasCreated) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Times are read in the order modified, access, created, matching their order
                    // after the flags byte; each is multiplied by 1000 to turn the field's seconds
                    // into milliseconds, so 1,000 becomes 1,000,000.
                    if (hasModified) {
                        (j as kotlin.jvm.internal.d0_2).h = source.N() * 1000L
                    }
                    if (hasAccess) {
                        (k as kotlin.jvm.internal.d0_2).h = source.N() * 1000L
                    }
                    if (hasCreated) {
                        (l as kotlin.jvm.internal.d0_2).h = source.N() * 1000L
                    }
                }
                // Any header id other than 21589 reads nothing from the source and leaves j, k and
                // l unchanged.
                return unit
            }
        }
    }
}
