/*
 * Provides a decorative icon composable. A null contentDescription hides it from accessibility
 * services, and applying padding before size gives a 24 dp icon inside a 40 dp footprint.
 */
package app.stats.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padded icon of a fixed size.
 */
object IconContent {

  val content: @Composable () -> Unit = {
    Icon(
      nh.a.p0(),
      contentDescription = null,
      modifier = Modifier.padding(8.dp).size(24.dp),
    )
  }
}
