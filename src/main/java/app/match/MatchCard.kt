/*
 * Renders a scheduled item inside a column in one of two layouts picked by kind. Kind 0 gives a
 * full-width hero with image, category label, headline and, for videos and galleries, a
 * related-content row. Any other kind gives a fixed-height thumbnail with title and category chip
 * laid over it. Both layouts read the item through image(), category() and title(), and use smart
 * or safe casts to reach fields that exist only on some item types.
 */
package app.match

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.entity.ImageMapper
import app.model.Article2
import app.model.Gallery2
import app.model.ScheduledItem
import app.model.Video2
import app.util2.CardTitle
import app.util2.CategoryChip
import app.util2.CategoryLabel
import app.util2.RelatedContentRow
import app.util2.VideoThumbnail
import app.util2.emphasized
import app.util2.resizedImageUrl
import coil.compose.AsyncImage

internal class MatchCard(private val match: ScheduledItem, private val kind: Int) {
    @Composable
    fun ColumnScope.Content() {
        when (kind) {
            0 -> {
                Column(modifier = Modifier.padding(8.dp)) {
                    AsyncImage(
                        model = resizedImageUrl(match.image(), ImageMapper.FullWidth),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(1.0f).clip(MaterialTheme.shapes.large),
                        contentScale = ContentScale.FillWidth
                    )
                    // The same 12 dp pads both the category label and the related row vertically,
                    // so the two gaps stay equal.
                    val spacing = 12.dp
                    CategoryLabel(Modifier.padding(vertical = spacing), match.category())
                    Text(
                        text = match.title(),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = emphasized(MaterialTheme.typography.headlineMedium)
                    )
                    val relatedModifier = Modifier.padding(vertical = spacing)
                    // Videos and galleries show a related row only when related is non-null;
                    // articles and all other types show none.
                    when (match) {
                        is Video2 -> match.related?.let {
                            RelatedContentRow(relatedModifier, it)
                        }
                        is Gallery2 -> match.related?.let {
                            RelatedContentRow(relatedModifier, it)
                        }
                        is Article2 -> {
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
                // Box stacks its children, so the title and chip are drawn over the thumbnail
                // rather than below it.
                Box {
                    val thumbnailModifier = Modifier
                        .height(168.dp)
                        .background(Color.Gray, MaterialTheme.shapes.large)
                        .fillMaxWidth(1.0f)
                    val image = resizedImageUrl(match.image(), ImageMapper.Thumbnail)
                    val isVideo = match is Video2
                    // Non-video items get an empty duration string; for videos, formatElapsedTime
                    // reads duration as seconds.
                    val formattedDuration = (match as? Video2)?.let {
                        DateUtils.formatElapsedTime(it.duration)
                    } ?: ""
                    // isVideo and the badge come from the same type check, so non-videos pass
                    // false and a null badge.
                    VideoThumbnail(thumbnailModifier, image, formattedDuration, isVideo, (match as? Video2)?.badge)
                    CardTitle(match.title(), match.category())
                    // The 148 dp top offset places the chip 20 dp above the bottom of the 168 dp
                    // thumbnail.
                    CategoryChip(Modifier.padding(start = 4.dp, top = 148.dp), match.category())
                }
            }
        }
    }
}
