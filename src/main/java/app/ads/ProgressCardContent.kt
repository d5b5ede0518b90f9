/*
 * Forwards its arguments unchanged to ProgressCard, in the same order, and adds no state, defaults
 * or extra work.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.widgets.ProgressCard
import androidx.compose.ui.Modifier

@Composable
fun ProgressCardContent(label: String, f1: Float, it: Modifier, previous: Long, f2: Float, current: Long, action: Int, enabled: Boolean, summary: Boolean) = ProgressCard(label, f1, it, previous, f2, current, action, enabled, summary)
