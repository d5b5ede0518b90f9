/*
 * Emits three kinds of stats-screen content from one class, chosen by the kind that one of three
 * public constructors fixes. Each constructor stores its arguments in the shared subject and extra
 * slots, and invoke casts them back to the types its branch expects, so the pairing of kind with
 * argument types must stay in step between constructor and branch. Every branch first runs the
 * same skip test on changed, then builds its layout through the composer. Callbacks handed to
 * child widgets are either created on each run or kept in the composer's stored slots and rebuilt
 * only when their inputs change.
 */
package app.garremex

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.d0_2
import androidx.compose.material3.k2_2
import androidx.compose.material3.l2_2
import androidx.compose.material3.p4_2
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Applier
import app.model.DetailedMatch
import callbacks.ArgumentCallback
import com.symetia.nrl.R
import headers.Headers
import helpers.ComposeHelpers
import icons.IconSlots
import java.util.Locale
import app.ui.util.w0_2
import outlines.ComposerOutlines
import shortcuts.Shortcuts
import stats.StatsPlayer
import app.article.ui.r3_2
import app.article.ui.u1_2
import textutil.StringOutlines
import theme.PlayerColor
import toggles.ToggleCallback
import w1.j0_2
import widgets.MatchWidgets
import widgets.WidgetSupport

/**
 * Composable content used by the stats screens. The [kind] picks the variant:
 * 0 is the bottom match card, 1 is a player slot (selected player or a select prompt)
 * and 2 is the header with the stats tabs.
 */
class StatsTabContent private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val onAction: (Any?) -> Unit,
    private val extra: Any?,
    private val flag: Boolean
) : (t0.l_2, Int) -> Unit {

    /**
     * Kind 0: the BoxScope goes into subject and the match into extra; both are cast back in the
     * first branch.
     */
    constructor(scope: BoxScope, onAction: (Any?) -> Unit, match: DetailedMatch, flag: Boolean) :
        this(0, scope, onAction, match, flag)

    /**
     * Kind 1: player goes into subject and color into extra, and either may be null; a null player
     * selects the prompt, a null color the theme border colour.
     */
    constructor(player: StatsPlayer?, onAction: (Any?) -> Unit, flag: Boolean, color: PlayerColor?) :
        this(1, player, onAction, color, flag)

    /**
     * Kind 2: pagerState goes into subject and the coroutine scope into extra, read back by the
     * else branch.
     */
    constructor(onAction: (Any?) -> Unit, flag: Boolean, pagerState: f0.k0_2, scope: kotlinx.coroutines.CoroutineScope) :
        this(2, pagerState, onAction, scope, flag)

    override fun invoke(composer: t0.l_2, changed: Int) {
        // t0.k_2.h is compared by identity with F() results; a match forces the stored callback to
        // be rebuilt.
        val empty = t0.k_2.h
        val zero: Int = 0
        val modifier = e1.m_2.c
        // Because the primary constructor is private, kind is only ever 0, 1 or 2, and the else
        // branch serves 2.
        when (kind) {
            0 -> {
                // Returns at once when changed and 0xb equals 2 and C() holds; e.g. changed = 2
                // can return early if C() holds, while changed = 3 always builds the content.
                if ((changed and 0xb) == 2) {
                    val impl = composer as t0.z_2
                    if (impl.C()) {
                        impl.V()
                        return
                    }
                }
                val match = extra as DetailedMatch
                // onClick is a new ArgumentCallback on every run, not kept in a slot like the
                // kind-1 callbacks.
                val onClick = ArgumentCallback(5, onAction, match)
                val aligned = (subject as BoxScope).a(androidx.compose.foundation.layout.e_2.d(modifier, 1.0f), e1.a.o)
                val padding = 16f
                // Padding of 16 is given for three values and 32 for the second, layered on the
                // aligned full-width modifier from the BoxScope.
                val padded = androidx.compose.foundation.layout.a.t(aligned, padding, 32f, padding, padding)
                val shapesLocal: r3_2 = l2_2.a_3
                val impl = composer as t0.z_2
                val shape: i0.a = (impl.l(shapesLocal) as k2_2).d
                val colorsLocal: r3_2 = d0_2.a_3
                // Shape and both colours come from impl.l on l2_2.a_3 and d0_2.a_3, read fresh
                // each run; the inner slot is a MatchSheetContent carrying the match and flag.
                w0_2.a(
                    onClick, padded, null, shape, (impl.l(colorsLocal) as androidx.compose.material3.b0_2).k(),
                    (impl.l(colorsLocal) as androidx.compose.material3.b0_2).d(), null,
                    ComposeHelpers.composableLambda(composer, 1702192257, MatchSheetContent(match, flag, 0)),
                    composer, 12582912, 68
                )
                return
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as t0.z_2
                    if (impl.C()) {
                        impl.V()
                        return
                    }
                }
                val fillSize = androidx.compose.foundation.layout.e_2.c(modifier, 1.0f)
                val edge = 8f
                val top = 12f
                // edge 8 is passed for the first, third and fourth values and top 12 for the
                // second, on top of the fill-size modifier.
                val padded = androidx.compose.foundation.layout.a.t(fillSize, edge, top, edge, edge)
                val player = subject as StatsPlayer?
                val color = extra as PlayerColor?
                val impl = composer as t0.z_2
                impl.b0(733328855)
                val boxPolicy: j0_2 = b0.v_2.c(e1.a.h, false, impl)
                impl.b0(-1323940314)
                val hash = impl.N
                val locals: u1_2 = impl.o()
                val factory: y1.l_2 = y1.m_2.b
                val content: a1.b_2 = androidx.compose.ui.layout.a.l(padded)
                // The applier check runs once and its result is reused for the two nested columns
                // below; a failure throws before the box node exists.
                val validApplier = impl.a_3 is Applier<*>
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.e0()
                if (impl.M) {
                    impl.n(factory)
                } else {
                    impl.p0()
                }
                val setPolicy: y1.k_2 = y1.m_2.f
                ComposeHelpers.setNodeValue(impl, boxPolicy, setPolicy)
                val setLocals: y1.k_2 = y1.m_2.e
                ComposeHelpers.setNodeValue(impl, locals, setLocals)
                val setHash: y1.k_2 = y1.m_2.i
                if (impl.M || impl.F() != hash) {
                    ComposerOutlines.applyCompositeKeyHash(hash, impl, hash, setHash)
                }
                ComposerOutlines.invokeContent(impl, content, impl, zero, 2058660585)
                // boxScope is the one scope object used to place the player box, the prompt box
                // and the clear button.
                val boxScope = androidx.compose.foundation.layout.b_2.a_3
                impl.b0(1958388279)
                val centerHorizontally: e1.e_2 = e1.a.u
                val center: e1.g_2 = e1.a.l
                // result stays null when there is no player and becomes Unit after the player
                // column; the prompt block below keys on that null, so exactly one of the two is
                // emitted.
                val result: Unit?
                if (player == null) {
                    result = null
                } else {
                    // Selected player: photo, name and position, with a button to clear the slot.
                    impl.b0(-1245147038)
                    val playerBox = boxScope.a(androidx.compose.foundation.layout.e_2.c(modifier, 1.0f), center)
                    impl.b0(1489474950)
                    // Kotlin's or does not short-circuit, so h and f are both called on every run;
                    // the ArgumentCallback is rebuilt and stored through n0 when either reports a
                    // change or the slot holds the sentinel.
                    val invalid = impl.h(onAction) or impl.f(player)
                    var remembered = impl.F()
                    if (invalid || remembered === empty) {
                        remembered = ArgumentCallback(16, onAction, player)
                        impl.n0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onPlayerClick = remembered as () -> Unit
                    impl.u(false)
                    // onPlayerClick, the stored callback for this player, is passed into the
                    // modifier chain built on playerBox.
                    val clickable = androidx.compose.foundation.a.k(playerBox, false, null, onPlayerClick, 7)
                    val spacing = 4f
                    val arrangement: b0.h_2 = b0.m_2.g(spacing)
                    impl.b0(-483455358)
                    // The column arrangement uses the spacing of 4 together with the e1.a.u
                    // alignment held in centerHorizontally.
                    val columnPolicy: j0_2 = b0.b0_2.a(arrangement, centerHorizontally, impl)
                    impl.b0(-1323940314)
                    val columnHash = impl.N
                    val columnLocals: u1_2 = impl.o()
                    val columnContent: a1.b_2 = androidx.compose.ui.layout.a.l(clickable)
                    if (!validApplier) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.e0()
                    if (impl.M) {
                        impl.n(factory)
                    } else {
                        impl.p0()
                    }
                    ComposeHelpers.setNodeValue(impl, columnPolicy, setPolicy)
                    ComposeHelpers.setNodeValue(impl, columnLocals, setLocals)
                    if (impl.M || impl.F() != columnHash) {
                        ComposerOutlines.applyCompositeKeyHash(columnHash, impl, columnHash, setHash)
                    }
                    ComposerOutlines.invokeContent(impl, columnContent, impl, zero, 2058660585)
                    val imageUrl = player.imageUrl
                    val imageSize = androidx.compose.foundation.layout.e_2.i(modifier, 64f)
                    val borderWidth = 2.5f
                    impl.b0(-410854925)
                    val customColor: j1.q_2?
                    if (color == null) {
                        customColor = null
                    } else {
                        val value = color.resolve(impl)
                        customColor = j1.q_2(value)
                    }
                    impl.u(false)
                    impl.b0(-410854933)
                    // With no custom colour the border falls back to g() of the theme colours from
                    // d0_2.a_3; otherwise the wrapped value is unwrapped again through a_3.
                    val borderColor = if (customColor == null) {
                        (impl.l(d0_2.a_3) as androidx.compose.material3.b0_2).g()
                    } else {
                        customColor.a_3
                    }
                    impl.u(false)
                    val circle: i0.g_2 = i0.h_2.a
                    // The photo request gets imageUrl and a modifier built from size 64 with a 2.5
                    // border in borderColor, the circle shape being passed twice in that chain;
                    // the same placeholder drawable fills three painter slots.
                    w7.t_2.d(
                        imageUrl, null,
                        androidx.compose.foundation.layout.a.u(
                            androidx.compose.foundation.a.e(
                                androidx.compose.ui.draw.a.b(
                                    androidx.compose.foundation.a.g(imageSize, borderWidth, borderColor, circle),
                                    circle
                                ),
                                (impl.l(d0_2.a_3) as androidx.compose.material3.b0_2).a(), j1.l0_2.a
                            ),
                            0.0f, spacing, 0.0f, 0.0f, 13
                        ),
                        WidgetSupport.painterResource(R.drawable.player_placeholder, impl),
                        WidgetSupport.painterResource(R.drawable.player_placeholder, impl),
                        WidgetSupport.painterResource(R.drawable.player_placeholder, impl), null, null, null,
                        e1.a.i, w1.k_2.c, 0.0f, null, 0, impl, 805605424, 6, 14784
                    )
                    // Initial of the first name followed by the last name.
                    val name = StringOutlines.concat(lk.n_2.t3(1, player.firstName), ". ")
                        .append(player.lastName).toString()
                    val typography: r3_2 = x4_2.a
                    p4_2.b(
                        name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        MatchWidgets.emphasise((impl.l(typography) as w4_2).k), impl, 0, 3120, 55294
                    )
                    val locale = Locale.ROOT
                    // Locale.ROOT keeps the uppercasing independent of the device language, so
                    // "centre" always becomes "CENTRE".
                    val position = player.position.uppercase(locale)
                    p4_2.b(
                        position, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        (impl.l(typography) as w4_2).o, impl, 0, 3120, 55294
                    )
                    ComposerOutlines.endGroups(impl, false, true, false, false)
                    impl.b0(1489476311)
                    // As with the player click, both h(onAction) and g(flag) run every time; a new
                    // ToggleCallback is stored via n0 when either changed or the slot holds the
                    // sentinel.
                    val toggleInvalid = impl.h(onAction) or impl.g(flag)
                    var toggle = impl.F()
                    if (toggleInvalid || toggle === empty) {
                        toggle = ToggleCallback(onAction, flag, 2)
                        impl.n0(toggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClear = toggle as () -> Unit
                    impl.u(false)
                    // The clear button's modifier is built from a.q(modifier, 4) with size 28,
                    // placed in the box at e1.a.j, and it calls onClear.
                    ComposeHelpers.IconButton(
                        onClear,
                        boxScope.a(
                            androidx.compose.foundation.layout.e_2.i(
                                androidx.compose.foundation.layout.a.q(modifier, spacing), 28f
                            ),
                            e1.a.j
                        ),
                        false, null, null, IconSlots.clearIcon, impl, 196608, 28
                    )
                    impl.u(false)
                    result = Unit
                }
                impl.u(false)
                impl.b0(-1921690866)
                // Reached with result null only when player is null, so the prompt replaces the
                // player column rather than stacking with it.
                if (result == null) {
                    // No player yet: prompt to select one.
                    impl.b0(1039516679)
                    val promptBox = boxScope.a(androidx.compose.foundation.layout.e_2.c(modifier, 1.0f), center)
                    val arrangement: b0.h_2 = b0.m_2.g(top)
                    impl.b0(-483455358)
                    val columnPolicy: j0_2 = b0.b0_2.a(arrangement, centerHorizontally, impl)
                    impl.b0(-1323940314)
                    val columnHash = impl.N
                    val columnLocals: u1_2 = impl.o()
                    val columnContent: a1.b_2 = androidx.compose.ui.layout.a.l(promptBox)
                    if (!validApplier) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.e0()
                    if (impl.M) {
                        impl.n(factory)
                    } else {
                        impl.p0()
                    }
                    ComposeHelpers.setNodeValue(impl, columnPolicy, setPolicy)
                    ComposeHelpers.setNodeValue(impl, columnLocals, setLocals)
                    if (impl.M || impl.F() != columnHash) {
                        ComposerOutlines.applyCompositeKeyHash(columnHash, impl, columnHash, setHash)
                    }
                    ComposerOutlines.invokeContent(impl, columnContent, impl, zero, 2058660585)
                    impl.b0(1115599208)
                    // The select action is reused unless onAction changed or the slot holds the
                    // sentinel; then rememberSelectAction supplies it, with no explicit n0 here.
                    val invalid = impl.h(onAction)
                    val remembered = impl.F()
                    @Suppress("UNCHECKED_CAST")
                    val onSelect = (
                        if (invalid || remembered === empty) {
                            Shortcuts.rememberSelectAction(28, onAction, impl)
                        } else {
                            remembered
                        }
                        ) as () -> Unit
                    impl.u(false)
                    ComposeHelpers.IconButton(
                        onSelect, androidx.compose.foundation.layout.e_2.i(modifier, 64f), false, null, null,
                        IconSlots.selectIcon, impl, 196656, 28
                    )
                    // The format argument is 1 when flag is true and 2 otherwise, e.g. flag false
                    // fills the select-player text with 2.
                    p4_2.b(
                        ComposeHelpers.stringResource(
                            R.string.stats_tab_select_player, arrayOf<Any?>(if (flag) 1 else 2), impl
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        MatchWidgets.highlight((impl.l(x4_2.a) as w4_2).l), impl, 0, 3120, 55294
                    )
                    ComposerOutlines.endGroups(impl, false, true, false, false)
                    impl.u(false)
                }
                // endGroups and u(false) run on both the player and prompt paths before the branch
                // returns.
                ComposerOutlines.endGroups(impl, false, false, true, false)
                impl.u(false)
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as t0.z_2
                    if (impl.C()) {
                        impl.V()
                        return
                    }
                }
                // The casts throw ClassCastException unless the third constructor received an
                // f0.i0_2 as its pager state and a CoroutineScope.
                val pagerState = subject as f0.i0_2
                val scope = extra as kotlinx.coroutines.CoroutineScope
                val impl = composer as t0.z_2
                impl.b0(-483455358)
                val columnPolicy: j0_2 = b0.b0_2.a(b0.m_2.c, e1.a.t, impl)
                impl.b0(-1323940314)
                val hash = impl.N
                val locals: u1_2 = impl.o()
                val factory: y1.l_2 = y1.m_2.b
                // Unlike kinds 0 and 1, this column's modifier is the bare base modifier with no
                // padding or size.
                val content: a1.b_2 = androidx.compose.ui.layout.a.l(modifier)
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
                if (impl.M || impl.F() != hash) {
                    ComposerOutlines.applyCompositeKeyHash(hash, impl, hash, setHash)
                }
                ComposerOutlines.invokeContent(impl, content, impl, zero, 2058660585)
                impl.b0(1712517699)
                // The header callback is rebuilt by rememberBackAction only when h(onAction)
                // reports a change or the slot holds the sentinel.
                val invalid = impl.h(onAction)
                val remembered = impl.F()
                @Suppress("UNCHECKED_CAST")
                val onHeaderAction = (
                    if (invalid || remembered === empty) {
                        Shortcuts.rememberBackAction(6, onAction, impl)
                    } else {
                        remembered
                    }
                    ) as () -> Unit
                impl.u(false)
                // BackHeader receives the stored callback; the tabs that follow get the full-width
                // modifier, the label list, pagerState and scope.
                Headers.BackHeader(onHeaderAction, impl, 0, 0)
                // The match-ups tab is only listed when the flag is set.
                MatchWidgets.StatsTabs(
                    androidx.compose.foundation.layout.e_2.d(modifier, 1.0f),
                    lh.p_2.B2(
                        arrayOf<Int?>(
                            R.string.stats_tab_players, R.string.stats_tab_teams,
                            if (flag) R.string.stats_tab_match_ups else null
                        )
                    ),
                    pagerState, scope, impl, 4102, 0
                )
                // This branch ends with a single endGroups call and no trailing u(false), unlike
                // the player branch.
                ComposerOutlines.endGroups(impl, false, true, false, false)
                return
            }
        }
    }
}
