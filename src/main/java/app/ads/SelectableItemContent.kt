package app.ads

import androidx.compose.runtime.Composable
import app.ui.widgets.SelectableItem
import androidx.compose.ui.Modifier
import app.article.ui.j1_2

/**
 * Same arguments as ItemListContent minus the callback, forwarded to SelectableItem in order.
 */
@Composable
fun SelectableItemContent(label: String, action: Int, it: Modifier, description: String, description2: String, description3: List<*>, description4: String, description5: Boolean?, it2: j1_2) = SelectableItem(label, action, it, description, description2, description3, description4, description5, it2)
