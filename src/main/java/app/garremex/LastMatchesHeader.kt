/*
 * Builds the centred "last matches played" header row for a lazy list, drawn as a loading
 * placeholder while isLoading is true.
 */
package app.garremex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.loadingPlaceholder
import app.ui3.toHeaderStyle
import com.symetia.nrl.R

object LastMatchesHeader {
    /**
     * Each call returns a new lambda that captures isLoading. The sectionHeading block from
     * SemanticsSetter makes accessibility services announce the text as a heading, and
     * mergeDescendants false keeps it a separate node.
     */
    fun content(isLoading: Boolean): @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.match_center_last_matches_played),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .loadingPlaceholder(isLoading, 0L, null)
                .widthIn(min = 100.dp)
                .semantics(mergeDescendants = false, properties = SemanticsSetter.sectionHeading),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.toHeaderStyle(),
        )
    }
}
