package app.stats.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.model.LeaderboardFilterEntity
import app.model.LeaderboardStatsCategoryEntity
import app.model.StatLeaderGroupEntity
import app.nav.LocalNavController
import app.nav.LocalUrlLauncher
import app.screens2.BottomSheetScope
import app.stats.screens.EffectHandlerLambda
import app.stats.screens.GoBack
import app.stats.screens.GoBack2
import app.stats.screens.GoToCompetitionFilter
import app.stats.screens.GoToCompetitionFilterTab
import app.stats.screens.GoToSeasonFilter
import app.stats.screens.GoToSeasonFilterTab
import app.stats.screens.NavigationLambda
import app.stats.screens.OpenCompetitionFilter
import app.stats.screens.OpenCompetitionFilter2
import app.stats.screens.OpenSeasonFilter
import app.stats.screens.OpenSeasonFilter2
import app.stats.screens.OpenStat
import app.stats.screens.OpenStat4
import app.stats.screens.PlayerStatsCoroutine
import app.stats.screens.PlayersSheetLambda
import app.stats.screens.SelectionSheetContent
import app.stats.screens.StatsContentLambda
import app.stats.screens.StatsPlayerDetailsState
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsRefreshLambda
import app.stats.screens.StatsStateCollector
import app.stats.screens.StatsTeamDetailsState
import app.stats.screens.StatsTeamsState
import com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import com.symetia.nrl.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.Destination
import paging.Action
import paging.BaseViewModel

/** A filter sheet's content, given what closes the sheet. */
private typealias Sheet = (BottomSheetScope, Composer) -> Unit

/**
 * The stats tab's screens: the players' and the teams' leaderboards (a page each), a player stat's and a team stat's
 * details. A page shows the competition and season buttons (a tap opens the view model's sheet), a tab per
 * leaderboard category and the category's groups through the given leaderboard section; a group opens its stat's page.
 */
object StatsContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        var page by rememberSaveable { mutableIntStateOf(0) }
        Column {
            TabRow(selectedTabIndex = page) {
                listOf(R.string.stats_tab_players, R.string.stats_tab_teams).forEachIndexed { index, title ->
                    Tab(selected = page == index, onClick = { page = index }, text = { Text(stringResource(title)) })
                }
            }
            if (page == 0) Players() else Teams()
        }
    }

    @Composable
    private fun Players() {
        val model: StatsPlayersViewModel = hiltViewModel()
        @Suppress("UNCHECKED_CAST")
        val state = model.getStateFlow().collectAsState() as State<StatsPlayersState>
        Leaderboards(model, state.value.selectedCompetition, state.value.selectedSeason, state.value.leaderboards, 0,
            OpenCompetitionFilter.INSTANCE, OpenSeasonFilter.INSTANCE, state.value.selectedSubType,
            { pager -> StatsRefreshLambda(f0.i0_2(pager), null) { it: Any? -> model.dispatch(it as Action) } }, { PlayerStatsCoroutine(f0.i0_2(it), state.value).load() }) { effect ->
            when (effect) {
                GoToCompetitionFilter.INSTANCE -> { s, c -> PlayersSheetLambda(state, model, 0)(s, c, 0) }
                GoToSeasonFilter.INSTANCE -> { s, c -> PlayersSheetLambda(state, model, 1)(s, c, 0) }
                else -> null
            }
        }
    }

    @Composable
    private fun Teams() {
        val model: StatsTeamsViewModel = hiltViewModel()
        val state = model.getStateFlow().collectAsState()
        val teams = state.value as StatsTeamsState
        Leaderboards(model, teams.selectedCompetition, teams.selectedSeason, teams.leaderboards, 2,
            OpenCompetitionFilter2.INSTANCE, OpenSeasonFilter2.INSTANCE, teams.selectedSubType,
            { pager -> StatsStateCollector(f0.i0_2(pager), null) { it: Any? -> model.dispatch(it as Action) } }, {}) { effect ->
            when (effect) {
                GoToCompetitionFilterTab.INSTANCE -> { s, c -> SelectionSheetContent(state, model, 0)(s, c, 0) }
                GoToSeasonFilterTab.INSTANCE -> { s, c -> SelectionSheetContent(state, model, 1)(s, c, 0) }
                else -> null
            }
        }
    }

    /**
     * One page: the filter buttons, the categories' tabs over a pager of their groups ([open] is the NavigationLambda
     * kind a group's tap sends: 0 the players' stat, 2 the teams'); the model's effects open [sheetFor]'s sheet or a
     * stat's page. The shown category is the state's sub type: [pageShown]'s block tells the model the page the pager
     * settles on (the pages it passes come within the model's 300 ms), [subTypeShown] turns the pager to the state's.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Leaderboards(
        model: BaseViewModel, competition: LeaderboardFilterEntity?, season: LeaderboardFilterEntity?,
        categories: List<LeaderboardStatsCategoryEntity>, open: Int, competitionButton: Action, seasonButton: Action,
        subType: Int, pageShown: (PagerState) -> Any, subTypeShown: suspend (PagerState) -> Unit, sheetFor: (Any?) -> Sheet?,
    ) {
        val navController = LocalNavController.current
        var sheet by remember { mutableStateOf<Sheet?>(null) }
        val pager = rememberPagerState(subType) { categories.size }
        val scope = rememberCoroutineScope()
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(pager.settledPage) { (pageShown(pager) as suspend CoroutineScope.() -> Unit).invoke(this) }
        LaunchedEffect(subType) { subTypeShown(pager) }
        LaunchedEffect(model) {
            model.actionFlow.collect { effect ->
                when (effect) {
                    is OpenStat4 -> navController.navigate(route(StatsDetailDestination(effect.competitionId, effect.seasonId, effect.statId)))
                    is OpenStat -> navController.navigate(route(StatsCompareDestination(effect.competitionId, effect.seasonId, effect.statId)))
                    else -> sheetFor(effect)?.let { sheet = it }
                }
            }
        }
        Column {
            Row(Modifier.padding(8.dp)) {
                OutlinedButton({ model.dispatch(competitionButton) }, Modifier.padding(end = 8.dp)) {
                    Text(competition?.name ?: stringResource(R.string.matches_select_competition))
                }
                OutlinedButton({ model.dispatch(seasonButton) }) { Text(season?.name ?: stringResource(R.string.matches_select_season)) }
            }
            if (categories.isNotEmpty()) {
                ScrollableTabRow(selectedTabIndex = pager.currentPage.coerceAtMost(categories.lastIndex)) {
                    categories.forEachIndexed { index, it ->
                        Tab(pager.currentPage == index, { scope.launch { pager.animateScrollToPage(index) } }, text = { Text(it.title) })
                    }
                }
                HorizontalPager(pager, Modifier.weight(1f)) { page ->
                    LazyColumn {
                        items(categories[page].groups) { group -> Group(group, open) { model.dispatch(it as Action) } }
                    }
                }
            }
        }
        sheet?.let { content ->
            val closing = remember(content) { object : BottomSheetScope { override fun invoke() { sheet = null } } }
            ModalBottomSheet(onDismissRequest = { sheet = null }) { content(closing, currentComposer) }
        }
    }

    @Composable
    private fun Group(group: StatLeaderGroupEntity, open: Int, send: (Any?) -> Any?) {
        Column(Modifier.clickable(onClick = NavigationLambda(open, group, send))) {
            StatsContentLambda(group, 0, 1)(currentComposer, 0)
        }
    }

    /** [destination]'s path with its arguments in place of their names. */
    private fun route(destination: Destination) =
        destination.arguments().entries.fold(destination.path()) { path, (name, value) -> path.replace("{$name}", "$value") }

    val Detail: @Composable (NavBackStackEntry) -> Unit = {
        val model: StatsPlayerDetailsViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        with(state as StatsPlayerDetailsState) { Details(model, GoBack2.INSTANCE, 0, title, listOfNotNull(totalStats, avgStats)) }
    }
    val Compare: @Composable (NavBackStackEntry) -> Unit = {
        val model: StatsTeamDetailsViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        with(state as StatsTeamDetailsState) { Details(model, GoBack.INSTANCE, 1, title, listOfNotNull(totalStats, avgStats)) }
    }

    /**
     * A stat's page: a back button and its title over its totals' and averages' leaderboards; the model's effects go
     * to the given EffectHandlerLambda ([kind] 0 the player stat's, 1 the team stat's), whose close pops the page.
     */
    @Composable
    private fun Details(model: BaseViewModel, back: Action, kind: Int, title: String, groups: List<StatLeaderGroupEntity>) {
        val navController = LocalNavController.current
        val urls = LocalUrlLauncher.current
        LaunchedEffect(model) {
            val effects = EffectHandlerLambda({ navController.popBackStack() }, urls, kind)
            model.actionFlow.collect { effects.invoke(this, it) }
        }
        LazyColumn {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton({ model.dispatch(back) }) { Icon(Icons.Default.ArrowBack, stringResource(R.string.cd_back)) }
                    Text(title)
                }
            }
            items(groups) { StatsContentLambda(it, 0, 1)(currentComposer, 0) }
        }
    }
}
