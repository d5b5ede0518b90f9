package app.heroes

import f0.i0_2

/**
 * Scrolls the holder to request.selectedHeroIndex; nothing is loaded here.
 */
suspend fun pageLoad(repository: i0_2, request: LatestFeaturedState) {
    i0_2.l(repository, request.selectedHeroIndex)
}
