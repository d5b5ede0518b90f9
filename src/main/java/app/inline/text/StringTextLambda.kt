/*
 * Stores every argument of a string text call and replays them through i0_2.d when invoked with a
 * Composer.
 */
package app.inline.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import di.i0_2
import jb.i_2
import kotlin.jvm.internal.Lambda

class StringTextLambda(
    private val text: String,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val onTextLayout: ((TextLayoutResult) -> Unit)?,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags is passed with its lowest bit set by or 1 before i_2.g1, so 4 becomes 5;
        // defaultFlags passes unchanged.
        i0_2.d(
            this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap,
            this.maxLines, this.minLines, composer, i_2.g1(this.changedFlags or 1), this.defaultFlags
        )
    }
}
