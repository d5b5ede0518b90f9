/*
 * Builds reusable Compose slot lambdas for a top bar: icon buttons for its actions area and a
 * modifier transform that makes content clickable.
 */
package app.article.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Actions of a CenterAlignedTopAppBar; the button is only shown when a handler is given.
internal fun optionalTopBarAction(onClick: (() -> Unit)?): @Composable RowScope.() -> Unit = {
    if (onClick != null) {
        IconButton(onClick = onClick) {
            Icon(Icons.Default.Info, contentDescription = null)
        }
    }
}

/**
 * Unlike optionalTopBarAction, this always draws the button, using a Search icon instead of Info.
 */
internal fun topBarAction(onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    IconButton(onClick = onClick) {
        Icon(Icons.Default.Search, contentDescription = null)
    }
}

/**
 * Chains clickable after the modifiers already on the one passed in, so callers keep their
 * existing modifiers.
 */
internal fun clickableModifier(onClick: () -> Unit): @Composable (Modifier) -> Modifier = {
    it.clickable { onClick() }
}
