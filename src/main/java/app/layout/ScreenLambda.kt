/*
 * Routes one three-argument entry point to many small screen bodies and callbacks, choosing the
 * body by caseIndex and reading the values held in first and second. The Function3 invoke handles
 * several cases inline and forwards the others. Cases 0 and 1 go to the Modifier overload, 3–6 and
 * 15–23 to itemContent, and 8 and 9 to gridItemContent. Cases 11–13 and 25 go to the ColumnScope
 * overload, and 27 or any unlisted index goes to onStatsFilterSelected. The bodies cast first,
 * second and their arguments to the types their case expects, so pairing a caseIndex with values
 * of the wrong types fails with a ClassCastException when the object is invoked. Many drawing
 * branches follow the same order: a skip test on the changed bits, then click wrappers that are
 * rebuilt only when onEvent changes or the sentinel appears, then one call that draws the content.
 */
package app.layout

import analytics.StatsPlayersFilterEvent
import analytics.StatsTeamsFilterEvent
import analytics.TrackingTarget
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.k2_2
import androidx.compose.material3.l2_2
import androidx.compose.material3.p4_2
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import borders.BorderSide
import colors.AppColors
import com.pl.nrl.onboarding.screens.OnboardingPushViewModel
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import com.symetia.nrl.R
import destinations.Route
import feed.FeedState
import fixtures.FixtureItem
import fixtures.MatchFixture
import java.util.Locale
import kotlin.jvm.internal.Lambda
import leaders.LeaderFilter
import locals.ActivityLocal
import matchcard.MatchCard
import garremex.GarreMexState
import garremex.MatchStats
import app.model.Article
import model.Club
import app.model.Competition
import model.FilterItem
import model.FilterOption
import model.ListEntry
import model.SectionHeader
import model.Stat
import model.StatGroup
import model.Tag
import navigation.Navigator
import notifications.Alert
import notifications.AlertOption
import notificationsettings.NotificationSettingsState
import onboardingpush.NavigateNext
import onboardingpush.PermissionAnswered
import onboardingpush.PermissionRequested
import onboardingpush.PushEffect
import players.Player
import paging.ScreenState
import settingsui.SettingsRows
import stats.DetailState
import stats.PlayersState
import stats.PlayersTab
import stats.PlayersTabSelected
import stats.StatsFilterSelected
import stats.TeamsState
import stats.TeamsTab
import stats.TeamsTabSelected
import app.article.ui.q3_2
import app.article.ui.r3_2
import app.article.ui.s2_2
import teams.TeamColor
import teams.TeamFilter

/**
 * Composable bodies and callbacks of several screens; [caseIndex] selects which one runs,
 * [first] and [second] are the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField
    val caseIndex: Int,
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the Modifier for cases 0 and 1. Case 1 is the else branch, so any other index that
     * reaches this overload takes it too. Both branches keep a value across calls: whatever F()
     * returns is reused. A new object is made and handed to n0 only when the sentinel empty comes
     * back or, in case 0 only, when f(instance) reports a change.
     */
    fun invoke(modifier: Modifier, composer: t0.l_2, changed: Int): Modifier {
        val empty = t0.k_2.h
        when (caseIndex) {
            0 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(-353972293)
                // A null first falls back to t1_2.a, so the a(...) call always has a receiver.
                // second must be an a0.l_2 or the cast throws before anything is built.
                val indication = first as i1_2?
                val instance = (indication ?: t1_2.a).a(second as a0.l_2, composerImpl)
                composerImpl.b0(1157296644)
                val instanceChanged = composerImpl.f(instance)
                var remembered = composerImpl.F()
                // Rebuild rule traced: on the first call F() yields empty, so a fresh m1_2
                // wrapping instance is stored and returned. Later calls with the same instance
                // return that stored m1_2, and a different instance forces a new one.
                if (instanceChanged || remembered === empty) {
                    remembered = m1_2(instance)
                    composerImpl.n0(remembered)
                }
                composerImpl.u(false)
                val indicationModifier = remembered as m1_2
                composerImpl.u(false)
                return indicationModifier
            }
            else -> {
                val composerImpl = composer as t0.z_2
                // No input is compared here. One e0_2 is created when the sentinel empty is seen
                // and is then reused on every later call; only its fields are reassigned below.
                var remembered = t.j_2.b(composerImpl, 374375707, -492369756)
                if (remembered === empty) {
                    remembered = t1.e0_2()
                    composerImpl.n0(remembered)
                }
                composerImpl.u(false)
                val interopFilter = remembered as t1.e0_2
                // The handler in first replaces c on every call, so the kept object always holds
                // the latest lambda even though the object itself is not rebuilt.
                interopFilter.c = first as (Any?) -> Any?
                val disallowIntercept = second as t1.i0_2?
                val previous = interopFilter.d
                // Keeps the two-way link consistent: the old d loses its back reference h before d
                // is replaced, so at most one i0_2 points back at this filter. Example: switching
                // from A to B clears A.h, sets d to B and sets B.h to this filter. Passing null
                // clears A.h and leaves d null.
                if (previous != null) {
                    previous.h = null
                }
                interopFilter.d = disallowIntercept
                if (disallowIntercept != null) {
                    disallowIntercept.h = interopFilter
                }
                composerImpl.u(false)
                return interopFilter
            }
        }
    }

    /**
     * Dispatches the three raw arguments by caseIndex and casts them to the types that case
     * expects. Only cases 0 and 1 return a value, a Modifier; every other path falls through to
     * the Unit at the end or returns Unit early.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val baseModifier = e1.m_2.c
        when (caseIndex) {
            // p3 arrives boxed, so it goes through Number before becoming the Int bit field the
            // overload tests.
            0, 1 -> return invoke(p1 as Modifier, p2 as t0.l_2, (p3 as Number).toInt())
            2 -> {
                val spanStyle = p1 as d2.w_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as (Any?, Any?, Any?, Any?) -> Any?
                val fontWeight = spanStyle.c ?: i2.d0_2.u
                val fontStyle = i2.z_2(spanStyle.d?.a ?: 0)
                val fontSynthesis = i2.a0_2(spanStyle.e?.a ?: 1)
                val typeface = resolveTypeface(spanStyle.f, fontWeight, fontStyle, fontSynthesis) as Typeface
                // The typeface span covers characters from start up to but not including end in
                // the Spannable held in first. The lookup result must be a Typeface or the cast on
                // the line above throws.
                spannable.setSpan(g2.b_2(typeface), start, end, 33)
            }
            3, 4, 5, 6, 15, 16, 17, 18, 19, 20, 21, 22, 23 ->
                itemContent(p1 as androidx.compose.foundation.lazy.a, p2 as t0.l_2, (p3 as Number).toInt())
            7 -> {
                val scope = p1 as xc.b_2
                val composer = p2 as t0.l_2
                val changed = (p3 as Number).toInt()
                // dirty fills in the scope bits only when the caller left them zero, that is when
                // changed and 0xe is 0. In that case 4 is ORed in if f(scope) reports a change,
                // otherwise 2. Example: changed 16 with an unchanged scope gives dirty 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as t0.z_2).f(scope)) 4 else 2)
                } else {
                    changed
                }
                // Skip when nothing changed since the last composition.
                if ((dirty and 0x5b) == 18) {
                    // Even a dirty value of 18 only skips when C() also returns true; otherwise
                    // the body runs in full.
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return Unit
                    }
                }
                // first must be a ComponentActivity. The result of b(...) on
                // ActivityLocal.localActivity with it is the only entry passed alongside the
                // wrapped content. That content later runs with the same scope this case received.
                val providedValues: Array<t0.z1_2> = arrayOf(ActivityLocal.localActivity.b(first as ComponentActivity))
                val content = second as (Any?, Any?, Any?) -> Unit
                jb.i_2.j(providedValues, di.i0_2.N0(composer, -1738283272, y.x_2(13, content, scope)), composer, 56)
            }
            8, 9 -> gridItemContent(p1 as d0.r_2, p2 as t0.l_2, (p3 as Number).toInt())
            10 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as t0.l_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as t0.z_2).f(rowScope)) 4 else 2)
                } else {
                    changed
                }
                // Same skip rule as case 7. Dirty 18 (16 plus the unchanged bit 2) masked with
                // 0x5b stays 18, so the body may be skipped. Dirty 20 (16 plus 4) masks to 16, so
                // the body always runs.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return Unit
                    }
                }
                val text = first as String
                val modifier = second as Modifier?
                val textModifier = modifier ?: (rowScope as b0.l1_2).c(baseModifier, 1.0f, true)
                val typography: r3_2 = x4_2.a
                p4_2.b(
                    text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    jb.g_2.i4(jb.g_2.h4(((composer as t0.z_2).l(typography) as w4_2).k), composer), composer, 0, 3120, 55292,
                )
                // The icon from pm.f_2.D0() is emitted after the text, so it follows it in the
                // row's child order.
                androidx.compose.material3.c1_2.b(
                    pm.f_2.D0(), null,
                    androidx.compose.foundation.layout.e_2.i(baseModifier, 24f), 0L, composer, 432, 8,
                )
            }
            11, 12, 13, 25 -> invoke(p1 as ColumnScope, p2 as t0.l_2, (p3 as Number).toInt())
            14 -> {
                val padding = p1 as b0.c1_2
                val composer = p2 as t0.l_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as t0.z_2).f(padding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return Unit
                    }
                }
                // The padding from the enclosing scope is applied to baseModifier. The same
                // padding object drives the change check above, so a new padding value makes this
                // body run again.
                val modifier = androidx.compose.foundation.layout.a.p(baseModifier, padding)
                val state = first as ScreenState
                val onEvent = second as (Any?) -> Unit
                val composerImpl = composer as t0.z_2
                composerImpl.b0(733328855)
                // One child layout is built in a fixed order. The measure policy, locals and
                // padded modifier are prepared first, then the node is created or reused. Only
                // after that is the content chosen from state.
                val measurePolicy = b0.v_2.c(e1.a.h, false, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKey = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val content = androidx.compose.ui.layout.a.l(modifier)
                // Nodes are only emitted into a composer whose applier is an Applier; with anything
                // else this path throws.
                if (composerImpl.a_3 !is Applier<*>) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                // M selects between creating a node with nodeFactory and calling p0(). Either way,
                // the two I2 calls that follow attach the measure policy and then the locals.
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                di.i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
                di.i0_2.I2(composerImpl, localMap, y1.m_2.e)
                val setCompositeKey = y1.m_2.i
                // pa.l_2.p runs only when M is set or F() differs from the key read before the
                // node was opened.
                if (composerImpl.M || composerImpl.F() != compoundKey) {
                    pa.l_2.p(compoundKey, composerImpl, compoundKey, setCompositeKey)
                }
                pa.l_2.s(composerImpl, content, composerImpl, 0, 2058660585)
                // Branch priority: isLoading wins even when items or error are also present. After
                // that, non-null items come next, then a non-null error. With none of them, only
                // an empty group is opened and closed. Example: isLoading false, items null and
                // error set shows the error view with a retry action.
                if (state.isLoading) {
                    composerImpl.b0(1055159939)
                    gm.b_2.Q(null, 0L, 0L, 0L, false, composerImpl, 0, 31)
                    composerImpl.u(false)
                } else {
                    val items = state.items
                    if (items != null) {
                        composerImpl.b0(1055159995)
                        jb.g_2.K2(items, onEvent, composerImpl, 8)
                        composerImpl.u(false)
                    } else if (state.error != null) {
                        composerImpl.b0(1055160067)
                        val error = state.error
                        composerImpl.b0(1055160100)
                        val eventChanged = composerImpl.h(onEvent)
                        val remembered = composerImpl.F()
                        // F() is read once. The retry callback from wi.f_2.l(12, onEvent, ...)
                        // replaces it only when h(onEvent) reports a change or the sentinel
                        // appears.
                        val onRetry = (
                            if (eventChanged || remembered === t0.k_2.h) wi.f_2.l(12, onEvent, composerImpl) else remembered
                            ) as () -> Unit
                        composerImpl.u(false)
                        jb.g_2.z(error, null, 0L, null, onRetry, composerImpl, 0, 14)
                        composerImpl.u(false)
                    } else {
                        composerImpl.b0(1055160152)
                        composerImpl.u(false)
                    }
                }
                // Closes what this box opened. It comes after the content branches, so every path
                // through them ends with the same closing calls.
                pa.l_2.u(composerImpl, false, true, false, false)
            }
            24 -> {
                // p1 is only cast and never read, but a value of the wrong type still throws
                // before any effect is handled.
                p1 as nk.e0_2
                val effect = p2 as PushEffect
                val granted = p3 as Boolean
                // NavigateNext is matched by equality and PermissionRequested by type; any other
                // PushEffect does nothing. On a permission request, the boolean p3 is forwarded
                // unchanged as PermissionAnswered(granted) to the view model in second.
                if (effect == NavigateNext) {
                    Navigator.navigate(first as Navigator, Route.afterOnboarding)
                } else if (effect is PermissionRequested) {
                    (second as OnboardingPushViewModel).handleEvent(PermissionAnswered(granted))
                }
            }
            26 -> {
                p1 as BoxScope
                val composer = p2 as t0.l_2
                val changed = (p3 as Number).toInt()
                // Unlike the cases that derive dirty, this one tests changed directly. Changed 16
                // masked with 0x51 stays 16, so it may skip. Changed 17 masks to 17 and always
                // runs.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return Unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.e_2.c(baseModifier, 1.0f)
                val arrangement = b0.m_2.c
                val alignment = e1.a.u
                val state = first as DetailState
                val onEvent = second as (Any?) -> Unit
                val composerImpl = composer as t0.z_2
                composerImpl.b0(-483455358)
                val measurePolicy = b0.b0_2.a(arrangement, alignment, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKey = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val content = androidx.compose.ui.layout.a.l(modifier)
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
                val setCompositeKey = y1.m_2.i
                if (composerImpl.M || composerImpl.F() != compoundKey) {
                    pa.l_2.p(compoundKey, composerImpl, compoundKey, setCompositeKey)
                }
                pa.l_2.s(composerImpl, content, composerImpl, 0, 2058660585)
                // Three sections are drawn from the same DetailState in this order, which is also
                // their order in the column. The first two also receive onEvent, while the third
                // only reads state.
                jb.g_2.x2(state, onEvent, composerImpl, 8)
                jb.g_2.o2(state, onEvent, composerImpl, 8)
                jb.g_2.j2(state, composerImpl, 8)
                // The closing calls follow the pattern false, true, false, false, the same
                // sequence pa.l_2.u receives in case 14, and end the column opened above.
                composerImpl.u(false)
                composerImpl.u(true)
                composerImpl.u(false)
                composerImpl.u(false)
            }
            else -> onStatsFilterSelected(p1 as FilterOption, p2 as FilterOption, p3 as Stat)
        }
        return Unit
    }

    /**
     * Draws the ColumnScope bodies for cases 11, 12, 13 and 25, where 25 is the else branch that
     * any other index sent here also reaches. Each branch starts with the same test: changed and
     * 0x51 equal to 16, together with a true C(), ends the call early.
     */
    fun invoke(scope: ColumnScope, composer: t0.l_2, changed: Int) {
        val baseModifier = e1.m_2.c
        when (caseIndex) {
            11 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val item = first as FilterItem
                val label = item.label
                val modifier = androidx.compose.foundation.layout.a.r(baseModifier, 12f, 8f)
                val color: Long
                // Selection compares second with item.id using ==, so a null second also matches
                // an item whose id is null. The selected item takes the f() colour from the scheme
                // and the others take d().
                if ((second as String?) == item.id) {
                    val composerImpl = composer as t0.z_2
                    composerImpl.b0(2147312493)
                    color = (composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).f()
                    composerImpl.u(false)
                } else {
                    val composerImpl = composer as t0.z_2
                    composerImpl.b0(2147312561)
                    color = (composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).d()
                    composerImpl.u(false)
                }
                val typography: r3_2 = x4_2.a
                // This is the same text call as case 10, except that the chosen colour is passed
                // explicitly instead of 0L.
                p4_2.b(
                    label, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    jb.g_2.i4(jb.g_2.h4(((composer as t0.z_2).l(typography) as w4_2).k), composer), composer, 48, 3120, 55288,
                )
            }
            12 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val card = first as MatchCard
                // Team names, scores and match state come straight from the card. hideScores is
                // passed along with them, so the drawing call decides how scores show.
                di.i0_2.I(
                    card.homeTeam, card.awayTeam, card.homeScore, card.awayScore, card.matchState, false, false,
                    card.hideScores, composer, 1572864, 32,
                )
                val activityLocal = ActivityLocal.localActivity
                val composerImpl = composer as t0.z_2
                // The width class comes from the Activity read through
                // ActivityLocal.localActivity; a value that is not an Activity fails the cast.
                val widthClass = jb.i_2.i0(composerImpl.l(activityLocal) as Activity, composer).a
                // The promotion is only shown on the two narrowest width classes.
                if (s0.d_2.a(widthClass, 0) || s0.d_2.a(widthClass, 1)) {
                    val promotion = card.promotion
                    // Without a promotion nothing more is drawn, and the callback in second is
                    // never cast or wrapped.
                    if (promotion != null) {
                        val onClick = second as () -> Unit
                        val modifier = androidx.compose.foundation.layout.a.u(
                            androidx.compose.foundation.layout.a.s(
                                androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f), 12f, 0.0f, 2,
                            ),
                            0.0f, 0.0f, 0.0f, 14f, 7,
                        )
                        composerImpl.b0(107067461)
                        val clickChanged = composerImpl.h(onClick)
                        val remembered = composerImpl.F()
                        // wi.f_2.e(onClick, 1, ...) is rebuilt only when h(onClick) reports a
                        // change or the sentinel appears. So, across runs with an unchanged
                        // onClick, x7.n_2.A gets the same wrapper.
                        val promotionClick = (
                            if (clickChanged || remembered === t0.k_2.h) wi.f_2.e(onClick, 1, composerImpl) else remembered
                            ) as () -> Unit
                        composerImpl.u(false)
                        x7.n_2.A(promotion, modifier, promotionClick, composer, 56, 0)
                    }
                }
            }
            13 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // The whole card and the event callback go to fc.a.n1; nothing else is drawn in
                // this case.
                fc.a.n1(first as MatchCard, second as (Any?) -> Unit, composer, 8)
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Player row order: a bordered image, then a weighted column with name and
                // position, then a trailing icon. spacing feeds both the row modifier and the row
                // arrangement.
                val player = first as Player
                val fillWidth = androidx.compose.foundation.layout.e_2.c(baseModifier, 1.0f)
                val spacing = 8f
                val rowModifier = androidx.compose.foundation.layout.a.q(fillWidth, spacing)
                val rowArrangement = b0.m_2.g(spacing)
                val rowAlignment = e1.a.r
                val teamColor = second as TeamColor?
                val composerImpl = composer as t0.z_2
                composerImpl.b0(693286680)
                val rowPolicy = b0.j1_2.a(rowArrangement, rowAlignment, composerImpl)
                composerImpl.b0(-1323940314)
                val rowKey = composerImpl.N
                val rowLocals = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
                // The applier test is done once here, and its result is reused for the nested
                // column, which goes into the same composer.
                val validApplier = composerImpl.a_3 is Applier<*>
                if (!validApplier) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = y1.m_2.f
                di.i0_2.I2(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = y1.m_2.e
                di.i0_2.I2(composerImpl, rowLocals, setLocals)
                val setCompositeKey = y1.m_2.i
                if (composerImpl.M || composerImpl.F() != rowKey) {
                    pa.l_2.p(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                pa.l_2.s(composerImpl, rowContent, composerImpl, 0, 2058660585)
                val imageUrl = player.imageUrl
                val imageSize = androidx.compose.foundation.layout.e_2.i(baseModifier, 48f)
                val borderWidth = 2.5f
                composerImpl.b0(1859681360)
                // teamColor is resolved through the composer only when present. A null teamColor
                // gives a null borderColor, which selects the theme fallback below.
                val borderColor: j1.q_2? = if (teamColor == null) {
                    null
                } else {
                    val resolved = teamColor.resolve(composerImpl)
                    j1.q_2(resolved)
                }
                composerImpl.u(false)
                composerImpl.b0(1859681348)
                // Without a team colour the border falls back to the theme colour.
                val color = if (borderColor == null) {
                    (composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).g()
                } else {
                    borderColor.a_3
                }
                composerImpl.u(false)
                val shape = i0.h_2.a
                // The same shape value goes to both the 2.5-wide bordered modifier and the outer
                // call wrapping it, so both use one outline.
                val imageModifier = androidx.compose.ui.draw.a.b(
                    androidx.compose.foundation.a.g(imageSize, borderWidth, color, shape), shape,
                )
                val topPadding = 4f
                val textSpacing = topPadding
                // player_placeholder is resolved three times and passed in three separate argument
                // positions of the image call.
                w7.t_2.d(
                    imageUrl, null, androidx.compose.foundation.layout.a.u(imageModifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
                    jb.i_2.V0(R.drawable.player_placeholder, composerImpl), jb.i_2.V0(R.drawable.player_placeholder, composerImpl),
                    jb.i_2.V0(R.drawable.player_placeholder, composerImpl), null, null, null, e1.a.i, w1.k_2.c, 0.0f,
                    null, 0, composerImpl, 805605424, 6, 14784,
                )
                if (!(1.0f > 0.0)) {
                    val message = g8.f_2.j("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The weight 1.0 has just passed the greater-than-zero check. Together with true,
                // it is applied to baseModifier and becomes the modifier of the text column
                // between the image and the trailing icon.
                val weightModifier: LayoutWeightElement = wi.f_2.d(1.0f, true, baseModifier)
                val columnArrangement = b0.m_2.g(textSpacing)
                val columnAlignment = e1.a.t
                composerImpl.b0(-483455358)
                val columnPolicy = b0.b0_2.a(columnArrangement, columnAlignment, composerImpl)
                composerImpl.b0(-1323940314)
                val columnKey = composerImpl.N
                val columnLocals = composerImpl.o()
                val columnContent = androidx.compose.ui.layout.a.l(weightModifier)
                // Reuses the applier result computed for the row instead of testing again.
                if (!validApplier) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                di.i0_2.I2(composerImpl, columnPolicy, setMeasurePolicy)
                di.i0_2.I2(composerImpl, columnLocals, setLocals)
                if (composerImpl.M || composerImpl.F() != columnKey) {
                    pa.l_2.p(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                // The row's content went through pa.l_2.s, but the column content is invoked
                // directly with an s2_2 scope, and b0(2058660585) follows it.
                columnContent.invoke(s2_2(composerImpl), composerImpl, 0)
                composerImpl.b0(2058660585)
                // The full name is first and last name joined by one space.
                val fullName = player.firstName + " " + player.lastName
                val typography: r3_2 = x4_2.a
                p4_2.b(
                    fullName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    jb.g_2.Z3((composerImpl.l(typography) as w4_2).j), composerImpl, 0, 3120, 55294,
                )
                val locale = Locale.ROOT
                // Locale.ROOT keeps the upper-casing independent of the device language, so the
                // same position string always yields the same capitals.
                val position = player.position.uppercase(locale)
                p4_2.b(
                    position, ColumnScope.a(baseModifier, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    (composerImpl.l(typography) as w4_2).o, composerImpl, 0, 3072, 57340,
                )
                // Four closing calls end the column. The icon is emitted after them, and pa.l_2.u
                // then closes the row, so the icon is the row's last child.
                composerImpl.u(false)
                composerImpl.u(true)
                composerImpl.u(false)
                composerImpl.u(false)
                androidx.compose.material3.c1_2.b(
                    nh.a.p0(), null, androidx.compose.foundation.layout.e_2.i(baseModifier, 20f),
                    0L, composerImpl, 432, 8,
                )
                pa.l_2.u(composerImpl, false, true, false, false)
            }
        }
    }

    /**
     * Draws lazy-list items for cases 3–6 and 15–23, where 23 is the else branch. Every case here
     * except 21 uses the plain changed test; case 21 also folds in whether scope changed.
     */
    fun itemContent(scope: androidx.compose.foundation.lazy.a, composer: t0.l_2, changed: Int) {
        val empty = t0.k_2.h
        val baseModifier = e1.m_2.c
        when (caseIndex) {
            3 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // header!! makes a non-null header a precondition: an Article without one throws
                // NullPointerException here.
                val header = (first as Article).header!!
                val shapes: r3_2 = l2_2.a_3
                val composerImpl = composer as t0.z_2
                val modifier = androidx.compose.ui.draw.a.b(baseModifier, (composerImpl.l(shapes) as k2_2).d)
                composerImpl.b0(-198068280)
                val onEvent = second as (Any?) -> Unit
                val eventChanged = composerImpl.h(onEvent)
                var remembered = composerImpl.F()
                // The click wrapper s.q0_2(13, onEvent) is rebuilt only when h(onEvent) reports a
                // change or the sentinel appears; otherwise the stored wrapper is reused.
                if (eventChanged || remembered === empty) {
                    remembered = s.q0_2(13, onEvent)
                    composerImpl.n0(remembered)
                }
                val onClick = remembered as (Any?) -> Unit
                composerImpl.u(false)
                jb.g_2.U(header, modifier, false, false, onClick, null, null, composer, 8, 108)
            }
            4 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val header = (first as FeedState).header
                val shapes: r3_2 = l2_2.a_3
                val composerImpl = composer as t0.z_2
                val modifier = androidx.compose.ui.draw.a.b(baseModifier, (composerImpl.l(shapes) as k2_2).d)
                // Two wrappers are kept from the same onEvent, with s.q0_2 tags 14 and 15. Each
                // has its own check, so a new onEvent rebuilds both.
                composerImpl.b0(-198067751)
                val onEvent = second as (Any?) -> Unit
                val eventChanged = composerImpl.h(onEvent)
                var remembered = composerImpl.F()
                if (eventChanged || remembered === empty) {
                    remembered = s.q0_2(14, onEvent)
                    composerImpl.n0(remembered)
                }
                val onPrimaryClick = remembered as (Any?) -> Unit
                composerImpl.u(false)
                composerImpl.b0(-198067655)
                val eventChangedAgain = composerImpl.h(onEvent)
                var rememberedSecond = composerImpl.F()
                if (eventChangedAgain || rememberedSecond === empty) {
                    rememberedSecond = s.q0_2(15, onEvent)
                    composerImpl.n0(rememberedSecond)
                }
                val onSecondaryClick = rememberedSecond as (Any?) -> Unit
                composerImpl.u(false)
                // Here the call passes true, true and two wrappers, where case 3 passes false,
                // false and a single onClick.
                jb.g_2.U(header, modifier, true, true, null, onPrimaryClick, onSecondaryClick, composer, 3464, 16)
            }
            5 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // The counter in first is read and then advanced. With h at 3, this item gets
                // index 3 and leaves h at 4, so the next item composed with the same counter gets
                // 4.
                val index = (first as kotlin.jvm.internal.b0_2).h++
                val article = second as Article
                val categoryName = article.category?.name
                val title = article.title
                val tags = article.tags
                val tagItems = tags?.items
                val tagLabels: ArrayList<Any?>?
                if (tagItems != null) {
                    val iterable = tagItems as Iterable<*>
                    tagLabels = ArrayList(lh.q_2.r2(iterable, 10))
                    for (tag in iterable) {
                        tagLabels.add((tag as Tag).label)
                    }
                } else {
                    tagLabels = null
                }
                x7.n_2.c("article", index, null, categoryName, title, tagLabels, null, null, null, composer, 262150, 452)
            }
            6 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val borderWidth = 1f
                val colorScheme: r3_2 = androidx.compose.material3.d0_2.a_3
                // The outline colour from the scheme's m() makes a BorderSide of width 1, and the
                // same side object is passed three times.
                val outlineColor = ((composer as t0.z_2).l(colorScheme) as androidx.compose.material3.b0_2).m()
                val border = BorderSide(borderWidth, outlineColor)
                val modifier = x7.n_2.w0(
                    androidx.compose.foundation.a.e(
                        baseModifier,
                        if (androidx.compose.foundation.a.m(composer)) AppColors.darkSurface else j1.q_2.f,
                        j1.l0_2.a,
                    ),
                    border, border, border, 2,
                )
                val entry = first as ListEntry
                gm.b_2.n0(modifier, entry.label, entry.value, null, second as (Any?) -> Unit, composer, 3648, 0)
            }
            15 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val header = first as SectionHeader
                val shapes: r3_2 = l2_2.a_3
                val composerImpl = composer as t0.z_2
                // Shape c is used here, while cases 3 and 4 use d.
                val modifier = androidx.compose.ui.draw.a.b(baseModifier, (composerImpl.l(shapes) as k2_2).c)
                composerImpl.b0(567388882)
                val onEvent = second as (Any?) -> Unit
                val eventChanged = composerImpl.h(onEvent)
                var remembered = composerImpl.F()
                if (eventChanged || remembered === empty) {
                    // The two wrappers come from se.k_2 with 0 and 1. Each is rebuilt on its own
                    // check when onEvent changes.
                    remembered = se.k_2(0, onEvent)
                    composerImpl.n0(remembered)
                }
                val onPrimaryClick = remembered as (Any?) -> Unit
                composerImpl.u(false)
                composerImpl.b0(567388962)
                val eventChangedAgain = composerImpl.h(onEvent)
                var rememberedSecond = composerImpl.F()
                if (eventChangedAgain || rememberedSecond === empty) {
                    rememberedSecond = se.k_2(1, onEvent)
                    composerImpl.n0(rememberedSecond)
                }
                val onSecondaryClick = rememberedSecond as (Any?) -> Unit
                composerImpl.u(false)
                jb.g_2.U(header, modifier, true, true, null, onPrimaryClick, onSecondaryClick, composer, 3464, 16)
            }
            16 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val matchStats = (first as GarreMexState).stats
                // A null stats or null entries value falls back to lh.v_2.h, so fc.a.h0 never
                // receives null from this line.
                val entries = matchStats?.entries ?: lh.v_2.h
                fc.a.h0(entries, second as (Any?) -> Unit, composer, 8)
            }
            17 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val matchStats = first as MatchStats?
                val summary = matchStats?.summary
                val state = second as GarreMexState
                val homeColor = state.homeColor
                val awayColor = state.awayColor
                val match = state.match
                // Team names fall back to "" when the match, the team or its name is null, so both
                // names reach fc.a.v0 as non-null strings.
                val homeName = match?.homeTeam?.name ?: ""
                var awayName = ""
                if (match != null) {
                    val awayTeam = match.awayTeam
                    if (awayTeam != null) {
                        val name = awayTeam.name
                        if (name != null) {
                            awayName = name
                        }
                    }
                }
                val currentStats = state.stats
                fc.a.v0(
                    summary, homeColor, awayColor, homeName, awayName,
                    if (currentStats != null) currentStats.hasData else false, state.config, composer, 8, 0,
                )
            }
            18 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val items = first as List<*>
                val matchStats = second as MatchStats?
                jb.g_2.a1(items, matchStats?.home, matchStats?.away, composer, 584)
            }
            19 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Both filters are read from their MutableState holders on each run, so a new
                // value in either holder shows on the next run.
                val leaderState: q3_2 = first as MutableState
                val leaderFilter = leaderState.value as LeaderFilter
                val teamState: q3_2 = second as MutableState
                val teamFilter = teamState.value as TeamFilter
                val composerImpl = composer as t0.z_2
                composerImpl.b0(773528504)
                var remembered = composerImpl.F()
                // No input is compared here. The change handler zc.e_2(21, teamState, leaderState)
                // is built only when the sentinel is seen, so it keeps the two holders it was
                // first given.
                if (remembered === empty) {
                    remembered = zc.e_2(21, teamState, leaderState)
                    composerImpl.n0(remembered)
                }
                val onChange = remembered as (Any?) -> Unit
                composerImpl.u(false)
                jb.g_2.S0(leaderFilter, teamFilter, onChange, composerImpl, 384)
            }
            20 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val fixture = first as FixtureItem
                // fixture must be a MatchFixture; any other FixtureItem fails this cast before
                // anything is drawn.
                val card = (fixture as MatchFixture).card
                val composerImpl = composer as t0.z_2
                composerImpl.b0(-310318719)
                val onEvent = second as (Any?) -> Unit
                // Boolean or does not short-circuit, so both h(onEvent) and f(fixture) always run.
                // The wrapper ke.n0(9, onEvent, fixture) is rebuilt when either one reports a
                // change.
                val inputsChanged = composerImpl.h(onEvent) or composerImpl.f(fixture)
                var remembered = composerImpl.F()
                if (inputsChanged || remembered === empty) {
                    remembered = ke.n0(9, onEvent, fixture)
                    composerImpl.n0(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.u(false)
                jb.g_2.p0(card, null, false, false, null, onClick, composerImpl, 8, 30)
            }
            21 -> {
                // This is the only item case that derives dirty with the scope. Changed 16 with an
                // unchanged scope gives 18, which may skip; a changed scope gives 20, so the body
                // runs.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as t0.z_2).f(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.lazy.a.a(scope)
                val entry = first as Map.Entry<*, *>
                val title = (entry.key as Club).displayName()
                // The same a.m(composer) flag that picks the background in case 6 is passed to
                // logoUrl, and a null result becomes "".
                var logoUrl = (entry.key as Club).logoUrl(androidx.compose.foundation.a.m(composer))
                if (logoUrl == null) {
                    logoUrl = ""
                }
                val composerImpl = composer as t0.z_2
                composerImpl.b0(54231494)
                // entry.value must iterate AlertOption values. Each labelRes is resolved in order,
                // and the labels go to R2 to form the subtitle.
                val options = entry.value as Iterable<*>
                val labels = ArrayList<Any?>(lh.q_2.r2(options, 10))
                for (option in options) {
                    labels.add(di.i0_2.N2((option as AlertOption).labelRes, composer))
                }
                composerImpl.u(false)
                val subtitle = lh.t_2.R2(labels, null, null, null, null, 63)
                val onEvent = second as (Any?) -> Unit
                // ke.n0(12, onEvent, entry) is created fresh on every run, unlike the stored
                // wrappers in the other cases.
                SettingsRows.item(modifier, title, subtitle, logoUrl, 0, false, false, ke.n0(12, onEvent, entry), composer, 0, 112)
            }
            22 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val formatArgs = arrayOfNulls<Any>(1)
                val competition = first as Competition
                formatArgs[0] = competition.name
                // The competition name is the only format argument for
                // notifications_add_competition.
                val label = di.i0_2.O2(R.string.notifications_add_competition, formatArgs, composer)
                val onEvent = second as (Any?) -> Unit
                SettingsRows.item(
                    null, label, null, null, R.drawable.ic_plus, false, false,
                    c0.r_2(onEvent, 12, competition, label), composer, 0, 109,
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val contextLocal: r3_2 = androidx.compose.ui.platform.p0_2.b
                val context = (composer as t0.z_2).l(contextLocal) as Context
                val modifier = androidx.compose.foundation.layout.a.s(baseModifier, 0.0f, 16f, 1)
                val label = di.i0_2.N2(R.string.notifications_all_nrl, composer)
                // The sizes are compared, not the contents. With five Alert values, five entries
                // in selected set allSelected to true and four leave it false.
                val allSelected = (first as NotificationSettingsState).selected.size == Alert.values().size
                val onEvent = second as (Any?) -> Unit
                // notificationsettings.r_2 captures onEvent and the Context read above, with 0 as
                // its last argument.
                jb.g_2.B1(modifier, label, allSelected, false, false, notificationsettings.r_2(onEvent, context, 0), composer, 24582, 8)
            }
        }
    }

    /**
     * Draws grid items for case 8 and for the else branch, 9. Both use the plain changed test and
     * keep one click wrapper that is checked against onEvent.
     */
    fun gridItemContent(scope: d0.r_2, composer: t0.l_2, changed: Int) {
        val empty = t0.k_2.h
        when (caseIndex) {
            8 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // enabled is true only when first is null; any non-null kh.i_2 turns it off.
                var enabled = true
                if ((first as kh.i_2?) != null) {
                    enabled = false
                }
                val composerImpl = composer as t0.z_2
                composerImpl.b0(-1099256980)
                val onEvent = second as (Any?) -> Unit
                val eventChanged = composerImpl.h(onEvent)
                var remembered = composerImpl.F()
                if (eventChanged || remembered === empty) {
                    remembered = s.q0_2(28, onEvent)
                    composerImpl.n0(remembered)
                }
                val onClick = remembered as (Any?) -> Unit
                composerImpl.u(false)
                x7.n_2.a0(null, enabled, onClick, composerImpl, 6)
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val club = first as Club?
                val noClubSelected = (if (club != null) club.clubId() else null) == null
                val composerImpl = composer as t0.z_2
                composerImpl.b0(-576721872)
                val onEvent = second as (Any?) -> Unit
                val eventChanged = composerImpl.h(onEvent)
                val remembered = composerImpl.F()
                // F() is read once. wi.f_2.o(2, onEvent, ...) replaces the stored value only when
                // h(onEvent) reports a change or the sentinel appears.
                val onClick = (
                    if (eventChanged || remembered === empty) wi.f_2.o(2, onEvent, composerImpl) else remembered
                    ) as (Any?) -> Unit
                composerImpl.u(false)
                x7.n_2.e0(null, noClubSelected, false, onClick, composerImpl, 6, 4)
            }
        }
    }

    /**
     * Applies a filter choice to the stats view model in first and then reports it to analytics.
     * Case 27 uses the players types; every other index takes the teams branch.
     */
    fun onStatsFilterSelected(competition: FilterOption, season: FilterOption, stat: Stat) {
        val target = TrackingTarget.DEFAULT
        var categoryTitle = ""
        when (caseIndex) {
            27 -> {
                val viewModel = first as StatsPlayersViewModel
                // The action is handled before the state is read, so the category title comes from
                // currentState() after handleAction returns. The last argument is 0 here and 1 in
                // the teams branch.
                viewModel.handleAction(StatsFilterSelected(competition, season, stat, 0))
                val categories = (viewModel.currentState() as PlayersState).categories
                // getOrNull keeps an out-of-range selectedCategoryIndex from throwing. With three
                // categories and index 5, group is null and categoryTitle stays "".
                val group = categories.getOrNull((viewModel.selectedCategoryIndex.value as Number).toInt()) as StatGroup?
                if (group != null) {
                    val title = group.title
                    if (title != null) {
                        categoryTitle = title
                    }
                }
                // second must be a PlayersTabSelected; any other PlayersTab fails the cast before
                // the event is built.
                val tabLabel = ((second as PlayersTab) as PlayersTabSelected).item.label
                val competitionId = competition.id
                val seasonId = season.id
                val event = StatsPlayersFilterEvent(competitionId, seasonId, categoryTitle, tabLabel)
                // The event carries the competition and season ids, the category title and the tab
                // label, and is tracked with TrackingTarget.DEFAULT.
                viewModel.analytics.track(event, target)
            }
            else -> {
                val viewModel = first as StatsTeamsViewModel
                // The teams branch keeps the same order as the players branch: act, read state,
                // then track.
                viewModel.handleAction(StatsFilterSelected(competition, season, stat, 1))
                val categories = (viewModel.currentState() as TeamsState).categories
                // The same getOrNull rule applies, so a missing group or a null title leaves
                // categoryTitle as "".
                val group = categories.getOrNull((viewModel.selectedCategoryIndex.value as Number).toInt()) as StatGroup?
                if (group != null) {
                    val title = group.title
                    if (title != null) {
                        categoryTitle = title
                    }
                }
                // second must be a TeamsTabSelected; any other TeamsTab fails the cast before the
                // event is built.
                val tabLabel = ((second as TeamsTab) as TeamsTabSelected).item.label
                val competitionId = competition.id
                val seasonId = season.id
                val event = StatsTeamsFilterEvent(competitionId, seasonId, categoryTitle, tabLabel)
                viewModel.analytics.track(event, target)
            }
        }
    }
}
