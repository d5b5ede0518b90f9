// Stand-in for an obfuscated class of Compose and coroutine helpers (merged by R8): only the members that the code calls.
@file:Suppress("UNCHECKED_CAST")

package di

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import t0.compose
import t0.composeValue
import t0.l_2

object i0_2 {
    /** Updater.set on the node being built */
    @JvmStatic
    fun I2(composer: l_2, value: Any?, block: Function2<*, *, *>) = pa.l_2.set(composer, value, block)

    /** invalidApplier(): a layout node outside a UI composition */
    @JvmStatic
    fun H1(): Nothing = throw IllegalStateException("Invalid applier")

    /** Icons.Filled.KeyboardArrowRight */
    @JvmStatic
    fun z1(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.KeyboardArrowRight

    /** stringResource(id) */
    @JvmStatic
    fun N2(id: Int, composer: l_2): String = composer.composeValue { stringResource(id) }

    private fun overflow(value: Int, defaults: Int): TextOverflow = when {
        defaults and 16 != 0 -> TextOverflow.Clip
        value == 2 -> TextOverflow.Ellipsis
        value == 3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    /** BasicText(text: String, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines); defaults as the mask says */
    @JvmStatic
    fun d(text: String, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
          softWrap: Boolean, maxLines: Int, minLines: Int, composer: Any, changed: Int, defaults: Int) =
        h(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, null, composer, changed, defaults)

    /** BasicText(text: String, ..., color: ColorProducer?) */
    @JvmStatic
    fun h(text: String, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
          softWrap: Boolean, maxLines: Int, minLines: Int, color: ColorProducer?, composer: Any, changed: Int, defaults: Int) =
        l_2.any(composer).compose {
            BasicText(
                text, if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 4 != 0 || style == null) TextStyle.Default else style,
                if (defaults and 8 != 0) null else onTextLayout, overflow(overflow, defaults),
                if (defaults and 32 != 0) true else softWrap, if (defaults and 64 != 0) Int.MAX_VALUE else maxLines,
                if (defaults and 128 != 0) 1 else minLines, if (defaults and 256 != 0) null else color
            )
        }

    /** BasicText(text: AnnotatedString, ..., inlineContent: Map) */
    @JvmStatic
    fun g(text: AnnotatedString, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
          softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<*, *>?, composer: Any, changed: Int, defaults: Int) =
        l_2.any(composer).compose {
            BasicText(
                text, if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 4 != 0 || style == null) TextStyle.Default else style,
                if (defaults and 8 != 0) null else onTextLayout, overflow(overflow, defaults),
                if (defaults and 32 != 0) true else softWrap, if (defaults and 64 != 0) Int.MAX_VALUE else maxLines,
                if (defaults and 128 != 0) 1 else minLines,
                if (defaults and 256 != 0 || inlineContent == null) emptyMap() else inlineContent as Map<String, InlineTextContent>
            )
        }
}
