/*
 * Sheet content function object with two bodies chosen by kind. Kind 0 runs headerContent with a
 * SheetHideAction built over scope and the sheet state, then passes an effect block for payload to
 * t0.a0_2.e. Kind 1 lays out the match-ups players sheet: a header wired to selection and
 * view-model actions, followed by either an error message or the players list, depending on
 * whether the UI state carries an error. The first parameter of invoke is never read.
 */
package app.screens2

import androidx.compose.runtime.Applier
import app.matchups.MatchUpsPlayersUiState
import app.matchups.PlayerSelectHandler
import app.matchups.ViewModelAction
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import di.i0_2
import kotlin.jvm.internal.Ref
import app.ui.util.d2_2
import nk.e0_2
import androidx.compose.runtime.MutableState
import app.article.ui.q3_2

/**
 * For kind 0, headerContent, state and payload hold a sheet-content function, a d2_2 and an
 * h1.l_2. For kind 1 they hold the selected state, the UI state and the view model. Only kind 1
 * reads dismissRef.
 */
class SheetContentLambda private constructor(
    private val kind: Int,
    private val headerContent: Any?,
    private val state: Any?,
    private val dismissRef: Ref.ObjectRef<*>,
    private val scope: e0_2,
    private val payload: Any?
) : (Any, t0.l_2, Int) -> Unit {

    constructor(
        selectedState: MutableState<*>,
        uiState: MutableState<*>,
        dismissRef: Ref.ObjectRef<*>,
        scope: e0_2,
        model: MatchUpsPlayersViewModel
    ) : this(1, selectedState, uiState, dismissRef, scope, model)

    constructor(
        sheetContent: (() -> Unit, t0.l_2, Int) -> Unit,
        scope: e0_2,
        sheetState: d2_2,
        dismissRef: Ref.ObjectRef<*>,
        effectTarget: h1.l_2
    ) : this(0, sheetContent, sheetState, dismissRef, scope, effectTarget)

    override fun invoke(p1: Any, composer: t0.l_2, changed: Int) {
        when (kind) {
            0 -> {
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x51) == 16) {
                    // 0x51 keeps the bits worth 1, 16 and 64. For example, changed values of 16 or
                    // 48 give 16 and reach this test, while 17 or 80 do not.
                    val impl = composer as t0.z_2
                    if (impl.C()) {
                        impl.V()
                        return
                    }
                }
                val action = headerContent as (() -> Unit, t0.l_2, Int) -> Unit
                action(SheetHideAction(scope, state as d2_2), composer, 0)
                val impl = composer as t0.z_2
                impl.b0(-412906301)
                val effectTarget = payload as h1.l_2
                var effect = impl.F()
                // A new SheetStartEffect is built and handed to n0 only when F() returns t0.k_2.h.
                // Any other value from F() is used as the block as it is.
                if (effect === t0.k_2.h) {
                    effect = SheetStartEffect(effectTarget, null)
                    impl.n0(effect)
                }
                val block = effect as suspend e0_2.() -> Unit
                // This u(false) pairs with the b0 call above. The error and list branches further
                // down follow the same pattern, each opening b0 with its own number and ending
                // with u(false).
                impl.u(false)
                t0.a0_2.e(Unit, block, impl)
            }

            else -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as t0.z_2
                    if (impl.C()) {
                        impl.V()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.e_2.c(e1.m_2.c, 1.0f)
                val selectedState = headerContent as MutableState<*>
                // The MutableState given to the kind 1 constructor must actually be a q3_2, or
                // this cast throws.
                val uiState = state as q3_2<*>
                val model = payload as MatchUpsPlayersViewModel
                val impl = composer as t0.z_2
                impl.b0(-483455358)
                val measurePolicy = b0.b0_2.a(b0.m_2.c, e1.a.t, impl)
                impl.b0(-1323940314)
                val keyHash = impl.N
                val locals = impl.o()
                val factory = y1.m_2.b
                val content = androidx.compose.ui.layout.a.l(modifier)
                if (impl.a_3 !is Applier<*>) {
                    i0_2.H1()
                }
                // Emits the layout node that holds the content below.
                impl.e0()
                if (impl.M) {
                    impl.n(factory)
                } else {
                    impl.p0()
                }
                i0_2.I2(impl, measurePolicy, y1.m_2.f)
                i0_2.I2(impl, locals, y1.m_2.e)
                val setKeyHash = y1.m_2.i
                // keyHash is read from impl.N before anything is emitted. pa.l_2.p runs only when
                // impl.M is true or F() differs from keyHash.
                if (impl.M || impl.F() != keyHash) {
                    pa.l_2.p(keyHash, impl, keyHash, setKeyHash)
                }
                pa.l_2.s(impl, content, impl, 0, 2058660585)
                // The header is always composed, before either branch. ViewModelAction with 0 goes
                // to the header, and with 1 to the list.
                ComposeUtils.MatchUpsPlayersHeader(
                    uiState.value as MatchUpsPlayersUiState,
                    selectedState,
                    PlayerSelectHandler(dismissRef, scope, model, selectedState),
                    ViewModelAction(model, 0),
                    impl,
                    56
                )
                // A non-null error replaces the players list with ErrorMessage, so the list and
                // the error are never composed together.
                if ((uiState.value as MatchUpsPlayersUiState).error != null) {
                    impl.b0(1328908459)
                    val error = (uiState.value as MatchUpsPlayersUiState).error!!
                    ComposeSections.ErrorMessage(error, null, 0L, null, null, impl, 0, 30)
                    impl.u(false)
                } else {
                    impl.b0(1328908519)
                    ComposeUtils.MatchUpsPlayersList(
                        uiState.value as MatchUpsPlayersUiState,
                        ViewModelAction(model, 1),
                        impl,
                        8
                    )
                    impl.u(false)
                }
                pa.l_2.u(impl, false, true, false, false)
            }
        }
    }
}
