/*
 * Emits a vertical Spacer as a lazy-list item, using the padding value as its height in dp.
 */
package app.lazylist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItem(
    val padding: Float,
) {
    @Composable
    fun renderItem(item: LazyItemScope) {
        Spacer(Modifier.height(padding.dp))
    }
}
