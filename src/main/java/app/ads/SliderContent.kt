/*
 * Passes all eleven arguments unchanged to Slider, including the float change callback, without
 * clamping or validating the range.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.widgets.Slider
import androidx.compose.ui.Modifier

@Composable
fun SliderContent(f1: Float, f2: Float, previous: Long, current: Long, label: String, description: String, format: String, it: Modifier, onChange: (Float) -> Unit, valueRange: Long, steps: Boolean) = Slider(f1, f2, previous, current, label, description, format, it, onChange, valueRange, steps)
