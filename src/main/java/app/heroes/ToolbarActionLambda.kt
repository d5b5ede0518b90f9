/*
 * Draws one section of a featured screen from LatestFeaturedState, passing onAction to it so user
 * actions go back to the caller. caseIndex is fixed at construction and picks which state field
 * feeds which ComposeSections function. The Boolean argument that invoke receives is not read.
 */
package app.heroes

import androidx.compose.runtime.Composer
import app.compose.ComposeSections
import kotlin.jvm.internal.Lambda

// Renders the section picked by caseIndex from state, handing onAction on to it.
internal class ToolbarActionLambda(
    private val state: LatestFeaturedState,
    private val onAction: (Any?) -> Unit,
    private val caseIndex: Int
) : Lambda<Unit>(3), Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(checked: Boolean, composer: Composer, flags: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Cases 0 to 3 draw the matches, video, carousel and headlines sections. Every other
        // value, negative ones included, draws HeroSection from startSections and showAd.
        when (caseIndex) {
            0 -> ComposeSections.MatchesSection(
                state.currentMatches,
                onAction,
                composer,
                8
            )
            1 -> ComposeSections.VideoSection(state.videoList, onAction, composer, 8)
            2 -> ComposeSections.CarouselSection(state.featureCarousel, onAction, composer, 8)
            3 -> ComposeSections.HeadlinesSection(state.headlines, onAction, composer, 8)
            else -> ComposeSections.HeroSection(
                startSections = state.startSections,
                showAd = state.showAd,
                onAction = onAction,
                composer = composer,
                8
            )
        }
    }
}
