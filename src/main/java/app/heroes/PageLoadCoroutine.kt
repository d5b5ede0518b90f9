package app.heroes

import app.state.StateHolder

/**
 * Scrolls the holder to request.position; nothing is loaded here.
 */
suspend fun pageLoad(repository: StateHolder, request: LatestFeaturedState) {
    StateHolder.scrollToPosition(repository, request.position)
}
