/*
 * Despite its name, this function renders TeamStatComparison, passing all fifteen arguments
 * through unchanged. Its minimum and maximum are generic Numbers, while the other slider wrappers
 * here take Floats.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.stats.TeamStatComparison
import androidx.compose.ui.Modifier

@Composable
fun RangeSliderContent(minimum: Number, maximum: Number, previous: Long, current: Long, label: String, description: String, format: String, chartData: List<*>, rowItems: List<*>, it: Modifier, startText: String, endText: String, spaceBetween: Float, enabled: Boolean, description2: String) = TeamStatComparison(minimum, maximum, previous, current, label, description, format, chartData, rowItems, it, startText, endText, spaceBetween, enabled, description2)
