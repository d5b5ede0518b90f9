/*
 * Draws the stat leader cards in Jetpack Compose. ActionButton builds a card from a group:
 * SectionHeader shows the group title with a "see all" label and a chevron, and FeatureCard shows
 * the group's first leader with a body image, name, team nickname and value. Both the card and the
 * feature row call the same action with the group. RankedItem draws a single leader as a row with
 * the team badge, nickname and value. LabelText draws a small chip with a dot, and the remaining
 * functions are standalone helpers with no Compose state.
 */
package app.ui3

import android.os.Build
import android.os.Trace
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ChevronRight
import app.compose.placeholder
import app.compose.sizedImageUrl
import app.design.AppCard
import app.design.Dot
import app.design.black
import app.design.bold
import app.design.medium
import app.design.semiBold
import app.model.StatLeaderEntity
import app.model.StatLeaderGroupEntity
import app.image.Thumbnail
import app.media.ImageSize
import app.theme.LabelBackground
import com.symetia.nrl.R

@JvmField
var isEnabled: Boolean = true

@Composable
fun FeatureCard(group: StatLeaderGroupEntity, onClick: () -> Unit) {
    // firstOrNull returns null for an empty leader list. Each text below then falls back to "" and
    // the image URL to null, so an empty group draws a blank row instead of throwing.
    val first = group.leaders.firstOrNull() as StatLeaderEntity?
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image is shifted left and down, with a fade along its bottom edge
        Box(
            modifier = Modifier.width(168.dp).offset(x = (-56).dp, y = 20.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The URL is null when there is no leader or no body image. Otherwise it is sized for
            // ImageSize.FEATURE by sizedImageUrl.
            Thumbnail(
                first?.bodyImage?.let { sizedImageUrl(it, ImageSize.FEATURE) },
                contentDescription = null,
                modifier = Modifier.height(120.dp)
            )
            // This strip is declared after the Thumbnail in the same Box, so it draws on top of
            // the image's bottom 16 dp. Its gradient runs from fully transparent to opaque in one
            // scheme color, which fades the image's lower edge.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.l().copy(alpha = 0f),
                                MaterialTheme.colorScheme.l()
                            )
                        )
                    )
            )
        }
        // offset moves drawing but not layout. Repeating the image box's -56 dp shift keeps the
        // text the same distance from the image. weight(1f) gives this column the width left over
        // after the image and the value.
        Column(Modifier.weight(1f).offset(x = (-56).dp)) {
            Text(first?.firstName ?: "", style = MaterialTheme.typography.bodyLarge.medium())
            Text(first?.lastName ?: "", style = MaterialTheme.typography.bodyLarge.bold())
            Spacer(Modifier.height(4.dp))
            // The nickname is uppercased and drawn at 70% alpha with 1.25 sp letter spacing.
            Text(
                (first?.teamNickName ?: "").uppercase(),
                color = MaterialTheme.colorScheme.g().copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall.semiBold().copy(letterSpacing = 1.25.sp)
            )
        }
        Text(first?.value ?: "", style = MaterialTheme.typography.displayLarge.black())
    }
}

fun endTraceSection() {
    // Trace.endSection exists only from API 18, so older devices skip the call. On newer devices
    // it must pair with an earlier beginSection on the same thread.
    if (Build.VERSION.SDK_INT >= 18) {
        Trace.endSection()
    }
}

@Composable
fun RankedItem(item: StatLeaderEntity, onClick: () -> Unit) {
    // mergeDescendants turns the row's texts into one accessibility node, so a screen reader
    // announces the row as a single item.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(end = 20.dp)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.BottomCenter) {
            // isSystemInDarkTheme is read during composition. A change to the system theme
            // recomposes this row and passes the new flag.
            val badge = pickBadgeUrl(item.logos, androidx.compose.foundation.isSystemInDarkTheme())
            Thumbnail(
                badge,
                contentDescription = null,
                modifier = Modifier.padding(20.dp).size(64.dp)
            )
            // Rank number over the top end of the team logo
            Text(
                "1",
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 12.dp),
                color = MaterialTheme.colorScheme.g(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineSmall.bold()
            )
        }
        // The weight lets the nickname take the remaining width, so a long name is ellipsized
        // instead of pushing the value off the row.
        Text(
            item.teamNickName,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.bold()
        )
        // The value has no weight, so the Row measures it before the weighted nickname and gives
        // it its full width.
        Text(
            item.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.displayLarge.black()
        )
    }
}

/**
 * Compares the two Ints for plain value equality.
 */
fun isEqual(first: Int, second: Int): Boolean = first == second

@Composable
fun ActionButton(group: StatLeaderGroupEntity, action: (StatLeaderGroupEntity) -> Unit) {
    // clip comes before clickable so the press ripple stays inside the large shape.
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .clickable { action(group) }
            .semantics(mergeDescendants = true) {},
        colors = CardDefaults.cardColors(
            containerColor = if (androidx.compose.foundation.isSystemInDarkTheme()) {
                MaterialTheme.colorScheme.k()
            } else {
                MaterialTheme.colorScheme.a()
            }
        )
    ) {
        SectionHeader(group)
        // FeatureCard has its own clickable that also calls action(group). Taps on the feature row
        // and taps on the header area both reach the same callback.
        FeatureCard(group) { action(group) }
    }
}

@Composable
fun SectionHeader(group: StatLeaderGroupEntity) {
    // Padding is applied twice: 4 dp above and below, then 8 dp at the start.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            group.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.bold()
        )
        // The weighted spacer pushes the "see all" label and the chevron to the end of the row.
        Spacer(Modifier.weight(1f))
        Text(
            stringResource(R.string.see_all),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.bold()
        )
        // contentDescription is null because the chevron only repeats the "see all" text.
        Icon(
            ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.g()
        )
    }
}

@Composable
fun LabelText(
    text: String,
    selected: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first. padding comes after background, so the rounded background
    // also covers the 2 dp side padding.
    Row(
        modifier = modifier
            .background(LabelBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 2.dp)
            .placeholder(selected),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 12 dp dot sits before the text, and both are vertically centred by the Row.
        Dot(Modifier.size(12.dp))
        Text(
            text,
            modifier = Modifier.padding(start = 2.dp).padding(vertical = 2.dp),
            color = MaterialTheme.colorScheme.e(),
            style = MaterialTheme.typography.labelSmall.semiBold()
        )
    }
}
