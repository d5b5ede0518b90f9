/*
 * Forwards its arguments unchanged to SelectableItem. It takes the same leading parameters as
 * ItemListContent but has no trailing callback, so interaction goes only through the passed state.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.widgets.SelectableItem
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState

@Composable
fun SelectableItemContent(label: String, action: Int, it: Modifier, description: String, description2: String, description3: List<*>, description4: String, description5: Boolean?, it2: MutableState<Any?>) = SelectableItem(label, action, it, description, description2, description3, description4, description5, it2)
