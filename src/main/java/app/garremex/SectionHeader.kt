/*
 * Turns a GroupEntity into lazy-list header items. Two variants render the name through
 * GroupTitle, and one draws it as bold, start-aligned text. Each function returns a new lambda
 * that captures the group and reads its name when the item composes.
 */
package app.garremex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.GroupEntity
import app.ui3.GroupTitle

object SectionHeader {
    fun groupTitleItem(group: GroupEntity): @Composable LazyItemScope.() -> Unit = {
        GroupTitle(group.name)
    }

    fun groupHeadingItem(group: GroupEntity): @Composable LazyItemScope.() -> Unit = {
        val name = group.name
        // Only a non-empty name gets spacing and is announced as a heading
        val modifier = if (name.isNotEmpty()) {
            // For example, a group named Finals is padded 16dp at the start, 20dp on top and 8dp
            // below, and is marked as a heading.
            Modifier
                .padding(start = 16.dp, top = 20.dp, bottom = 8.dp)
                .semantics(mergeDescendants = false) { heading() }
        } else {
            // An empty name still composes a Text with no padding, so it takes almost no space and
            // is not announced as a heading.
            Modifier
        }
        Text(
            text = name,
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    fun groupTitleRow(group: GroupEntity): @Composable LazyItemScope.() -> Unit = {
        GroupTitle(group.name)
    }
}
