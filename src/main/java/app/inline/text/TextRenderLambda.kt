/*
 * Stores the arguments of an annotated text call that has onTextLayout and onClick callbacks. When
 * invoked with a Composer, it replays them in the same order through kotlin.jvm.internal.l_2.e.
 */
package app.inline.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import jb.i_2
import kotlin.jvm.internal.Lambda

class TextRenderLambda(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val softWrap: Boolean,
    private val overflow: Int,
    private val maxLines: Int,
    private val onTextLayout: Function1<*, *>?,
    private val onClick: Function1<*, *>?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(
    2
), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting the lowest bit with or 1 turns 8 into 9 and leaves 9 unchanged. defaultFlags
        // passes as stored, and the changed argument is not forwarded.
        kotlin.jvm.internal.l_2.e(
            this.text, this.modifier, this.style, this.softWrap, this.overflow, this.maxLines,
            this.onTextLayout, this.onClick, composer, i_2.g1(this.changedFlags or 1), this.defaultFlags
        )
    }
}
