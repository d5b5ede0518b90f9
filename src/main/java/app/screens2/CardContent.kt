/*
 * Draws one card row inside a column: the numeric title as a single ellipsized line, followed by
 * the selected icon only when the card is marked selected.
 */
package app.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.app.cardTextStyle
import app.app.selectedIcon

public class CardContent(public val title: Long, public val _selected: Boolean) {
    @Composable
    public operator fun ColumnScope.invoke() {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the text all width left over after the icon, so a long title is cut
            // with an ellipsis instead of pushing the icon out of the row.
            Text(text = this@CardContent.title.toString(), modifier = Modifier.weight(weight = 1f), overflow = TextOverflow.Ellipsis, maxLines = 1, style = cardTextStyle(MaterialTheme.typography.titleMedium))
            if (this@CardContent._selected) {
                // Modifier order matters here: size fixes a 24dp box, background fills it with a
                // primary-coloured circle, and the 4dp padding then leaves a 16dp area for the
                // glyph.
                Icon(imageVector = selectedIcon(), contentDescription = null, modifier = Modifier.size(24.dp).background(MaterialTheme.colorScheme.primary, CircleShape).padding(4.dp), tint = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}
