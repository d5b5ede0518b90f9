package ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.symetia.nrl.R
import data.result.StatsError
import t0.ToStandIn
import t0.compose
import t0.l_2

/**
 * The lists' error and refresh parts, as their compiled callers call them: the composer (real or its stand-in), the
 * changed mask and the mask of the arguments left to their defaults come by hand.
 */
object ComposeSections {
    private val errorTexts = intArrayOf(R.string.kui_error_offline, R.string.kui_error_timeout, R.string.kui_error_unknown)

    /**
     * What went wrong ([error]) and a button that calls [onRetry]. Default bits: 2 modifier, 4 color (the text's, packed
     * as the Color's value), 8 style.
     */
    @JvmStatic
    fun ErrorView(
        error: StatsError, modifier: Modifier?, color: Long, style: TextStyle?, onRetry: () -> Unit,
        composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        Column(
            (if (defaults and 2 != 0 || modifier == null) Modifier else modifier).fillMaxSize().padding(24.dp),
            Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(errorTexts[error.ordinal]),
                color = if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()),
                textAlign = TextAlign.Center,
                style = if (defaults and 8 != 0 || style == null) LocalTextStyle.current else style,
            )
            Button(onClick = onRetry) { Text(stringResource(R.string.kui_retry)) }
        }
    }

    /**
     * [content] that a pull down refreshes ([onRefresh]) while [swipeEnabled]; the indicator shows while [refreshing].
     * Default bits: 2 onRefresh (none), 8 swipeEnabled (true).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun NrlSwipeRefresh(
        refreshing: Boolean, onRefresh: (() -> Unit)?, modifier: Modifier, swipeEnabled: Boolean, content: Any,
        composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        val refresh = if (defaults and 2 != 0) null else onRefresh
        if (refresh != null && (defaults and 8 != 0 || swipeEnabled)) {
            PullToRefreshBox(refreshing, refresh, modifier) { ToStandIn(content).invoke(currentComposer, 0) }
        } else {
            Box(modifier) { ToStandIn(content).invoke(currentComposer, 0) }
        }
    }
}
