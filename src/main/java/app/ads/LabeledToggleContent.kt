/*
 * Forwards its modifier, label, three flags and change callback unchanged to LabeledToggle, and
 * adds no behaviour of its own.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.sections.LabeledToggle
import androidx.compose.ui.Modifier

@Composable
fun LabeledToggleContent(it: Modifier, label: String, enabled: Boolean, previous: Boolean, minValue: Boolean, function: (Boolean) -> Unit) = LabeledToggle(it, label, enabled, previous, minValue, function)
