/*
 * Layout callback that converts the measured height from pixels to Dp using the given density and
 * writes a result into sizeState. Depending on mode, it stores the height alone, combines it with
 * part of an existing c1_2 value through androidx.compose.foundation.layout.a.c, or clamps it to
 * at least 44dp.
 */
package app.compose.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import b0.c1_2
import kotlin.jvm.internal.Lambda
import kotlin.math.max

class SizeLambda(
    private val density: Density,
    private val sizeState: MutableState<Any>,
    private val mode: Int,
) : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        updateSize(coordinates)
    }

    fun updateSize(coordinates: LayoutCoordinates) {
        when (mode) {
            0, 1, 2, 5 -> {
                val height = density.run { coordinates.size.height.toDp() }
                sizeState.value = height
            }
            3 -> {
                val height = density.run { coordinates.size.height.toDp() }
                // Modes 3 and 4 require sizeState to already hold a c1_2, otherwise this cast
                // throws. Mode 3 passes the height first and mode 4 passes it second.
                val value = sizeState.value as c1_2
                sizeState.value = androidx.compose.foundation.layout.a.c(height, value.a())
            }
            4 -> {
                val value = sizeState.value as c1_2
                sizeState.value = androidx.compose.foundation.layout.a.c(
                    value.c(),
                    density.run { coordinates.size.height.toDp() },
                )
            }
            else -> {
                // The stored height never goes below 44dp.
                val height = max(44f, density.run { coordinates.size.height.toDp() }.value)
                // For example, a 30dp measurement is stored as 44dp, while 60dp is stored
                // unchanged.
                sizeState.value = Dp(height)
            }
        }
    }
}
