/*
 * Converts between dp, px and packed Sp text units using the implementer's density and fontScale;
 * Unspecified sizes pass through unchanged in both directions.
 */
package app.ui.density

import app.ui.geometry.Size
import app.util.packTextUnit
import app.util.unitType
import app.util.unitValue
import kotlin.math.roundToInt

interface DensityScope {
    fun Float.dpToPx(): Float =
        this * density

    fun Int.dpToPxInt(): Float = toFloat() / density

    fun DpSize.toSize(): Size =
        if (this != DpSize.Unspecified) {
            Size(width.dpToPx(), height.dpToPx())
        } else {
            Size.Unspecified
        }

    public fun Long.toDp(): Float {
        // Any unit type other than Sp makes check throw IllegalStateException; Sp 2 with fontScale
        // 1.5 and density 2 gives 6.
        check(unitType(this) == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return unitValue(this) * fontScale * density
    }

    fun Float.pxToDp(): Float = this / density

    public fun Size.toDpSize(): DpSize =
        if (this != Size.Unspecified) {
            DpSize(width.pxToDp(), height.pxToDp())
        } else {
            DpSize.Unspecified
        }

    /**
     * Divides by density times fontScale, so 6 at density 2 and fontScale 1.5 packs as 2 sp.
     */
    fun Float.pxToSp(): Long = packTextUnit(this / (density * fontScale), TextUnitType.Sp)

    /**
     * An infinite result maps straight to Int.MAX_VALUE; otherwise 1.5 at density 2 rounds to 3.
     */
    public fun Float.roundToPx(): Int = dpToPx().let {
        if (it.isInfinite()) Int.MAX_VALUE else it.roundToInt()
    }

    public fun Long.roundToPx(): Int = this.toDp().roundToInt()

    val density: Float
    val fontScale: Float
}
