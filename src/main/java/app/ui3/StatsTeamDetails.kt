/*
 * Builds the Compose UI for a team stats details screen, plus a few standalone helpers for views,
 * JSON and links. StatsTeamDetailsScreen takes a view model, sends its one-shot events to a
 * handler together with the nav router and URL launcher, and passes its collected UI state and an
 * action callback to ContentScreen. The local TabRow and StatsTab share one PagerState and
 * CoroutineScope, so tapping a tab scrolls the pager and the pager's current page picks the
 * selected tab. TeamHeader and PlayerComparison draw the team and player rows.
 * suppressLayoutCompat keeps its fallback state in the top-level tryHiddenSuppressLayout flag.
 */
package app.ui3

import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.accessibility.comparisonDescription
import app.border.Border
import app.browser.launchUrl
import app.components.PlayerComparisonHeader
import app.components.VsSeparator
import app.components.appStyle
import app.components.scaled
import app.design.AppDivider
import app.design.drawBorders
import app.format.PositionFormat
import app.links.LinkOpener
import app.locals.LocalNavRouter
import app.locals.LocalUrlLauncher
import app.model.DetailedMatch
import app.model.PlayerPositionInfo
import app.stats.handleStatsTeamDetailsEvent
import app.theme.MutedText
import app.theme.Navy
import app.theme.NavyMuted
import app.theme.OnDarkSurface
import app.util.ObserveAsEvents
import app.util.formatPosition
import app.util.ifEnabled
import app.util.placeholder
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Process-wide flag that only suppressLayoutCompat reads and clears; once it is false, devices
 * below API 29 skip the call entirely.
 */
var tryHiddenSuppressLayout = true

var sharedMap: Map<*, *>? = null

@Composable
fun StatsTeamDetailsScreen(model: StatsTeamDetailsViewModel = hiltViewModel()) {
    val navRouter = LocalNavRouter.current
    val urlLauncher = LocalUrlLauncher.current
    ObserveAsEvents(model.events) { event ->
        handleStatsTeamDetailsEvent(event, navRouter, urlLauncher)
    }
    ContentScreen(
        state = model.uiState.collectAsState().value,
        onAction = { model.onAction(it) },
    )
}

/**
 * Returns the owner's default creation extras when it has a default factory, and
 * CreationExtras.Empty otherwise.
 */
fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras =
    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

/**
 * On API 29 and above it calls suppressLayout directly; below that it makes the same call only
 * while the flag is still true.
 */
fun suppressLayoutCompat(group: ViewGroup, suppress: Boolean) {
    if (Build.VERSION.SDK_INT >= 29) {
        group.suppressLayout(suppress)
    } else if (tryHiddenSuppressLayout) {
        // Before API 29 the method is hidden; stop trying once it turns out to be missing.
        try {
            group.suppressLayout(suppress)
        } catch (e: NoSuchMethodError) {
            // From now on, suppress requests on older devices are silently dropped for the rest of
            // the process.
            tryHiddenSuppressLayout = false
        }
    }
}

/**
 * The tab counts as selected when the pager's current page equals index. Both content colours come
 * from the same call, so only the explicit Text colour, chosen from a dark-theme or light-theme
 * pair, shows the difference between selected and unselected.
 */
@Composable
fun StatsTab(
    index: Int,
    title: String,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
) {
    val isSelected = pagerState.currentPage == index
    val selectedTabColor = if (isSystemInDarkTheme()) OnDarkSurface else Navy
    val unselectedTabColor = if (isSystemInDarkTheme()) MutedText else NavyMuted

    Tab(
        selected = isSelected,
        onClick = {
            coroutineScope.launch {
                // animateScrollToPage suspends, so it runs in the caller's scope, which must still
                // be active when the tab is tapped.
                pagerState.animateScrollToPage(index)
            }
        },
        modifier = modifier,
        text = {
            Text(
                text = title,
                color = if (isSelected) selectedTabColor else unselectedTabColor,
            )
        },
        selectedContentColor = MaterialTheme.colorScheme.g(),
        unselectedContentColor = MaterialTheme.colorScheme.g(),
    )
}

/**
 * Builds the half-open range start until endExclusive; for example (0, 3) gives 0..2, and (5, 5)
 * gives the empty 5..4.
 */
fun intRangeUntil(start: Int, endExclusive: Int): IntRange {
    // Subtracting 1 from Int.MIN_VALUE would wrap round to Int.MAX_VALUE and give a huge range, so
    // this case returns an empty range instead.
    if (endExclusive <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return start..(endExclusive - 1)
}

/**
 * pagerState.currentPage must be a valid index into tabsResIds, because the indicator looks up
 * tabPositions by that page.
 */
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    tabsResIds: List<Int>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
) {
    // The divider is drawn first and the tab row second, both aligned to the bottom, so the row
    // sits on top of the divider line.
    Box(
        modifier = Modifier.background(MaterialTheme.colorScheme.k()),
        contentAlignment = Alignment.BottomCenter,
    ) {
        AppDivider()

        // This call has a selectedTabIndex argument, which the local TabRow does not take, so it
        // resolves to the Material3 TabRow.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier.selectableGroup(),
            contentColor = MaterialTheme.colorScheme.g(),
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                )
            },
            tabs = {
                tabsResIds.forEachIndexed { index, titleResId ->
                    StatsTab(
                        index = index,
                        title = stringResource(titleResId),
                        pagerState = pagerState,
                        coroutineScope = coroutineScope,
                    )
                }
            },
        )
    }
}

/**
 * Walks the view tree depth first and appends each node's lowercased text and hint, each followed
 * by a space, with a parent's text coming before its children's. For example,
 * {"text":"Go","childviews":[{"hint":"Name"}]} adds "go " to textBuilder and "name " to
 * hintBuilder.
 */
fun collectTextAndHint(view: JSONObject, textBuilder: StringBuilder, hintBuilder: StringBuilder) {
    // A missing key gives an empty string, and empty values are not appended.
    val text = view.optString("text", "").lowercase(Locale.getDefault())
    val hint = view.optString("hint", "").lowercase(Locale.getDefault())
    if (text.isNotEmpty()) {
        textBuilder.append(text)
        textBuilder.append(" ")
    }
    if (hint.isNotEmpty()) {
        hintBuilder.append(hint)
        hintBuilder.append(" ")
    }
    // A node without a childviews array ends the recursion at that node.
    val childViews = view.optJSONArray("childviews") ?: return
    for (i in 0 until childViews.length()) {
        try {
            val currentChildView = childViews.getJSONObject(i)
            collectTextAndHint(currentChildView, textBuilder, hintBuilder)
        } catch (e: JSONException) {
            // Entries that are not objects are skipped.
        }
    }
}

/**
 * The header has a fixed size of 72 by 88 dp. Here enabled means loading: it turns on the image's
 * loading state and the text placeholders, and it does not control clicks.
 */
@Composable
fun TeamHeader(
    logoUrl: String,
    name: String,
    position: String? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    logoTint: Color? = null,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .size(width = 72.dp, height = 88.dp)
            .ifEnabled(enabled = onClick != null) {
                clickable(onClick = { onClick?.invoke() })
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NetworkImage(
            url = logoUrl,
            modifier = Modifier.size(48.dp),
            contentDescription = null,
            colorFilter = logoTint?.let { ColorFilter.tint(it) },
            isLoading = enabled,
        )

        Spacer(modifier = Modifier.height(2.dp))

        Text(
            text = name,
            modifier = Modifier
                .widthIn(min = 60.dp)
                .placeholder(enabled),
            color = MaterialTheme.colorScheme.g(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.o.appStyle().scaled(),
        )

        // A null position leaves out the second line completely.
        if (position != null) {
            // The text is shown in upper case, but the content description keeps the original
            // case.
            Text(
                text = position.uppercase(),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .widthIn(min = 30.dp)
                    .placeholder(enabled)
                    .semantics { contentDescription = position },
                color = MaterialTheme.colorScheme.g().copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.o.appStyle().scaled(),
            )
        }
    }
}

/**
 * Opens the URL through launchUrl, using the context held by the opener.
 */
fun openUrl(opener: LinkOpener, urlString: String) {
    launchUrl(opener.context, urlString)
}

@Composable
fun PlayerComparison(
    modifier: Modifier = Modifier,
    homePlayer: PlayerPositionInfo?,
    awayPlayer: PlayerPositionInfo?,
    lastMatchData: DetailedMatch? = null,
    onPlayerClick: (PlayerPositionInfo) -> Unit,
) {
    // Holds the measured row height so that both headers can match it. It is 0.dp on the first
    // frame and updates after the row has been laid out.
    var rowHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // IntrinsicSize.Max makes the row as tall as its tallest child, and that measured height is
    // then passed back to the headers.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .onSizeChanged { size ->
                rowHeight = with(density) { size.height.toDp() }
            }
            .drawBorders(bottom = Border(1, MaterialTheme.colorScheme.m()))
            .clearAndSetSemantics {
                contentDescription = comparisonDescription(homePlayer, awayPlayer, lastMatchData)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        PlayerComparisonHeader(
            height = rowHeight,
            playerPosition = homePlayer?.position?.let { formatPosition(it, PositionFormat.Abbreviated) } ?: "",
            isHomeTeam = true,
            isHighlighted = lastMatchData?.homeHighlight?.playerId != null && homePlayer != null &&
                lastMatchData.homeHighlight?.playerId == homePlayer.playerId,
            onClick = { homePlayer?.let { onPlayerClick(it) } }
        )

        VsSeparator(
            homePlayer?.playerName,
            homePlayer?.imageUrl,
            awayPlayer?.playerName,
            awayPlayer?.imageUrl,
            homePlayer?.jerseyNumber,
            awayPlayer?.jerseyNumber,
            homePlayer?.positionGroup ?: awayPlayer?.positionGroup,
        )

        PlayerComparisonHeader(
            height = rowHeight,
            playerPosition = awayPlayer?.position?.let { formatPosition(it, PositionFormat.Abbreviated) } ?: "",
            isHomeTeam = false,
            isHighlighted = lastMatchData?.awayHighlight?.playerId != null && awayPlayer != null &&
                lastMatchData.awayHighlight?.playerId == awayPlayer.playerId,
            onClick = { awayPlayer?.let { onPlayerClick(it) } }
        )
    }
}
