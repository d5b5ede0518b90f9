/*
 * Serves several composable slots from one lambda class, choosing the branch by kind and casting
 * payload to the type that branch expects. The generic three-argument invoke sends kinds 0 and 4
 * to the Modifier overload, which returns a Modifier. It draws kind 6 directly through fc.a.m0 and
 * sends every other kind to the ColumnScope overload. That overload emits a single row: a text
 * label taken from the payload, plus a trailing icon only when enabled is true. In the Modifier
 * overload, kind 0 builds a modifier from remembered state tied to a t1.t_2 looked up through the
 * composer. Every other kind wraps the payload modifier factory instead.
 */
package app.ui.selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.c1_2
import androidx.compose.material3.p4_2
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.i1_2
import b0.j1_2
import b0.l1_2
import com.symetia.nrl.R
import kotlin.jvm.internal.Lambda
import menu.MenuEntry
import model.FilterChoice
import model.FilterOption
import options.OptionType

/**
 * Shared lambda body for several composable slots; [kind] selects which one runs.
 */
class SelectionCardContent : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch. A value outside 0–6 reaches the generic invoke's else branch and then
     * the ColumnScope overload's else branch, which casts payload to MenuEntry.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind and is never checked before casting. It is a t1.l_2 for kind 0 and
     * a Function3 for the other Modifier kinds. Kind 6 expects a Function0; kinds 1, 2, 3 and 5
     * expect a nullable kh.i_2, FilterOption, FilterChoice and OptionType. A mismatch throws
     * ClassCastException at the cast.
     */
    @JvmField
    val payload: Any?

    @JvmField
    val enabled: Boolean

    /**
     * Stores the three values as given; enabled only decides whether an icon or the wrapped
     * factory is applied.
     */
    constructor(payload: Any?, enabled: Boolean, kind: Int) : super(3) {
        this.kind = kind
        this.payload = payload
        this.enabled = enabled
    }

    /**
     * Stores function as payload, so the non-zero branch of the Modifier overload can cast it to
     * Function3.
     */
    constructor(enabled: Boolean, function: Function<*>, kind: Int) : super(3) {
        this.kind = kind
        this.enabled = enabled
        this.payload = function
    }

    /**
     * For kind 0 the result starts from e1.m_2.c, the same value the ColumnScope overload names
     * companion. When no t1.t_2 is provided, that value is returned unchanged. Any other kind goes
     * to the else branch.
     */
    fun invoke(modifier: Modifier, composer: t0.l_2, changed: Int): Modifier {
        val kind = this.kind
        val payload = this.payload
        val enabled = this.enabled
        when (kind) {
            0 -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(811087536)
                // Null leaves result as e1.m_2.c and skips all remembered state, reaching u(false)
                // directly.
                val iconService = composerImpl.l(i1_2.r) as t1.t_2?
                var result: Modifier = e1.m_2.c
                if (iconService != null) {
                    val onSetIcon = s.u_2(iconService, 28)
                    val icon = payload as t1.l_2
                    composerImpl.b0(-492369756)
                    // Remembered without keys: once created, it keeps the first icon, enabled and
                    // onSetIcon even when later compositions pass new ones.
                    var remembered = composerImpl.F()
                    val empty = t0.k_2.h
                    if (remembered === empty) {
                        remembered = t1.s_2(icon, enabled, onSetIcon)
                        composerImpl.n0(remembered)
                    }
                    composerImpl.u(false)
                    // These four keys make the update effect be rebuilt whenever any of them
                    // changes. For example, when enabled flips from true to false, f(keys[2])
                    // reports a change and a new p0.q_2 carries the new value to the same
                    // remembered object.
                    val keys = arrayOfNulls<Any?>(4)
                    val iconModifierLocal = remembered as t1.s_2
                    keys[0] = iconModifierLocal
                    keys[1] = icon
                    keys[2] = enabled
                    keys[3] = onSetIcon
                    composerImpl.b0(-568225417)
                    var invalid = false
                    // The infix or does not short-circuit, so f runs for all four keys on each
                    // composition. Replacing it with || would skip the remaining f calls once one
                    // key has changed.
                    for (index in 0 until 4) {
                        invalid = invalid or composerImpl.f(keys[index])
                    }
                    var updateEffect = composerImpl.F()
                    if (invalid || updateEffect === empty) {
                        updateEffect = p0.q_2(iconModifierLocal, icon, enabled, onSetIcon)
                        composerImpl.n0(updateEffect)
                    }
                    composerImpl.u(false)
                    // Handed to t0.a0_2.f on every composition, whether or not a new effect was
                    // created above.
                    t0.a0_2.f(updateEffect as Function0<*>, composerImpl)
                    val parent = iconModifierLocal.j()
                    // The pointer block is attached only when there is no parent or parent.p() is
                    // false. Otherwise result stays e1.m_2.c before the final l call.
                    if (parent == null || !parent.p()) {
                        composerImpl.b0(1157296644)
                        val localChanged = composerImpl.f(iconModifierLocal)
                        var pointerBlock = composerImpl.F()
                        // Keyed on iconModifierLocal alone; since that object is remembered once,
                        // the block is normally created on the first composition and reused
                        // afterwards.
                        if (localChanged || pointerBlock === empty) {
                            pointerBlock = t1.o_2(iconModifierLocal, null)
                            composerImpl.n0(pointerBlock)
                        }
                        composerImpl.u(false)
                        result = t1.j0_2.a(modifier, iconModifierLocal, pointerBlock as Function2<Any?, Any?, Any?>)
                    }
                    // Applied on both paths whenever the service exists, so iconModifierLocal
                    // always wraps what was built before it.
                    result = iconModifierLocal.l(result)
                }
                composerImpl.u(false)
                return result
            }
            else -> {
                val composerImpl = composer as t0.z_2
                composerImpl.b0(533295108)
                // Applies the wrapped modifier factory only while enabled.
                val result = if (enabled) {
                    // The factory receives changed masked with 0xe; for example, changed 0x1F
                    // passes 0xE. When enabled is false, payload is never cast or called.
                    modifier.l(
                        (payload as Function3<Any?, Any?, Any?, Any?>).invoke(modifier, composerImpl, changed and 0xe) as Modifier
                    )
                } else {
                    modifier
                }
                composerImpl.u(false)
                return result
            }
        }
    }

    /**
     * Unboxes changed with Number.toInt(), so a non-number throws ClassCastException. Kinds 0 and
     * 4 return the Modifier result, while the other kinds return Unit.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> return invoke(receiver as Modifier, composer as t0.l_2, (changed as Number).toInt())
            1 -> {
                invoke(receiver as ColumnScope, composer as t0.l_2, (changed as Number).toInt())
                return unit
            }
            2 -> {
                invoke(receiver as ColumnScope, composer as t0.l_2, (changed as Number).toInt())
                return unit
            }
            3 -> {
                invoke(receiver as ColumnScope, composer as t0.l_2, (changed as Number).toInt())
                return unit
            }
            4 -> return invoke(receiver as Modifier, composer as t0.l_2, (changed as Number).toInt())
            5 -> {
                invoke(receiver as ColumnScope, composer as t0.l_2, (changed as Number).toInt())
                return unit
            }
            6 -> {
                // Ignores receiver and uses only enabled and payload.
                val itemComposer = composer as t0.l_2
                val changedFlags = (changed as Number).toInt()
                // Example: changed 16 gives 16 and 0x51 = 16, so when C() is true, V() runs and
                // nothing is drawn. Changed 17 gives 17, which always draws.
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = itemComposer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return unit
                    }
                }
                // Payload must be a Function0 here; it is passed to fc.a.m0 together with enabled.
                fc.a.m0(enabled, 0, 0, 0, payload as Function0<*>, itemComposer, 0, 14)
                return unit
            }
            else -> {
                invoke(receiver as ColumnScope, composer as t0.l_2, (changed as Number).toInt())
                return unit
            }
        }
    }

    /**
     * The five row branches differ only in the payload type, how the label is obtained, the text
     * arguments and the icon drawn. The node-building steps between b0(693286680) and the final
     * u(false) are repeated in each branch, so a change to one usually needs to go to all five.
     */
    fun invoke(cardScope: ColumnScope, composer: t0.l_2, changed: Int) {
        // rowScope, centerVertically and companion are shared by every branch below.
        val rowScope = l1_2.a
        val centerVertically = e1.a.r
        val companion = e1.m_2.c
        val kind = this.kind
        val enabled = this.enabled
        val payload = this.payload
        // Only kind 1 fills this; the other branches take their label straight from the payload.
        var selectedName: String? = null
        when (kind) {
            1 -> {
                // Same check as kind 6: when changed and 0x51 equals 16 and C() is true, V()
                // replaces drawing the row.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // All five branches build this the same way: e_2.d(companion, 1.0f) combined with
                // 16f and 12f through a.r.
                val rowModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.e_2.d(companion, 1.0f), 16f, 12f
                )
                // Kind 1 is the only branch that accepts a null payload.
                val selection = payload as kh.i_2?
                val composerImpl = composer as t0.z_2
                composerImpl.b0(693286680)
                val measurePolicy = j1_2.a(b0.m_2.a, centerVertically, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val skippableUpdate = androidx.compose.ui.layout.a.l(rowModifier)
                // Any a_3 that is not an Applier ends this branch with an exception before a node
                // is created.
                if (composerImpl.a_3 !is Applier<*>) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                // M picks between creating a node with nodeFactory and calling p0(). The same M
                // also forces the key-hash update below.
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                di.i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
                di.i0_2.I2(composerImpl, localMap, y1.m_2.e)
                val setKeyHash = y1.m_2.i
                // The key hash is written when M is set or when the slot value read by F() differs
                // from compoundKeyHash. When M is false and the hash matches, pa.l_2.p is skipped.
                if (composerImpl.M || composerImpl.F() != compoundKeyHash) {
                    pa.l_2.p(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                pa.l_2.s(composerImpl, skippableUpdate, composerImpl, 0, 2058660585)
                // selection.i is cast to String?, so a non-string value throws.
                if (selection != null) {
                    selectedName = selection.i as String?
                }
                composerImpl.b0(1666196148)
                // Falls back to the all_positions string when the payload is null or its i is
                // null; a non-null name is shown as is.
                val label = if (selectedName == null) di.i0_2.N2(R.string.all_positions, composerImpl) else selectedName
                composerImpl.u(false)
                p4_2.b(label, rowScope.c(companion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    jb.g_2.h4((composerImpl.l(x4_2.a) as w4_2).k), composerImpl, 0, 3120, 55292)
                composerImpl.b0(583237677)
                // In kinds 1–3 the icon is jb.i_2.A0(), drawn at size 24f with a background from
                // the color scheme's n(), padding 4f and tint k().
                if (enabled) {
                    val icon = jb.i_2.A0()
                    val iconModifier = androidx.compose.foundation.layout.e_2.i(companion, 24f)
                    val colorSchemeLocal = androidx.compose.material3.d0_2.a_3
                    c1_2.b(icon, null,
                        androidx.compose.foundation.layout.a.q(androidx.compose.foundation.a.e(iconModifier,
                            (composerImpl.l(colorSchemeLocal) as androidx.compose.material3.b0_2).n(), i0.h_2.a), 4f),
                        (composerImpl.l(colorSchemeLocal) as androidx.compose.material3.b0_2).k(), composerImpl, 48, 0)
                }
                pa.l_2.u(composerImpl, false, false, true, false)
                composerImpl.u(false)
                return
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.e_2.d(companion, 1.0f), 16f, 12f
                )
                // Kind 2 draws the same row as kind 1, but the label is always option.name, with
                // no fallback.
                val option = payload as FilterOption
                val composerImpl = composer as t0.z_2
                composerImpl.b0(693286680)
                val measurePolicy = j1_2.a(b0.m_2.a, centerVertically, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val skippableUpdate = androidx.compose.ui.layout.a.l(rowModifier)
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
                if (composerImpl.M || composerImpl.F() != compoundKeyHash) {
                    pa.l_2.p(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                pa.l_2.s(composerImpl, skippableUpdate, composerImpl, 0, 2058660585)
                p4_2.b(option.name, rowScope.c(companion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, jb.g_2.h4((composerImpl.l(x4_2.a) as w4_2).k), composerImpl, 0, 3120, 55292)
                composerImpl.b0(232105140)
                // Same icon as kind 1, shown only when enabled.
                if (enabled) {
                    val icon = jb.i_2.A0()
                    val iconModifier = androidx.compose.foundation.layout.e_2.i(companion, 24f)
                    val colorSchemeLocal = androidx.compose.material3.d0_2.a_3
                    c1_2.b(icon, null,
                        androidx.compose.foundation.layout.a.q(androidx.compose.foundation.a.e(iconModifier,
                            (composerImpl.l(colorSchemeLocal) as androidx.compose.material3.b0_2).n(), i0.h_2.a), 4f),
                        (composerImpl.l(colorSchemeLocal) as androidx.compose.material3.b0_2).k(), composerImpl, 48, 0)
                }
                pa.l_2.u(composerImpl, false, false, true, false)
                composerImpl.u(false)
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
                val rowModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.e_2.d(companion, 1.0f), 16f, 12f
                )
                // Kind 3 repeats the kind 2 layout with a FilterChoice, labelled by choice.name.
                val choice = payload as FilterChoice
                val composerImpl = composer as t0.z_2
                composerImpl.b0(693286680)
                val measurePolicy = j1_2.a(b0.m_2.a, centerVertically, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val skippableUpdate = androidx.compose.ui.layout.a.l(rowModifier)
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
                if (composerImpl.M || composerImpl.F() != compoundKeyHash) {
                    pa.l_2.p(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                pa.l_2.s(composerImpl, skippableUpdate, composerImpl, 0, 2058660585)
                p4_2.b(choice.name, rowScope.c(companion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, jb.g_2.h4((composerImpl.l(x4_2.a) as w4_2).k), composerImpl, 0, 3120, 55292)
                composerImpl.b0(-202407866)
                // Same icon block as kinds 1 and 2, behind a different b0 key.
                if (enabled) {
                    val icon = jb.i_2.A0()
                    val iconModifier = androidx.compose.foundation.layout.e_2.i(companion, 24f)
                    val colorSchemeLocal = androidx.compose.material3.d0_2.a_3
                    c1_2.b(icon, null,
                        androidx.compose.foundation.layout.a.q(androidx.compose.foundation.a.e(iconModifier,
                            (composerImpl.l(colorSchemeLocal) as androidx.compose.material3.b0_2).n(), i0.h_2.a), 4f),
                        (composerImpl.l(colorSchemeLocal) as androidx.compose.material3.b0_2).k(), composerImpl, 48, 0)
                }
                pa.l_2.u(composerImpl, false, false, true, false)
                composerImpl.u(false)
                return
            }
            5 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as t0.z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.e_2.d(companion, 1.0f), 16f, 12f
                )
                // Kind 5 resolves its label from optionType.labelRes through di.i0_2.N2 instead of
                // using a stored string.
                val optionType = payload as OptionType
                val composerImpl = composer as t0.z_2
                composerImpl.b0(693286680)
                val measurePolicy = j1_2.a(b0.m_2.a, centerVertically, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val skippableUpdate = androidx.compose.ui.layout.a.l(rowModifier)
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
                if (composerImpl.M || composerImpl.F() != compoundKeyHash) {
                    pa.l_2.p(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                pa.l_2.s(composerImpl, skippableUpdate, composerImpl, 0, 2058660585)
                // The positional arguments after the modifier differ from the other four branches
                // (0, false, 0 and 65532 in place of 2, false, 1 and 55292), so copying a text
                // call between branches changes how this label is drawn.
                p4_2.b(di.i0_2.N2(optionType.labelRes, composerImpl), rowScope.c(companion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, jb.g_2.h4((composerImpl.l(x4_2.a) as w4_2).k), composerImpl, 0, 0, 65532)
                composerImpl.b0(-2096406601)
                // Kind 5 draws the ic_tick drawable through c1_2.a, tinted with the color scheme's
                // n() and with no background, instead of the A0() icon.
                if (enabled) {
                    c1_2.a(jb.i_2.V0(R.drawable.ic_tick, composerImpl), null,
                        androidx.compose.foundation.layout.a.q(androidx.compose.foundation.layout.e_2.i(companion, 24f),
                            4f), (composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).n(),
                        composerImpl, 440, 0)
                }
                pa.l_2.u(composerImpl, false, false, true, false)
                composerImpl.u(false)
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
                val rowModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.e_2.d(companion, 1.0f), 16f, 12f
                )
                // The else branch handles every kind not matched above and casts payload to
                // MenuEntry.
                val entry = payload as MenuEntry
                val composerImpl = composer as t0.z_2
                composerImpl.b0(693286680)
                val measurePolicy = j1_2.a(b0.m_2.a, centerVertically, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val skippableUpdate = androidx.compose.ui.layout.a.l(rowModifier)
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
                if (composerImpl.M || composerImpl.F() != compoundKeyHash) {
                    pa.l_2.p(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                pa.l_2.s(composerImpl, skippableUpdate, composerImpl, 0, 2058660585)
                // Unlike the other rows, the text style comes from jb.g_2.Z3 applied to l of the
                // w4_2 value, not h4 applied to k.
                p4_2.b(di.i0_2.N2(entry.labelRes, composerImpl), rowScope.c(companion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, jb.g_2.Z3((composerImpl.l(x4_2.a) as w4_2).l), composerImpl, 0, 3120, 55292)
                composerImpl.b0(1332358277)
                if (enabled) {
                    // The A0() icon here has padding but no background, and passes 0L where kinds
                    // 1–3 pass a color-scheme tint.
                    c1_2.b(jb.i_2.A0(), null,
                        androidx.compose.foundation.layout.a.q(androidx.compose.foundation.layout.e_2.i(companion, 24f),
                            4f), 0L, composerImpl, 432, 8)
                }
                // Every branch ends with this pa.l_2.u call followed by u(false) before returning.
                pa.l_2.u(composerImpl, false, false, true, false)
                composerImpl.u(false)
                return
            }
        }
    }
}
