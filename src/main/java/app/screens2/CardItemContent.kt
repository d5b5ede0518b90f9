/*
 * Builds card body content as composable lambdas that run inside a Column. Each factory captures
 * its arguments and returns a lambda, so nothing is drawn until a caller invokes it in a
 * ColumnScope. The first form hands its arguments straight to cardContent. The other two each draw
 * one padded row: a 24dp logo and an 8dp gap, then a one-line name that takes the remaining width,
 * then a filled check icon when the row is selected.
 */
package app.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.images.RemoteImage
import app.logos.logoUrl
import app.match.card.MatchCardData
import app.model.CacheableRequest
import app.model.Competition
import app.ui3.cardContent
import app.ui3.rowTextStyle
import app.ui3.selectedIcon
import com.symetia.nrl.R

typealias CardItemContent = @Composable ColumnScope.() -> Unit

fun CardItemContent1(item: MatchCardData, useCustomAction: Boolean, showExtra: Boolean): CardItemContent = {
    cardContent(
        item,
        useCustomAction,
        showExtra
    )
}

fun CardItemContent3(section: CacheableRequest?, isSelected: Boolean, alternateLogo: Boolean): CardItemContent = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null section drops both the logo and its gap, so the name starts at the 16dp left
        // padding.
        if (section != null) {
            RemoteImage(section.logoUrl(alternateLogo), null, Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))
        }
        // Without a section the row stands for all teams
        Text(
            text = section?.name ?: stringResource(R.string.matches_all_teams),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = rowTextStyle(MaterialTheme.typography.bodyMedium)
        )
        // The 4dp padding comes after the background, so the glyph is drawn 16dp wide inside a
        // 24dp circle in the primary colour.
        if (isSelected) {
            Icon(
                selectedIcon(),
                null,
                Modifier.size(24.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                    .padding(4.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

fun CardItemContent6(competition: Competition, alternateLogo: Boolean, isSelected: Boolean): CardItemContent = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the section row, a competition row always shows its logo, picked from its logos
        // by the alternateLogo flag.
        RemoteImage(logoUrl(competition.logos, alternateLogo), null, Modifier.size(24.dp))
        Spacer(Modifier.width(8.dp))
        // The weight(1f) modifier gives the name all the width the logo and icon leave, so a long
        // name is cut with an ellipsis instead of pushing the icon out of the row.
        Text(
            text = competition.name,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = rowTextStyle(MaterialTheme.typography.bodyMedium)
        )
        if (isSelected) {
            Icon(
                selectedIcon(),
                null,
                Modifier.size(24.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                    .padding(4.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}
