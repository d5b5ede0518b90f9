/*
 * Returns a composable row for a leaderboard filter: an optional logo, the filter name on one
 * line, and a filled check icon when selected. The lambda captures its arguments, so it keeps the
 * selection and logo choice it was built with. A changed selection needs a newly built lambda.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.images.RemoteImage
import app.logos.logoUrl
import app.model.LeaderboardFilterEntity
import app.ui3.rowTextStyle
import app.ui3.selectedIcon

/**
 * The ColumnScope receiver means this content can only be invoked inside a Column.
 */
typealias SelectableCardContent = @Composable ColumnScope.() -> Unit

fun SelectableCardContent1(
    showLogo: Boolean,
    item: LeaderboardFilterEntity,
    alternateLogo: Boolean,
    isSelected: Boolean
): SelectableCardContent = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showLogo is false, the image and its 8dp gap are both skipped, so the name starts
        // at the 16dp left padding.
        if (showLogo) {
            RemoteImage(logoUrl(item.logos, alternateLogo), null, Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))
        }
        // The weight(1f) modifier lets the name fill the width left after the logo and icon, so a
        // long name ends in an ellipsis rather than displacing the icon.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = rowTextStyle(MaterialTheme.typography.bodyMedium)
        )
        // Because the padding follows the background, the check glyph is drawn 16dp wide inside
        // the 24dp primary circle.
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
