/*
 * Calls SliderWithLabel with every argument unchanged. It uses a block body, so it always returns
 * Unit. The two c0_2 values are passed through without being used here.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.sections.SliderWithLabel
import d2.c0_2
import androidx.compose.ui.Modifier

@Composable
fun SliderWithLabelContent(minimum: Number, maximum: Number, previous: Long, current: Long, label: String, description: String, format: String, it: Modifier, startText: String, endText: String, spaceBetween: Float, enabled: Boolean, minWidth: Long, description2: c0_2, description3: c0_2) { SliderWithLabel(minimum, maximum, previous, current, label, description, format, it, startText, endText, spaceBetween, enabled, minWidth, description2, description3) }
