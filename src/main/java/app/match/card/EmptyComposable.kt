/*
 * A composable body for a column scope that draws nothing.
 */
package app.match.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val EMPTY: @Composable ColumnScope.() -> Unit = {}
