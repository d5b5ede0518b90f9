/*
 * Two fixed four-argument composable lambdas. Each draws a screen from the composer with a null
 * first argument and fixed flags, ignoring the scope, player and changed values it receives.
 */
package app.videos

import app.animation.MatchMapper
import app.article.ui.Composer
import common.ComposeSections
import common.ComposeUtils
import component.PlayerComponent
import kotlin.jvm.internal.Lambda

/**
 * The constructor is private, so FIRST and SECOND are the only instances.
 */
internal class NrlComposableLambda private constructor(private val kind: Int) :
    Lambda<Unit>(4), Function4<MatchMapper, PlayerComponent, Composer?, Int, Unit> {
    companion object {
        val FIRST = NrlComposableLambda(0)
        val SECOND = NrlComposableLambda(1)
    }

    // kind selects which screen this route renders
    override fun invoke(scope: MatchMapper, player: PlayerComponent, composer: Composer?, changed: Int) {
        // Kind 0 (FIRST) uses ComposeUtils.ScreenContent; any other kind, including SECOND, uses
        // ComposeSections.ScreenContent.
        when (kind) {
            0 -> ComposeUtils.ScreenContent(
                null,
                composer,
                0,
                0x1
            )
            else -> ComposeSections.ScreenContent(
                null,
                composer,
                0,
                0x1
            )
        }
    }
}
