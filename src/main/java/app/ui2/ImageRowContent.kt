/*
 * Holds the arguments for ComposeSections.ImageRow and draws that row with count, painter, flags,
 * spacing and padding each time the composable runs.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.sections.ComposeSections

class ImageRowContent(
    private val count: Int,
    private val painter: d2.e_2?,
    private val flags: Int,
    private val spacing: Float,
    private val padding: Float,
    private val flagsChanged: Int,
    private val mask1: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeSections.ImageRow(count, painter, flags, spacing, padding)
    }
}
