/*
 * Stores the arguments of one of two text calls and replays the chosen call when invoked with a
 * Composer. The AnnotatedString constructor sends the call to i0_2.e, and the String constructor
 * sends it to b_2.M. Both calls set the lowest bit of changedFlags before i_2.g1.
 */
package app.inline.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import d2.w_2
import di.i0_2
import app.ui3.b_2
import jb.i_2
import kotlin.jvm.internal.Lambda

/**
 * Kind records which public constructor built the object. First and second hold that constructor's
 * last two typed arguments as Any?, and invoke casts them back.
 */
class TextFieldLambda private constructor(
    private val kind: Int,
    private val text: CharSequence,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val onTextLayout: ((TextLayoutResult) -> Unit)?,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val first: Any?,
    private val second: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(
    2
), (Composer, Int) -> Unit {

    /**
     * AnnotatedString form: sets kind 0 and stores inlineContent in first and color in second.
     */
    constructor(
        text: AnnotatedString,
        modifier: Modifier,
        style: TextStyle,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Map<*, *>?,
        color: ColorProducer?,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        0, text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines,
        inlineContent, color, changedFlags, defaultFlags
    )

    /**
     * String form: sets kind 1 and stores options and callback. Its parameters put softWrap before
     * overflow and onTextLayout after maxLines, which is the argument order b_2.M receives in
     * invoke. The stored fields keep a single shared order.
     */
    constructor(
        text: String,
        modifier: Modifier,
        style: TextStyle,
        softWrap: Boolean,
        overflow: Int,
        maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        minLines: Int,
        options: w_2?,
        callback: Function1<*, *>?,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        1, text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines,
        options, callback, changedFlags, defaultFlags
    )

    override fun invoke(composer: Composer, changed: Int) {
        // Kind is set only by the two constructors through the private one, so every cast below
        // matches the type that was stored.
        when (this.kind) {
            // changedFlags or 1 sets bit one, so 6 becomes 7 before i_2.g1.
            0 -> i0_2.e(
                this.text as AnnotatedString,
                this.modifier,
                this.style,
                this.onTextLayout,
                this.overflow,
                this.softWrap,
                this.maxLines,
                this.minLines,
                this.first as Map<*, *>?,
                this.second as ColorProducer?,
                composer,
                i_2.g1(this.changedFlags or 1),
                this.defaultFlags
            )

            else -> b_2.M(
                this.text as String,
                this.modifier,
                this.style,
                this.softWrap,
                this.overflow,
                this.maxLines,
                this.onTextLayout,
                this.minLines,
                this.first as w_2?,
                this.second as Function1<*, *>?,
                composer,
                i_2.g1(this.changedFlags or 1),
                this.defaultFlags
            )
        }
    }
}
