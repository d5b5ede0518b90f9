/*
 * Renders one of two fixed playlist list items from the shared player state, chosen by index.
 * Index 0 shows the current video's label, title, description, date and loading flag in a padded
 * video view. Any other index shows the playlist header text, styled as a header and covered by a
 * loading placeholder while the state reports loading. Each branch first asks the composer whether
 * it can skip recomposing before reading any state.
 */
package ui.videoplayer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.symetia.nrl.R
import components.PlaylistVideoView
import components.headerTextStyle
import components.loadingPlaceholder
import formatting.toAnnotatedText

class PlaylistHeaderItem(
    val state: VideoPlayerState,
    val index: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    fun renderItem(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // Nothing changed since the last composition
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The outer group wraps the optional description block so the slot layout stays
                // aligned whether or not a video is present.
                composer.startReplaceableGroup(928607416)
                val video = state.video
                // Without a video no description is built and the view gets null; otherwise
                // summary and description are turned into annotated text.
                val description = if (video == null) {
                    null
                } else {
                    composer.startReplaceableGroup(1871677286)
                    val text = toAnnotatedText(false, video.summary, video.description, composer)
                    composer.endReplaceableGroup()
                    text
                }
                composer.endReplaceableGroup()
                PlaylistVideoView(
                    state.label,
                    state.title,
                    description,
                    state.date,
                    state.isLoading,
                    Modifier.padding(16.dp),
                    composer,
                    196608,
                    0
                )
            }
            else -> {
                // Nothing changed since the last composition
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Header text is read from resources, and the style is derived from the typography
                // taken from composition locals.
                val header = stringResource(R.string.video_playlist_header, composer)
                val typography = composer.consume(LocalTypography)
                val style = headerTextStyle(typography.j)
                Text(
                    header,
                    loadingPlaceholder(
                        Modifier.padding(start = 16.dp, top = 24.dp, bottom = 6.dp),
                        state.isLoading,
                        0L,
                        null,
                        composer,
                        6
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign.Start,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    0,
                    0,
                    65020
                )
            }
        }
    }

    /**
     * The list calls this object as its item content; it only forwards to renderItem.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        renderItem(scope, composer, changed)
    }
}
