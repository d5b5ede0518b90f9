/*
 * Function object for three composable bodies selected by kind. Kind 0 calls BottomSheetHost. Kind
 * 1 builds a fresh kind 0 instance from the same arguments, passes it through i0_2.N0 and gives
 * the result to AppTheme. Kind 2, or any other value, composes HideScoresDurationRow from a
 * ColumnScope and a duration. Kinds 0 and 1 first test the incoming flags and may return early
 * through the composer, but kind 2 never does, and it ignores flags.
 */
package app.screens2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.platform.h1_2
import app.actions.HideScoresDuration
import di.i0_2
import app.ui.util.e2_2

class ComposeWrapperLambda private constructor(
    private val kind: Int,
    private val competition: Any?,
    private val hyperlinkHandler: Any?,
    private val statUiStateCache: Any?,
    private val enabled: Boolean,
    private val changed: Int
) : (t0.l_2, Int) -> Unit {

    /**
     * Use kind 0 or 1 with these arguments. The other constructor fixes kind 2, which expects a
     * ColumnScope and a duration.
     */
    constructor(
        view: h1_2,
        sheetContent: (() -> Unit, t0.l_2, Int) -> Unit,
        initialValue: e2_2,
        enabled: Boolean,
        changed: Int,
        kind: Int
    ) : this(kind, view, sheetContent, initialValue, enabled, changed)

    constructor(
        scope: ColumnScope,
        duration: HideScoresDuration,
        enabled: Boolean,
        onClick: () -> Unit,
        changed: Int
    ) : this(2, scope, duration, onClick, enabled, changed)

    override fun invoke(composer: t0.l_2, flags: Int) {
        when (kind) {
            0 -> {
                // Nothing changed and the composer may skip this group.
                if ((flags and 0xb) == 2) {
                    // 0xb keeps the bits worth 1, 2 and 8. Flags of 2 or 6 give 2 and reach the
                    // composer test, while flags of 3 give 3 and go straight on to compose.
                    val impl = composer as t0.z_2
                    if (impl.C()) {
                        impl.V()
                        return
                    }
                }
                // The same view object fills both of BottomSheetHost's first two arguments, and
                // changed goes where ComposeLayoutLambda's kind 0 passes index. The last two
                // values are the fixed 72 and 0, not derived from flags.
                val view = competition as h1_2
                ComposeSections.BottomSheetHost(
                    view,
                    view,
                    hyperlinkHandler as (() -> Unit, t0.l_2, Int) -> Unit,
                    statUiStateCache as e2_2,
                    enabled,
                    changed,
                    composer,
                    72,
                    0
                )
            }

            1 -> {
                if ((flags and 0xb) == 2) {
                    val impl = composer as t0.z_2
                    if (impl.C()) {
                        impl.V()
                        return
                    }
                }
                // Because the wrapped instance is kind 0, it repeats kind 0's flags test and
                // BottomSheetHost call inside AppTheme, with the same view, content, initial
                // value, enabled and changed.
                ComposeSections.AppTheme(
                    false,
                    i0_2.N0(
                        composer,
                        877968692,
                        ComposeWrapperLambda(
                            competition as h1_2,
                            hyperlinkHandler as (() -> Unit, t0.l_2, Int) -> Unit,
                            statUiStateCache as e2_2,
                            enabled,
                            changed,
                            0
                        )
                    ),
                    composer,
                    48,
                    1
                )
            }

            else -> ComposeUtils.HideScoresDurationRow(
                competition as ColumnScope,
                hyperlinkHandler as HideScoresDuration,
                enabled,
                statUiStateCache as () -> Unit,
                composer,
                ComposeUtils.changedFlags(1 or changed)
            )
        }
    }
}
