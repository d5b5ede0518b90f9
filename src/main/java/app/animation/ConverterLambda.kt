/*
 * Holds a set of one-argument converters, each picked by a case number and kept as a shared
 * instance in the companion. Integer and boolean cases return their input. The color case turns a
 * color into a four-float vector in the working space, and the point cases move between a packed
 * point and a two-float vector. The remaining cases return zero values or a fixed default spec,
 * and the color-space case pairs the shared color-to-vector instance with a new reverse converter
 * for the given space.
 */
package app.animation

import app.article.compose.ConverterPair
import app.article.compose.FloatVector2
import app.article.compose.FloatVector4
import app.article.compose.StateSegment
import app.article.compose.VectorConverters
import app.colorspace.ColorSpaceCatalog
import app.colorspace.ColorSpaceModel
import app.geometry.Packing
import app.graphics.ColorValue
import app.graphics.PackedPoint
import app.unit.PackedSize
import kotlin.jvm.internal.Lambda

/**
 * All behaviour depends on caseIndex, and indices above 11 land in the default-spec branch, so a
 * new case has to be added before that fallback.
 */
class ConverterLambda(
    val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Returns the value for cases 0 and 1 and 0 for every other case; this is how cases 8 and 10
     * turn any number into 0, so 42 with case 8 gives 0.
     */
    fun invoke(value: Int): Int? {
        return when (caseIndex) {
            0, 1 -> value
            else -> 0
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // toInt truncates non-integer numbers, so 3.9 comes back as 3.
            0, 1 -> invoke((p1 as Number).toInt())
            2, 3 -> p1 as Boolean
            4 -> {
                // The color is moved into the working space before its channels are read, so the
                // vector holds working-space values.
                val converted = ColorValue.convert((p1 as ColorValue).packedValue, ColorSpaceCatalog.workingSpace)
                val red = ColorValue.red(converted)
                val green = ColorValue.green(converted)
                val blue = ColorValue.blue(converted)
                val alpha = ColorValue.alpha(converted)
                // Alpha takes the first slot, ahead of red, green and blue, and any reader of this
                // vector has to expect that order.
                FloatVector4(alpha, red, green, blue)
            }
            5 -> {
                val colorSpace = p1 as ColorSpaceModel
                val toVector = COLOR_TO_VECTOR
                val toColor = ColorConverterLambda(colorSpace, 1)
                // Reads the shared converter; the value is not used.
                VectorConverters.defaultConverter
                ConverterPair(toVector, toColor)
            }
            6 -> {
                val packed = (p1 as PackedPoint).packedValue
                // The high and low 32 bits hold the two float components.
                FloatVector2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt())
                )
            }
            7 -> {
                val vector = p1 as FloatVector2
                PackedPoint(androidx.compose.ui.graphics.a.h(vector.v1, vector.v2))
            }
            8, 10 -> invoke((p1 as Number).toInt())
            9, 11 -> {
                // The input size is ignored, but the cast still throws ClassCastException on input
                // that is not a size.
                p1 as PackedSize
                PackedSize(Packing.packSize(0, 0))
            }
            else -> {
                p1 as StateSegment<*>
                ExchangeCodeContinuation.defaultAnimateSpec
            }
        }
    }

    companion object {
        @JvmField val INT_IDENTITY = ConverterLambda(0)
        @JvmField val INT_IDENTITY_ALT = ConverterLambda(1)
        @JvmField val BOOLEAN_IDENTITY = ConverterLambda(2)
        @JvmField val BOOLEAN_IDENTITY_ALT = ConverterLambda(3)
        @JvmField val COLOR_TO_VECTOR = ConverterLambda(4)
        @JvmField val COLOR_CONVERTER = ConverterLambda(5)
        @JvmField val POINT_TO_VECTOR = ConverterLambda(6)
        @JvmField val VECTOR_TO_POINT = ConverterLambda(7)
        @JvmField val INT_TO_ZERO = ConverterLambda(8)
        @JvmField val SIZE_TO_ZERO = ConverterLambda(9)
        @JvmField val INT_TO_ZERO_ALT = ConverterLambda(10)
        @JvmField val SIZE_TO_ZERO_ALT = ConverterLambda(11)
        @JvmField val DEFAULT_SPEC = ConverterLambda(12)
    }
}
