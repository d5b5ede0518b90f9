/*
 * Passes each argument straight through to ItemList in the same order. Note that action comes
 * before the modifier here, unlike ChipGroupContent, so positional calls must follow this order.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.widgets.ItemList
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState

@Composable
fun ItemListContent(label: String, action: Int, it: Modifier, description: String, description2: String, description3: List<*>, description4: String, description5: Boolean?, it2: MutableState<Any?>, function: () -> Unit) = ItemList(label, action, it, description, description2, description3, description4, description5, it2, function)
