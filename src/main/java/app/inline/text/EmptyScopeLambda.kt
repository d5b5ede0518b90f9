/*
 * Supplies a shared callback that accepts a TextLayoutResult and ignores it, usable wherever a
 * layout listener is required.
 */
package app.inline.text

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

class EmptyScopeLambda(arity: Int) : Lambda<Unit>(arity), (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // The layout result is ignored
    }

    companion object {
        val INSTANCE = EmptyScopeLambda(1)
    }
}
