/*
 * Renders screen content for a given composer and change mask, taking one of two paths that
 * darkHealthy fixes at construction. The three function fields are never called here. They are
 * only passed on, either into a ListContentLambda that becomes the lazyColumn content or into the
 * nested instance built by the other path.
 */
package app.ui2

import androidx.compose.material3.m3_2
import di.ComposableLambdas
import app.article.ui.k_2
import app.article.ui.l_2
import app.article.ui.z_2

/** Composable content: variant 0 emits the list, any other variant wraps variant 0 in a rounded surface. */
class ScreenContentLambda(
    val paddingValues: Function1<*, *>,
    val winnerSponsorSet: Function0<*>,
    val scarfNet: Function0<*>,
    val darkHealthy: Int,
) : (l_2, Int) -> Unit {

    override fun invoke(composer: l_2, changed: Int) {
        when (darkHealthy) {
            0 -> {
                // No input changed since the last composition: the group may be skipped.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                val composerImpl = composer as z_2
                composerImpl.b0(-339910097)
                // Kotlin's or on Booleans evaluates both sides, so h runs on all three fields even
                // when an earlier call already gives true.
                val invalid = composerImpl.h(paddingValues) or composerImpl.h(winnerSponsorSet) or composerImpl.h(scarfNet)
                var content = composerImpl.F()
                // A new ListContentLambda is built and handed to n0 only when invalid is true or
                // F() returned the very object k_2.h; otherwise the earlier instance is reused.
                if (invalid || content === k_2.h) {
                    content = ListContentLambda(paddingValues, 2, winnerSponsorSet, scarfNet)
                    composerImpl.n0(content)
                }
                composerImpl.u(false)
                ComposableLambdas.lazyColumn(
                    null, null, null, false, null, null, null,
                    false, content as Function1<*, *>, composerImpl, 0, 255,
                )
            }
            else -> {
                // No input changed since the last composition: the group may be skipped.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // The wrapped content is a new ScreenContentLambda with darkHealthy 0, so it runs
                // the list branch once instead of wrapping again.
                m3_2.a(
                    null,
                    i0.h_2.a(16),
                    0L, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.composableLambda(
                        composer,
                        -1816358430,
                        ScreenContentLambda(paddingValues, winnerSponsorSet, scarfNet, 0),
                    ),
                    composer, 12582912, 125,
                )
            }
        }
    }
}
