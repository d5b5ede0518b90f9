/*
 * Builds a match card's bet section as a lambda that runs in a column scope. The section is a
 * centred flow row that fills its width, with 16dp padding and 16dp spacing between slots, and
 * PlayerSlots fills it. playerSlot gives a slot renderer that draws a 100dp player card for the
 * pair whose Long key, converted to Int, equals the slot index. If several pairs share a key, only
 * the first is drawn; if none match, the slot stays empty.
 */
package app.match.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.PlayerSummary
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

internal fun BetContent(items: List<Pair<Long, PlayerSummary>>): @Composable ColumnScope.() -> Unit = {
  FlowRow(
    modifier = Modifier.padding(16.dp),
    mainAxisSize = SizeMode.Expand,
    mainAxisAlignment = MainAxisAlignment.Center,
    mainAxisSpacing = 16.dp,
    crossAxisSpacing = 16.dp,
  ) {
    PlayerSlots(items)
  }
}

// Shows the player whose key matches the given slot index, if any.
internal fun playerSlot(items: List<Pair<Long, PlayerSummary>>): @Composable (Int) -> Unit = { index ->
  items.firstOrNull { it.first.toInt() == index }?.let { (_, player) ->
    player.showPlayerCard(Modifier.size(100.dp))
  }
}
