/*
 * Passes Float bounds, timing values, texts and flags straight to Timeline, keeping their order
 * and adding no behaviour.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.widgets.Timeline
import androidx.compose.ui.Modifier

@Composable
fun TimelineContent(minimum: Float, maximum: Float, previous: Long, current: Long, label: String, description: String, format: String, it: Modifier, startText: String, endText: String, minWidth: Long, enabled: Boolean) = Timeline(minimum, maximum, previous, current, label, description, format, it, startText, endText, minWidth, enabled)
