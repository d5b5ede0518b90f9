/*
 * Declares an abstract type that joins the Encoder, CompositeEncoder and ImageCallback contracts
 * but adds members only in its companion: mutable static fields plus three static functions
 * exposed to Java. Two of the functions are composables that receive the composer and change masks
 * as arguments and drive the composer directly. They open nested layout blocks in a fixed node
 * sequence and keep stored values between paired b0 and u(false) calls. Each composable ends by
 * putting an object built from its own arguments into the scope returned by w(), when there is
 * one. The third function turns a failed reflection lookup into null.
 */
package app.ui3

import androidx.compose.foundation.layout.e_2
import androidx.compose.material3.Typography
import androidx.compose.material3.b0_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.l4_2
import androidx.compose.material3.p4_2
import androidx.compose.material3.t4_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Applier
import b0.j1_2
import androidx.compose.foundation.layout.RowScope
import b0.l1_2
import b0.v_2
import app.ui.ScreenLambda
import di.i0_2
import dl.CompositeEncoder
import dl.Encoder
import e1.m_2
import h0.SelectionSemanticsLambda
import app.navigation.ImageCallback
import i0.h_2
import j1.l0_2
import j1.q_2
import java.lang.reflect.Method
import jb.ComposeSections
import n1.f_2
import nk.CoroutineScope
import org.json.JSONObject
import pa.GroupOutlines
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsTabSlots
import app.article.ui.Composer
import app.article.ui.ComposerImpl
import app.article.ui.k_2
import app.article.ui.s2_2
import playback.analytics.ContentWrapper
import wi.ComposeOutlines
import app.ads.VisibilityContentLambda

/*
 * Shared encoder state plus the selectable row, the statistics top bar and a reflection helper.
 * The composables take the composer and the changed/default bit masks explicitly.
 */
abstract class AbstractEncoder : Encoder, CompositeEncoder, ImageCallback {

    companion object {
        @JvmField
        var defaultEnabled: Boolean = true

        @JvmField
        var cachedInstance: f_2? = null

        @JvmField
        var cachedFlag: Boolean? = null

        @JvmField
        var primaryMap: Map<*, *>? = null

        @JvmField
        var secondaryMap: Map<*, *>? = null

        @JvmField
        var extraMap: Map<*, *>? = null

        @JvmField
        var cachedJson: JSONObject? = null

        @JvmField
        var initialized: Boolean = false

        /** Selectable row item: the title, plus the subtitle shown while checked. */
        @JvmStatic
        fun showSettingRow(
            rowScope: RowScope,
            title: String,
            subtitle: String?,
            checked: Boolean,
            onCheckedChange: wh.a,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // The cast requires every Composer passed in to be a ComposerImpl; any other
            // implementation fails here with ClassCastException.
            val composerImpl = composer as ComposerImpl
            composerImpl.c0(1825206975)
            // Bit mask of which parameters changed since the last composition
            var dirty: Int
            // Each parameter owns a three-bit slot in changed and dirty (rowScope 0xe, title 0x70,
            // subtitle 0x380, checked 0x1c00, onCheckedChange 0xe000). A defaulted parameter,
            // flagged by 0x80000000 for rowScope and by 1, 2, 4 or 8 for the others, gets both low
            // bits of its slot.
            if ((defaults and 0x80000000.toInt()) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.f(rowScope)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 1) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(title)) 32 else 16)
            }
            // Held in a variable because the defaulted subtitle is replaced by null only after the
            // skip test, in the branch that draws.
            val subtitleDefault = defaults and 2
            var shownSubtitle: String?
            if (subtitleDefault != 0) {
                dirty = dirty or 0x180
                shownSubtitle = subtitle
            } else if ((changed and 0x380) == 0) {
                shownSubtitle = subtitle
                dirty = dirty or (if (composerImpl.f(subtitle)) 256 else 128)
            } else {
                shownSubtitle = subtitle
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(checked)) 2048 else 1024)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.h(onCheckedChange)) 16384 else 8192)
            }
            // Masking with 0xb6db gives 9362 only when every slot reads as its lower value, and
            // defaulted slots also pass. For example, title adds 16 when f(title) is false and
            // keeps the match. It adds 32 when f(title) is true, a bit that 0xb6db drops, so the
            // row is drawn. Drawing also happens whenever C() is false.
            if ((0xb6db and dirty) == 9362 && composerImpl.C()) {
                composerImpl.V()
            } else {
                if (subtitleDefault != 0) {
                    shownSubtitle = null
                }
                val modifierCompanion = m_2.c
                val weighted = rowScope.a(e_2.b(modifierCompanion), 1.0f)
                composerImpl.b0(1815871504)
                // clickChanged holds only when onCheckedChange's slot is exactly 16384, meaning h
                // answered true; a defaulted slot (0x6000) never matches. In that case, or when
                // F() yields the `empty` value, rememberWrappedAction builds a new action;
                // otherwise the stored one is reused.
                val clickChanged = (dirty and 0xe000) == 16384
                val rememberedClick = composerImpl.F()
                val empty = k_2.h
                val clickAction = (if (clickChanged || rememberedClick === empty) ComposeOutlines.rememberWrappedAction(onCheckedChange, 19, composerImpl) else rememberedClick) as wh.a
                composerImpl.u(false)
                val clickable = androidx.compose.foundation.a.k(weighted, false, null, clickAction, 7)
                composerImpl.b0(1815871547)
                // The semantics block follows the same rule, keyed on checked's slot reading 2048.
                // A new SelectionSemanticsLambda carrying checked is created and passed to n0 only
                // then or when nothing was stored yet.
                val checkedChanged = (dirty and 0x1c00) == 2048
                var semanticsBlock = composerImpl.F()
                if (checkedChanged || semanticsBlock === empty) {
                    semanticsBlock = SelectionSemanticsLambda(checked, 2)
                    composerImpl.n0(semanticsBlock)
                }
                val properties = semanticsBlock as wh.k_2
                composerImpl.u(false)
                val withSemantics = b2.m_2.b(clickable, true, properties)
                composerImpl.b0(1815871739)
                // Checked rows take n() from the b0_2 read through l(d0_2.a_3); unchecked rows use
                // the constant q_2.f.
                val backgroundColor = if (checked) (composerImpl.l(d0_2.a_3) as b0_2).n() else q_2.f
                composerImpl.u(false)
                val withBackground = androidx.compose.foundation.a.e(withSemantics, backgroundColor, h_2.a(6))
                composerImpl.b0(733328855)
                // The box block and the row block below run one fixed sequence: read N and o(),
                // call e0(), then n(createNode) when M is set or p0() otherwise. After that they
                // write the policy and locals through I2, write the key hash when M is set or F()
                // differs from it, and materialize the modifier.
                val boxPolicy = v_2.c(e1.a.h, false, composerImpl)
                composerImpl.b0(-1323940314)
                val boxHash = composerImpl.N
                val boxLocals = composerImpl.o()
                val createNode = y1.m_2.b
                val boxContent = androidx.compose.ui.layout.a.l(withBackground)
                // Checked once and reused for the inner row; when a_3 is not an Applier, i0_2.H1()
                // is called before the node steps continue.
                val validApplier = composerImpl.a_3 is Applier<*>
                if (!validApplier) {
                    i0_2.H1()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(createNode)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = y1.m_2.f
                i0_2.I2(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocals = y1.m_2.e
                i0_2.I2(composerImpl, boxLocals, setLocals)
                val setHash = y1.m_2.i
                if (composerImpl.M || composerImpl.F() != boxHash) {
                    GroupOutlines.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
                }
                ComposeOutlines.materializeModifier(0, boxContent, s2_2(composerImpl), composerImpl, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a_3
                // The 8f value is passed to s(...) twice: for the row modifier with (0f, 2) and
                // for the title text modifier with (0f, 1).
                val padding = 8f
                val rowModifier = e_2.d(boxScope.a(androidx.compose.foundation.layout.a.s(modifierCompanion, padding, 0.0f, 2), e1.a.l), 1.0f)
                val arrangement = b0.m_2.e
                val verticalAlignment = e1.a.r
                composerImpl.b0(693286680)
                val rowPolicy = j1_2.a(arrangement, verticalAlignment, composerImpl)
                composerImpl.b0(-1323940314)
                val rowHash = composerImpl.N
                val rowLocals = composerImpl.o()
                val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
                if (!validApplier) {
                    i0_2.H1()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(createNode)
                } else {
                    composerImpl.p0()
                }
                i0_2.I2(composerImpl, rowPolicy, setMeasurePolicy)
                i0_2.I2(composerImpl, rowLocals, setLocals)
                if (composerImpl.M || composerImpl.F() != rowHash) {
                    GroupOutlines.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
                }
                ComposeOutlines.materializeModifier(0, rowContent, s2_2(composerImpl), composerImpl, 2058660585)
                val rowScopeInstance = l1_2.a
                // showSubtitle, handed to l_2.b with a VisibilityContentLambda over shownSubtitle,
                // is true only for a non-null subtitle on a checked row. For example, a subtitle
                // of "Beta" with checked false gives false. A defaulted subtitle is already null
                // here, so it always gives false.
                val showSubtitle = shownSubtitle != null && checked
                kotlin.jvm.internal.l_2.b(rowScopeInstance, showSubtitle, null, null, null, null,
                    i0_2.N0(composerImpl, -1348160835, VisibilityContentLambda(shownSubtitle, 0)), composerImpl,
                    1572870, 30)
                val textModifier = androidx.compose.foundation.layout.a.s(modifierCompanion, 0.0f, padding, 1)
                val textColor: Long
                // Each color branch opens its own b0 key before the shared u(false), so the
                // checked and unchecked reads sit under different keys.
                if (checked) {
                    composerImpl.b0(-562610586)
                    textColor = (composerImpl.l(d0_2.a_3) as b0_2).f()
                } else {
                    composerImpl.b0(-562610545)
                    textColor = (composerImpl.l(d0_2.a_3) as b0_2).d()
                }
                composerImpl.u(false)
                // The text call's first slot is title's slot shifted down three bits. With title
                // dirty at 32, (32 shr 3) and 0xe gives 4. The 0x30 adds fixed bits in the second
                // slot, the one holding textModifier.
                p4_2.b(title, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    ComposeSections.withAppStyle((composerImpl.l(x4_2.a) as Typography).l), composerImpl,
                    ((dirty shr 3) and 0xe) or 0x30, 3120, 55288)
                // These two calls follow the two nested layout blocks opened above, box then row;
                // adding or removing a layout block needs a matching change here.
                GroupOutlines.endGroups(composerImpl, false, true, false, false)
                GroupOutlines.endGroups(composerImpl, false, true, false, false)
            }
            // The stored ContentWrapper receives the original changed and defaults rather than
            // dirty, and shownSubtitle as it stands now. On the skip path that is still the passed
            // subtitle even when defaulted.
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = ContentWrapper(rowScope, title, shownSubtitle, checked, onCheckedChange, changed, defaults)
            }
        }

        /** Top bar with competition and season pickers, followed by the section tabs when there are any. */
        @JvmStatic
        fun topbar(
            state: StatsPlayersState,
            onEvent: wh.k_2,
            scrollBehavior: t4_2,
            pagerState: f0.i0_2,
            coroutineScope: CoroutineScope,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.c0(277604191)
            val modifierCompanion = m_2.c
            val fullWidth = e_2.d(modifierCompanion, 1.0f)
            val colorSchemeLocal = d0_2.a_3
            // colorSchemeLocal is kept in a variable because its a() colour is read again for the
            // tab row below.
            val withBackground = androidx.compose.foundation.a.e(fullWidth, (composerImpl.l(colorSchemeLocal) as b0_2).a(), l0_2.a)
            // The 12f value is both the last padding argument here and the fifth argument of the
            // tab row call.
            val spacing = 12f
            val padded = androidx.compose.foundation.layout.a.u(withBackground, 0.0f, 4f, 0.0f, spacing, 5)
            val arrangement = b0.m_2.g(8f)
            composerImpl.b0(-483455358)
            val columnPolicy = b0.b0_2.a(arrangement, e1.a.t, composerImpl)
            composerImpl.b0(-1323940314)
            val hash = composerImpl.N
            val locals = composerImpl.o()
            val createNode = y1.m_2.b
            val content = androidx.compose.ui.layout.a.l(padded)
            // The column block follows the same node sequence described for the box in
            // showSettingRow.
            if (composerImpl.a_3 !is Applier<*>) {
                i0_2.H1()
            }
            composerImpl.e0()
            if (composerImpl.M) {
                composerImpl.n(createNode)
            } else {
                composerImpl.p0()
            }
            i0_2.I2(composerImpl, columnPolicy, y1.m_2.f)
            i0_2.I2(composerImpl, locals, y1.m_2.e)
            val setHash = y1.m_2.i
            if (composerImpl.M || composerImpl.F() != hash) {
                GroupOutlines.updateCompositeKeyHash(hash, composerImpl, hash, setHash)
            }
            ComposeOutlines.materializeModifier(0, content, s2_2(composerImpl), composerImpl, 2058660585)
            val competitionFilter = state.competitionFilter
            composerImpl.b0(2102687337)
            // onEvent's slot is 0x70, and xor with 0x30 turns it into a test value. Slot 0 gives
            // 48 and slot 0x40 gives 112, so h(onEvent) is asked. Slot 0x10 gives 32 and slot 0x20
            // gives 16, so h is not asked. Slot 0x20 still forces a rebuild through the second
            // test, while 0x10 and 0x30 reuse the stored action.
            val eventBits = (changed and 0x70) xor 0x30
            val competitionChanged = eventBits > 32 && composerImpl.h(onEvent) || (changed and 0x30) == 32
            val rememberedCompetition = composerImpl.F()
            val empty = k_2.h
            // onCompetitionClick and onSeasonClick come from rememberIndexedAction with indexes 4
            // and 5 over the same onEvent, each under its own b0 key. h(onEvent) can therefore be
            // asked twice in one pass.
            val onCompetitionClick = (if (competitionChanged || rememberedCompetition === empty) ComposeOutlines.rememberIndexedAction(4, onEvent, composerImpl) else rememberedCompetition) as wh.a
            composerImpl.u(false)
            val seasonFilter = state.seasonFilter
            composerImpl.b0(2102687437)
            val seasonChanged = eventBits > 32 && composerImpl.h(onEvent) || (changed and 0x30) == 32
            val rememberedSeason = composerImpl.F()
            val onSeasonClick = (if (seasonChanged || rememberedSeason === empty) ComposeOutlines.rememberIndexedAction(5, onEvent, composerImpl) else rememberedSeason) as wh.a
            composerImpl.u(false)
            // scrollBehavior's slot in changed (0x380) is shifted left six bits into 0xe000, the
            // fifth slot, matching scrollBehavior's fifth position among TopBar's parameters;
            // 0x208 is added as constant bits.
            TopBar(competitionFilter, onCompetitionClick, seasonFilter, onSeasonClick, scrollBehavior, composerImpl,
                ((changed shl 6) and 0xe000) or 0x208)
            composerImpl.b0(-648425973)
            // The group keyed -648425973 is entered either way; only the l4_2.a call depends on
            // sections being non-empty.
            if (!state.sections.isEmpty()) {
                l4_2.a(pagerState.d(), e_2.d(modifierCompanion, 1.0f), (composerImpl.l(colorSchemeLocal) as b0_2).a(), 0L, spacing,
                    StatsTabSlots.indicator, StatsTabSlots.divider,
                    i0_2.N0(composerImpl, -1458016304, ScreenLambda(state, 8, pagerState, coroutineScope)), composerImpl, 14377008, 8)
            }
            GroupOutlines.endGroups(composerImpl, false, false, true, false)
            composerImpl.u(false)
            // As in showSettingRow, the stored object gets all five arguments plus changed and the
            // constant 4.
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = a1.a(state, onEvent, scrollBehavior, pagerState, coroutineScope, changed, 4)
            }
        }

        /** Returns the public method with the given name and parameter types, or null if there is none. */
        @JvmStatic
        fun findMethod(clazz: Class<*>, name: String?, vararg parameterTypes: Class<*>?): Method? {
            // getMethod matches public methods, inherited ones included, by name and exact
            // parameter types. Only NoSuchMethodException is caught, so a null name still throws
            // NullPointerException and a SecurityException propagates to the caller.
            var method: Method? = null
            try {
                method = clazz.getMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                // absent method: fall through and return null
            }
            return method
        }
    }
}
