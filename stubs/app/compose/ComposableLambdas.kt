// Stand-in for an obfuscated holder of Compose helpers, as app.compose names it: ContentScaffold is foundation's LazyColumn
// in its compiled form.
package app.compose

import t0.compose
import t0.l_2
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableLambdas {
    /**
     * LazyColumn in its compiled form, as SwipeRefreshLambda2 names it: modifier, state, contentPadding, reverseLayout,
     * verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content; a set bit of [defaults]
     * leaves that argument to LazyColumn's default.
     */
    @JvmStatic fun ContentScaffold(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        val reverse = defaults and 8 == 0 && reverseLayout
        LazyColumn(
            modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp), reverse,
            verticalArrangement ?: if (reverse) Arrangement.Bottom else Arrangement.Top, horizontalAlignment ?: Alignment.Start,
            flingBehavior ?: ScrollableDefaults.flingBehavior(), defaults and 128 != 0 || userScrollEnabled, content,
        )
    }
}
