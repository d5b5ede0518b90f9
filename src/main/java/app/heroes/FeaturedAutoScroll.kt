/*
 * Advances the featured hero every six seconds until the calling coroutine is cancelled.
 */
package app.heroes

import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import kotlinx.coroutines.delay

suspend fun autoScroll(model: LatestFeaturedViewModel) {
    repeat(Int.MAX_VALUE) {
        delay(6_000)
        model.dispatch(MoveToNextHeroEvent.instance)
    }
}
