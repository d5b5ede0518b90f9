/*
 * Composable wrapper that, when invoked, renders the featured section from the given state,
 * repository and click handler.
 */
package videos.featured

import androidx.compose.runtime.Composable
import f0.i0_2
import ui.featuredSection

class VideosFeaturedContent(private val state: VideosFeaturedState, private val repository: i0_2, private val onClick: (Any) -> Unit) {
    @Composable
    operator fun invoke() {
        featuredSection(state, repository, onClick)
    }
}
