/*
 * Keeps reusable composable lambdas as object-level values: a list placeholder row, a loading row,
 * an empty column body and a logo action for a top bar. Each is created once, and every caller
 * receives the same instance.
 */
package app.garremex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui3.AmbientLoading
import app.ui3.ListPlaceholder
import com.symetia.nrl.R

object GarreMexContent {
    val listPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
        ListPlaceholder()
    }

    /**
     * The Unspecified tint draws the logo in its own colours. The null description leaves it out
     * of accessibility as decorative.
     */
    val symetiaLogoAction: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_logo_symetia),
            contentDescription = null,
            modifier = Modifier.padding(end = 12.dp).size(24.dp),
            tint = Color.Unspecified,
        )
    }

    val emptyContent: @Composable ColumnScope.() -> Unit = {}

    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        AmbientLoading(modifier = Modifier.padding(horizontal = 16.dp))
    }
}
