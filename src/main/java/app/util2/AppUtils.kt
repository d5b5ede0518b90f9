package app.util2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import app.model.LadderTeam
import app.stats.display.StatDisplay
import app.stats.display.StatType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.placeholder
import app.model.DetailedMatch
import app.heroes.LatestForYouState
import app.model.ScoringDataEntity
import app.model.TitledItem
import com.symetia.nrl.R
import androidx.compose.ui.res.stringResource
import t0.compose
import t0.l_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import app.gameday.state.GameDayState
import app.peltavio.PeltaVioState
import gameday.GameDayEvent
import kotlinx.coroutines.CoroutineScope
import paging.Action
import paging.ScreenState
import peltavio.Refresh

/**
 * The app's shared screen pieces. The callers are compiled composables: those that pass the composer by hand
 * (a real Composer or its stand-in) and their changed/default masks get it as `composer: Any`; the masks only
 * steer skipping, which the real composables do themselves.
 */
object AppUtils {

    /** The label of the page at [index] of the match centre (summary, stats, play by play ...). */
    @Composable
    @JvmStatic
    fun showLabel(modifier: Modifier, index: Int) {
        Text(
            text = stringResource(pageTitles[index.coerceIn(0, pageTitles.lastIndex)]),
            modifier = modifier,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    private val pageTitles = intArrayOf(R.string.match_center_match_summary, R.string.kcompose_stats, R.string.kcompose_play_by_play)

    /** The match score card: the two teams with their scores (the scores left out where they are hidden). */
    @JvmStatic
    fun LogCgmPreview(match: DetailedMatch?, hideScores: Boolean, composer: Any, changed: Int) {
        l_2.any(composer).compose { MatchScoreRow(match, hideScores) }
    }

    @Composable
    private fun MatchScoreRow(match: DetailedMatch?, hideScores: Boolean) {
        Column(Modifier.fillMaxWidth().padding(16.dp).placeholder(match == null)) {
            Text(match?.roundTitle ?: "", style = MaterialTheme.typography.labelSmall)
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(match?.homeTeam?.nickName ?: "", fontWeight = FontWeight.Bold)
                if (!hideScores && match != null) {
                    Text("${match.homeTeam.score} - ${match.awayTeam.score}", fontWeight = FontWeight.Bold)
                }
                Text(match?.awayTeam?.nickName ?: "", fontWeight = FontWeight.Bold)
            }
            if (match != null) Text(match.venue, style = MaterialTheme.typography.bodySmall)
        }
    }

    /** The title of tab [variant] of the ladder (0 the ladder, else the live ladder). */
    @JvmStatic
    fun showTabTitleText(variant: Int, composer: Any, changed: Int) {
        l_2.any(composer).compose {
            Text(
                stringResource(if (variant == 0) R.string.kcompose_ladder else R.string.kcompose_live_ladder),
                maxLines = 1,
            )
        }
    }

    /** Step [index] of the ladder tutorial, with the [value] it shows. */
    @JvmStatic
    fun LadderTutorial(index: Int, composer: Any, value: Int, changed: Int) {
        l_2.any(composer).compose {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.kcompose_ladder_tutorial_step, index + 1), style = MaterialTheme.typography.titleSmall)
                Text(value.toString(), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    /** The positions [index] .. [value] of the ladder as a range label ("1 - 8"). */
    @JvmStatic
    fun RangeLabel(index: Int, composer: Any, value: Int, changed: Int) {
        l_2.any(composer).compose {
            Text("$index - $value", style = MaterialTheme.typography.labelMedium)
        }
    }

    /**
     * The live ladder switch and its explanation: the switch shows [checked] and calls [onToggle]; the text is laid
     * out in [rows] lines at most; [columns] and [spacing] are the columns and the gap (dp) of the row.
     */
    @JvmStatic
    fun ShowLiveLadderTutorial(
        checked: Boolean, rows: Int, columns: Int, spacing: Int, onToggle: kotlin.jvm.functions.Function0<Unit>,
        composer: Any, changed: Int, defaults: Int,
    ) {
        l_2.any(composer).compose {
            Row(
                Modifier.fillMaxWidth().clickable { onToggle.invoke() }.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing.coerceAtLeast(0).dp),
            ) {
                Text(
                    stringResource(R.string.kcompose_live_ladder),
                    modifier = Modifier.weight(columns.coerceAtLeast(1).toFloat()),
                    maxLines = rows.coerceAtLeast(1),
                    overflow = TextOverflow.Ellipsis,
                )
                Switch(checked = checked, onCheckedChange = { onToggle.invoke() })
            }
        }
    }

    /**
     * The "for you" feed: the news of [state] in a list inside [padding], one row per item with its title; a tap on a
     * row hands its item to [onItemClick].
     */
    @JvmStatic
    fun VideoPanel(state: LatestForYouState, padding: PaddingValues, onItemClick: (Any?) -> Unit, composer: Any, changed: Int) {
        l_2.any(composer).compose {
            LazyColumn(contentPadding = padding) {
                items(state.news) { item ->
                    Text(
                        text = (item as? TitledItem)?.title.orEmpty(),
                        modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(16.dp),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }

    /** The For You page while the user's favourite teams are unknown: a prompt to choose them, inside [padding]. */
    @JvmStatic
    fun LatestForYouPrompt(padding: PaddingValues, onAction: (Any?) -> Unit, composer: Any, changed: Int) = l_2.any(composer).compose {
        Text(stringResource(R.string.latest_for_you_prompt), Modifier.padding(padding).padding(16.dp), style = MaterialTheme.typography.bodyLarge)
    }

    /** The For You page when the user has no favourite teams, inside [padding]. */
    @JvmStatic
    fun showNoFavourites(padding: PaddingValues, onAction: (Any?) -> Unit, composer: Any, changed: Int) = l_2.any(composer).compose {
        Text(stringResource(R.string.latest_for_you_no_favourites), Modifier.padding(padding).padding(16.dp), style = MaterialTheme.typography.bodyLarge)
    }

    /** "made/attempts" of a kick stat; a missing stat is "0/0". */
    @JvmStatic
    fun formatFraction(stat: ScoringDataEntity?): String = "${stat?.made ?: 0}/${stat?.attempts ?: 0}"

    /** The names read out one after the other; none gives "". */
    @JvmStatic
    fun joinWithCommas(names: List<*>?): String = names.orEmpty().joinToString(", ")

    /** The latest feed's entities as a list of cards. */
    @Composable
    @JvmStatic
    fun LatestEntityList(items: List<Any>, onClick: (Any) -> Unit) = app.compose.ComposeSections.ItemList(items, onClick)

    /**
     * The match centre from its state: loading, the match's teams, score, round and venue, or a retry (Refresh) when it
     * could not be loaded.
     */
    @Composable
    internal fun renderSummaryTabs(state: ScreenState, scope: CoroutineScope, onAction: (Action) -> Unit) {
        val match = (state as PeltaVioState).match
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            when {
                state.isLoading -> CircularProgressIndicator()
                match == null -> {
                    Text(stringResource(R.string.match_not_loaded))
                    Button(onClick = { onAction(Refresh) }) { Text(stringResource(R.string.match_retry)) }
                }
                else -> {
                    Text("${match.homeTeam.name} ${match.homeTeam.score} - ${match.awayTeam.score} ${match.awayTeam.name}",
                        style = MaterialTheme.typography.headlineSmall)
                    Text(match.roundTitle)
                    Text(match.venue)
                }
            }
        }
    }

    /**
     * The game day's pages in a pager: the game day's name, the page's name, and previous, next and close. The page
     * that the pager settles on, after a swipe or a Next, tells the view model (PageChanged).
     */
    @Composable
    fun MatchPager(state: GameDayState, pagerState: PagerState, onAction: (Action) -> Unit) {
        val pages = state.visiblePages()
        LaunchedEffect(pagerState.settledPage) {
            pages.getOrNull(pagerState.settledPage)?.takeIf { it != state.selectedPage }?.let { onAction(GameDayEvent.PageChanged(it)) }
        }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(state.gameDay?.name ?: "", style = MaterialTheme.typography.headlineSmall)
            HorizontalPager(pagerState, Modifier.weight(1f)) { page -> Text(pages.getOrNull(page)?.name ?: "") }
            Row {
                Button(onClick = { onAction(GameDayEvent.PreviousClicked) }) { Text(stringResource(R.string.game_day_previous)) }
                Button(onClick = { onAction(GameDayEvent.NextClicked) }) { Text(stringResource(R.string.game_day_next)) }
                Button(onClick = { onAction(GameDayEvent.CloseClicked) }) { Text(stringResource(R.string.game_day_close)) }
            }
        }
    }

    /**
     * One row of the ladder, as LadderItemsContent calls it: the team's position and nickname, then its cells of
     * [stats] in the columns' order (with the bonus points when [showBonusPoints], the odds when [showBetting]; the
     * NEXT cell keeps the place of the opponent's badge: no image loader is in the build), scrolled sideways by [scroll], which the rows share so that the columns
     * stay in line; a divider under it when [showDivider]. A tap runs [onClick]. [showHeader], [onItemClick],
     * [showLiveToggle] and [theme] are passed by the caller but tell the row nothing more.
     */
    @Composable
    @JvmStatic
    fun renderTeamStats(
        scope: LazyItemScope, team: LadderTeam, showBonusPoints: Boolean, showHeader: Boolean, scroll: ScrollState, showDivider: Boolean,
        onItemClick: (Int) -> Unit, stats: Set<StatType>, showBetting: Boolean, showLiveToggle: Boolean, theme: MutableState<*>, onClick: () -> Unit,
    ) {
        val columns = (stats + listOfNotNull(StatType.BP.takeIf { showBonusPoints }, StatType.ODDS.takeIf { showBetting })).sortedBy { it.ordinal }
        val dark = isSystemInDarkTheme()
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("${team.position}", Modifier.width(28.dp))
            Text(team.nickName, Modifier.width(120.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Row(Modifier.horizontalScroll(scroll)) {
                for (stat in columns) {
                    val cell = StatDisplay.formatStat(team, stat, dark)
                    if (stat == StatType.NEXT) Box(Modifier.width(48.dp).height(24.dp))
                    else Text(cell, Modifier.width(48.dp), textAlign = TextAlign.Center)
                }
            }
        }
        if (showDivider) HorizontalDivider()
    }

    /** The line under the last team inside the finals places ([isLastFinalist]); nothing for the others. */
    @Composable
    @JvmStatic
    fun LadderFinalistBadge(isLastFinalist: Boolean) {
        if (isLastFinalist) HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.primary)
    }
}
