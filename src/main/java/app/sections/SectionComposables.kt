package app.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ComposeSections.ItemCard
import t0.compose
import t0.l_2

/** The latest feed's grid section, as its restart lambda calls it. */
object SectionComposables {
    /** The items two a row; the cards take taps only while [enabled] (and there is an [onClick]). */
    @JvmStatic
    fun ItemGrid(items: List<Any?>, enabled: Boolean, onClick: ((Any) -> Any?)?, composer: Any, changed: Int) = l_2.any(composer).compose {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (pair in items.filterNotNull().chunked(2)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (item in pair) ItemCard(item, { onClick?.invoke(it) }, Modifier.weight(1f), enabled && onClick != null)
                    if (pair.size == 1) Column(Modifier.weight(1f)) {}
                }
            }
        }
    }
}
