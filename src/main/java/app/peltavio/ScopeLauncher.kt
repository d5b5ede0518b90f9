/*
 * Builds a click handler that launches a coroutine passing items[index] to block.
 */
package app.peltavio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchCardClick(
    block: (Any?) -> Unit,
    items: List<*>,
    index: Int
): () -> Unit = {
    launch {
        block(items[index])
    }
}
