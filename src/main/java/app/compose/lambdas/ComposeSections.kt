package app.compose.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.placeholder
import t0.compose
import t0.l_2

/** The latest feed's loading parts, as their restart lambdas call them. */
object ComposeSections {
    /** A card-sized placeholder shown while a section loads. */
    @JvmStatic
    fun Placeholder(composer: Any, changed: Int) = l_2.any(composer).compose {
        Box(Modifier.fillMaxWidth().padding(16.dp).height(120.dp).placeholder(true))
    }
}
