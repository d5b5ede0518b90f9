/*
 * Holds reusable lazy-list item contents: a 16dp spacer and the footer. It also holds a modifier
 * function that adds 16dp bottom padding, so screens share identical spacing without rebuilding
 * these lambdas at each call site.
 */
package app.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.Footer

// Shared composable lambdas: two lazy list item contents and one modifier transform.
internal object ScreenLambda {
    val SPACER_ITEM: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val FOOTER_ITEM: @Composable LazyItemScope.() -> Unit = {
        Footer()
    }

    /**
     * The modifier is returned with bottom padding appended, so any padding the caller already set
     * is kept.
     */
    val PADDED_ITEM: @Composable (Modifier) -> Modifier = {
        it.padding(bottom = 16.dp)
    }
}
