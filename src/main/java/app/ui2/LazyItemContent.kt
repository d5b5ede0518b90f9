/*
 * Singleton lazy-list item content that draws ComposeSections.ImageRow with its default arguments
 * and does not use the item scope.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.sections.ComposeSections

object LazyItemContent : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p0: LazyItemScope) {
        ComposeSections.ImageRow()
    }
}
