/*
 * Holds every argument of a text call as a (Composer, Int) function, so the call can be replayed
 * with the Composer supplied later. Kind 0 passes text as a String and extra as a ColorProducer to
 * i0_2.h. Any other kind passes text as an AnnotatedString and extra as a Map to i0_2.g. Both
 * calls receive changedFlags with its lowest bit set, through i_2.g1, and defaultFlags unchanged.
 */
package app.inline.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import di.i0_2
import jb.i_2
import kotlin.jvm.internal.Lambda

class InlineTextLambda(
    private val text: CharSequence,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val onTextLayout: ((TextLayoutResult) -> Unit)?,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val extra: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val kind: Int
) : Lambda<Unit>(
    2
), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The text and extra values must suit the kind given at construction; a mismatched pair
        // throws ClassCastException only here, at invoke time.
        when (this.kind) {
            // Setting bit one means 6 becomes 7 and 7 stays 7.
            0 -> i0_2.h(
                text as String,
                this.modifier,
                this.style,
                this.onTextLayout,
                this.overflow,
                this.softWrap,
                this.maxLines,
                this.minLines,
                this.extra as ColorProducer?,
                composer,
                i_2.g1(this.changedFlags or 1),
                this.defaultFlags
            )

            else -> i0_2.g(
                text as AnnotatedString,
                this.modifier,
                this.style,
                this.onTextLayout,
                this.overflow,
                this.softWrap,
                this.maxLines,
                this.minLines,
                this.extra as Map<*, *>?,
                composer,
                i_2.g1(this.changedFlags or 1),
                this.defaultFlags
            )
        }
    }
}
