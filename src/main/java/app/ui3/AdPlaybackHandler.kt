package app.ui3

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.pl.nrl.screens.SplashViewModel
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.symetia.nrl.R
import app.model.FilterOption
import app.model.MatchStatus
import app.navigation.DeepLinkNavigator
import app.nav.LocalEventBus

/**
 * Splash route: handles the view model's navigation events, shows the splash animation,
 * applies the default status bar colour and draws the splash screen.
 */
@Composable
fun SplashRoute(model: SplashViewModel = hiltViewModel()) {
    val navigator = splashNavigator(LocalContext.current)
    val activity = LocalActivity.current

    ImageCallbackEffect(model.events) { action ->
        navigator.navigate(action, activity, model)
    }

    SplashAnimation(onFinished = { model.onAnimationFinished() })
    SetStatusBarColor()
    splashScreen()
}

/** Clamps this value into [range], returning it or the nearest bound. */
fun <T : Comparable<T>> T.clamp(range: ClosedFloatingPointRange<T>): T {
    // An empty range has no bound to fall back to, so it is rejected before any comparison.
    require(!range.isEmpty()) { "Cannot coerce value to an empty range: $range." }
    // Comparisons go through the range's own lessThanOrEquals, and each bound is chosen only when
    // the value is strictly past it. A value equal to a bound, or one where neither comparison
    // holds (NaN with a Double range), comes back unchanged. For example, 5.0 clamped to 0.0..1.0
    // gives 1.0.
    return if (range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this)) {
        range.start
    } else if (range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive)) {
        range.endInclusive
    } else {
        this
    }
}

/** Stores the text around the cursor and the selection bounds in the editor's extras. */
fun putSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    // A fresh EditorInfo may have no extras bundle, so one is created before any put.
    if (info.extras == null) {
        info.extras = Bundle()
    }
    // The text is copied so that later edits to the caller's CharSequence do not change what the
    // extras hold. Null text is stored as null.
    val copy = if (text != null) SpannableStringBuilder(text) else null
    // Readers look these values up by these exact key strings.
    info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", copy)
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/**
 * Stat comparison card: the bar for [leftStat] and [rightStat], followed by the players of each
 * side in two columns split by a vertical divider. While [showPercentages] is set, three
 * placeholder rows are drawn for each side instead of the players.
 */
@Composable
fun TeamStatComparison(
    leftStat: Number,
    rightStat: Number,
    leftPercent: Long,
    rightPercent: Long,
    leftTeam: String,
    rightTeam: String,
    statTitle: String,
    leftPlayers: List<String>,
    rightPlayers: List<String>,
    modifier: Modifier = Modifier,
    leftColor: String? = null,
    rightColor: String? = null,
    labelWidth: Float = 6f,
    showPercentages: Boolean = false,
    barShape: String = "",
) {
    Column(
        modifier = modifier.fillMaxWidth().clearAndSetSemantics { contentDescription = barShape },
    ) {
        BarStatMedium(
            leftStat,
            rightStat,
            leftPercent,
            rightPercent,
            leftTeam,
            rightTeam,
            statTitle,
            leftColor = leftColor,
            rightColor = rightColor,
            labelWidth = labelWidth,
            showPercentages = showPercentages,
        )

        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // Three empty rows stand in for players while loading, whatever the list sizes.
                val leftNames = if (showPercentages) List(3) { "" } else leftPlayers
                leftNames.forEachIndexed { index, it ->
                    if (index != 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.End)
                            .widthIn(min = ((8 - index) * 20).dp)
                            .shimmerPlaceholder(showPercentages),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.End,
                        style = withAppFont(MaterialTheme.typography.bodySmall),
                    )
                }
            }
            VerticalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            Column(
                modifier = Modifier.weight(1f),
            ) {
                val rightNames = if (showPercentages) List(3) { "" } else rightPlayers
                rightNames.forEachIndexed { index, it ->
                    if (index != 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = it,
                        modifier = Modifier
                            .widthIn(min = ((8 - index) * 20).dp)
                            .shimmerPlaceholder(showPercentages),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        style = withAppFont(MaterialTheme.typography.bodySmall),
                    )
                }
            }
        }
    }
}

/**
 * Sets [color] as the system status bar colour, or the theme background colour when it is null.
 */
@Composable
fun SetStatusBarColor(color: Color? = null) {
    val systemUiController = rememberSystemUiController()
    // When color is null, the theme background is used and re-read on each recomposition.
    systemUiController.setStatusBarColor(color ?: MaterialTheme.colorScheme.background)
}

/** Surface filled with [color]. */
@Composable
fun FilledSurface(color: Color, modifier: Modifier = Modifier) {
    Surface(modifier = modifier, color = color) {}
}

/** Returns an iterable progression over this range with a positive step size. */
infix fun IntRange.withStep(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    // The step keeps the receiver's direction. For example, (1..10) withStep 3 yields 1, 4, 7, 10,
    // and an empty range yields an empty progression.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/** Collapsing top bar holding the competition and season selectors. */
@Composable
fun StatsFilterTopBar(
    competition: FilterOption?,
    onCompetitionClick: () -> Unit,
    season: FilterOption?,
    onSeasonClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    CollapsingTopBar(
        {
            CompetitionSeasonFilters(competition, onCompetitionClick, season, onSeasonClick)
        },
        116,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Status label for [status]. Returns the string resource, or the empty string for any other status.
 */
@StringRes
fun matchStatusString(status: MatchStatus): Int {
    return when (status) {
        MatchStatus.FIRST_HALF -> R.string.matches_first_half
        MatchStatus.HALF_TIME -> R.string.matches_half_time
        MatchStatus.SECOND_HALF -> R.string.matches_second_half
        MatchStatus.FULL_TIME -> R.string.matches_full_time
        MatchStatus.EXTRA_TIME -> R.string.matches_extra_time
        MatchStatus.POSTPONED -> R.string.matches_postponed
        MatchStatus.CANCELLED -> R.string.matches_cancelled
        else -> R.string.empty
    }
}

/**
 * Players tab screen keyed off the Hilt-injected StatsPlayersViewModel.
 * Handles the view model's events and shows the stats panel for the collected state.
 */
@Composable
fun StatsPlayersScreen(
    model: StatsPlayersViewModel = hiltViewModel(),
) {

    val navRouter = LocalNavRouter.current
    val activity = LocalActivity.current
    val eventBus = LocalEventBus.current
    // Collecting the state recomposes the panel and updates the navigator's input on each new
    // value.
    val statsState by model.state().collectAsState()

    ImageCallbackEffect(model.dataSource) {
        DeepLinkNavigator(
            activity,
            navRouter,
            eventBus,
            statsState,
            model,
        )
    }

    showStatsPanel(statsState = statsState) { player -> model.onPlayerSelected(player) }
}

/** Converts this value to a LongArray, or null when the value is neither ints nor longs. */
fun Serializable?.toLongArray(): LongArray? {
    return when (this) {
        is IntArray -> LongArray(size) { get(it).toLong() }
        is LongArray -> this
        else -> null
    }
}

/** Adds another FloatArray element by element in place. */
fun FloatArray.addInPlace(other: FloatArray) {
    // Other must be at least as long as this array, or indexing throws. Extra elements in other
    // are ignored. For example, [1, 2] plus [3, 4, 5] leaves [4, 6]. An empty receiver is left
    // unchanged.
    val size = size
    for (index in 0 until size) {
        val sum = this[index]
        this[index] = sum + other[index]
    }
}
