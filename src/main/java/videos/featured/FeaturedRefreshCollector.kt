/*
 * Passes the state's selected hero index to the repository on refresh.
 */
package videos.featured

import f0.i0_2

class FeaturedRefreshCollector(private val repository: i0_2, private val state: VideosFeaturedState) {
    suspend fun refresh() {
        val index = state.selectedHeroIndex
        repository.l(index)
    }
}
