/*
 * Forwards every argument to ChipGroup unchanged and in the same order, and adds no state or logic
 * of its own. Any change to ChipGroup's parameter order must be mirrored here.
 */
package app.ads

import androidx.compose.runtime.Composable
import app.ui.widgets.ChipGroup
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState

@Composable
fun ChipGroupContent(label: String, it: Modifier, action: Int, description: List<*>, description2: Boolean?, description3: String, description4: String, description5: List<*>, description6: String, it2: MutableState<Any?>, function: () -> Unit) = ChipGroup(label, it, action, description, description2, description3, description4, description5, description6, it2, function)
