// Stand-in for the obfuscated material3 TextKt (androidx.compose.material3.Text): the compiled call's arguments, with
// colors and text units packed in Longs and a mask of the arguments left to their defaults.
package androidx.compose.material3

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import t0.compose
import t0.l_2

object p4_2 {
    /** A packed TextUnit: the unit type in bits 32..39 (1 sp, 2 em), the Float value in the low 32 bits */
    private fun unit(packed: Long, isDefault: Boolean): TextUnit {
        if (isDefault) return TextUnit.Unspecified
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    private fun color(packed: Long, isDefault: Boolean): Color = if (isDefault) Color.Unspecified else Color(packed.toULong())

    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
     *  lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style) */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Any, changed: Int, changed1: Int, defaults: Int
    ) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        l_2.any(composer).compose {
            Text(
                text,
                if (isDefault(1) || modifier == null) Modifier else modifier,
                color(color, isDefault(2)),
                unit(fontSize, isDefault(3)),
                if (isDefault(4)) null else fontStyle as FontStyle?,
                if (isDefault(5)) null else fontWeight,
                if (isDefault(6)) null else fontFamily,
                unit(letterSpacing, isDefault(7)),
                if (isDefault(8)) null else textDecoration,
                when {
                    isDefault(9) || textAlign == null -> null
                    textAlign is o2.k_2 -> textAlign.real()
                    else -> textAlign as TextAlign
                },
                unit(lineHeight, isDefault(10)),
                when {
                    isDefault(11) -> TextOverflow.Clip
                    overflow == 2 -> TextOverflow.Ellipsis
                    overflow == 3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                if (isDefault(12)) true else softWrap,
                if (isDefault(13)) Int.MAX_VALUE else maxLines,
                if (isDefault(14)) 1 else minLines,
                if (isDefault(15)) null else onTextLayout,
                if (isDefault(16) || style == null) LocalTextStyle.current else style
            )
        }
    }
}
