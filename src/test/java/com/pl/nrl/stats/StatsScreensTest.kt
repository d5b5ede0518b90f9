package com.pl.nrl.stats

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.model.LeaderboardFilterEntity
import app.model.StatsType
import app.screens2.BottomSheetScope
import app.stats.screens.GoToCompetitionFilterTab
import app.stats.screens.GoToSeasonFilterTab
import app.stats.screens.PlayersSheetLambda
import app.stats.screens.OnSubtypeChange
import app.stats.screens.OpenCompetitionFilter2
import app.stats.screens.OpenSeasonFilter2
import app.stats.screens.OpenStat
import app.stats.screens.OpenStat3
import app.stats.screens.SelectType
import app.stats.screens.SelectionSheetContent
import com.pl.nrl.NrlApplication
import com.pl.nrl.main.MainActivity
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import composetest.frame
import composetest.runAtDevicePace
import composetest.nodes
import composetest.root
import data.result.StatsError
import feeds.FeedServer
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.io.File

/** The match-ups screen and the stats pages' leaderboards and filter sheets, with view models from Hilt's map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class StatsScreensTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val activity = Robolectric.buildActivity(MatchUpsActivity::class.java).setup().get()
    private var closed = 0
    private val sheet = object : BottomSheetScope { override fun invoke() { closed++ } }

    @After
    fun stop() = feeds.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            frame()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun all() = nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
    private fun texts() = all().map(::text).filter { it.isNotEmpty() }
    private fun click(label: String) = all().first { text(it) == label || it.children.any { c -> text(c) == label } && it.config.getOrNull(SemanticsActions.OnClick) != null }
        .let { node -> (if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else node.parent!!).config[SemanticsActions.OnClick].action!!.invoke() }

    private inline fun <reified T : androidx.lifecycle.ViewModel> model() = ViewModelProvider(activity)[T::class.java]

    @Test
    fun theMatchUpsScreenShowsTheServersListsAPickReachesItsModelAndCloseLeaves() {
        val model = model<MatchUpsPlayersViewModel>()
        idleUntil { !model.currentState.isLoading && "Ada Hart" in texts() }
        assertTrue(texts().containsAll(listOf("Premiership", "Women's Premiership", "Trending players", "Ada Hart")))
        Thread.sleep(350) // the view model drops actions in its first 300 ms
        // A name typed at once is searched: each keystroke's query reaches the model.
        for (typed in listOf("H", "Ha", "Har")) {
            all().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(typed))
            frame()
        }
        idleUntil { model.currentState.showSearchResults && !model.currentState.isSearching }
        assertEquals(listOf("Hart", "Hartley"), model.currentState.searchResult.map { it.lastName })
        click("Women's Premiership")
        idleUntil { model.currentState.selectedCompetition?.id == 161L }
        assertEquals(161L, model.currentState.selectedCompetition?.id)
        all().first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theStatsTabDrawsTheFeedsLeaderboardsItsButtonsOpenTheSheetsAGroupItsStatAndAPageIsTheSubType() {
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Robolectric draws no frames, so what only asks for a new draw is measured and placed here, as Compose's test rule does.
        fun open() = roots.filter { it.view.isAttachedToWindow }.onEach { it.measureAndLayoutForTest() }
        fun merged() = open().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        fun shown() = open().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.map(::text)
        fun tap(first: String) = merged().first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == first && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        try {
            frame()
            tap("Stats")
            idleUntil { "11" in shown() }
            assertTrue(shown().containsAll(listOf("Players", "Teams", "Women's Premiership", "2024", "Attack", "Defence", "Tries", "See all", "11", "9")))
            val players = ViewModelProvider(controller.get().mainNavController.currentBackStackEntry!!)[StatsPlayersViewModel::class.java]
            Thread.sleep(350)
            // A player's group opens its stat's page for the shown selection, whose back button pops it
            tap("Tries")
            idleUntil { "Tries per game" in shown() }
            assertEquals(listOf(161L, 2024L, 38L), listOf("competitionId", "seasonId", "statId").map { controller.get().mainNavController.currentBackStackEntry!!.arguments!!.getLong(it) })
            assertTrue(shown().containsAll(listOf("31", "0.8")))
            Thread.sleep(350)
            merged().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Back") }.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { "Kicking" in shown() }
            Thread.sleep(350)
            // A tab two pages on: the pager passes the page between (at a device's pace), and the page it settles on is the sub type
            tap("Kicking")
            runAtDevicePace(1000) { open() }
            assertEquals(listOf(2, true), listOf(players.currentState.selectedSubType, "Dragons" in shown()))
            Thread.sleep(350)
            players.dispatch(OnSubtypeChange(1)) // the state's sub type turns the pager to its page
            idleUntil { "Eels" in shown() }
            assertTrue(shown().containsAll(listOf("Tackles", "402")) && "Knights" !in shown())
            tap("Teams")
            idleUntil { "Panthers" in shown() }
            assertTrue(shown().containsAll(listOf("Premiership", "Attack", "Defence", "Tries", "Line Breaks", "Panthers", "112", "Storm", "130")))
            Thread.sleep(350) // the view model drops actions in its first 300 ms
            tap("Premiership")
            idleUntil { "Select competition" in shown() }
            assertEquals(listOf("Select competition", "Premiership", "Women's Premiership"), shown().dropWhile { it != "Select competition" }.filter { it.isNotEmpty() })
            Thread.sleep(350)
            tap("Tries")
            idleUntil { "Tries per game" in shown() }
            val navController = controller.get().mainNavController
            assertEquals("stats_team/{competitionId}/{seasonId}/{statId}", navController.currentDestination?.route)
            Thread.sleep(350)
            merged().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Back") }.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { "Panthers" in shown() }
            val teams = ViewModelProvider(navController.currentBackStackEntry!!)[StatsTeamsViewModel::class.java]
            Thread.sleep(350)
            tap("Defence") // the pager's page is the model's sub type
            idleUntil { teams.currentState.selectedSubType == 1 && "Tackles" in shown() }
            assertEquals(listOf(1, true), listOf(teams.currentState.selectedSubType, "Sharks" in shown()))
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            controller.pause().stop().destroy()
            frame()
        }
    }

    @Test
    fun theTeamsCompetitionSheetMarksTheShownPickAndAPickClosesItAndReloads() {
        val model = model<StatsTeamsViewModel>()
        idleUntil { !model.currentState.isLoading }
        val state = mutableStateOf(model.currentState)
        activity.setContent { SelectionSheetContent(state, model, 0).invoke(sheet, currentComposer, 0) }
        frame()
        assertEquals(listOf("Select competition", "Premiership", "Women's Premiership"), texts())
        assertEquals(listOf(true, false), all().mapNotNull { it.config.getOrNull(SemanticsProperties.Selected) })
        Thread.sleep(350)
        click("Women's Premiership")
        idleUntil { model.currentState.error != null }
        assertEquals(1, closed)
        assertEquals(listOf("Women's Premiership", StatsError.Unknown), listOf(model.currentState.selectedCompetition?.name, model.currentState.error))
    }

    @Test
    fun thePlayersSeasonSheetSendsTheSeasonPick() {
        val model = model<StatsPlayersViewModel>()
        idleUntil { !model.currentState.isLoading }
        val season = LeaderboardFilterEntity("2023", 2023, emptyMap())
        val state = mutableStateOf(model.currentState.copy(allSeasons = model.currentState.allSeasons + season))
        activity.setContent { PlayersSheetLambda(state, model, 1).invoke(sheet, currentComposer, 0) }
        frame()
        assertEquals(listOf("Select season", "2024", "2023"), texts())
        Thread.sleep(350)
        click("2023")
        idleUntil { model.currentState.error != null }
        assertEquals(listOf(1, StatsError.Unknown), listOf(closed, model.currentState.error))
    }

    @Test
    fun theTeamsFilterButtonsAndAGroupReachTheScreenAsItsSheetsAndTheStatsPageOfTheShownSelection() {
        val model = model<StatsTeamsViewModel>()
        idleUntil { !model.currentState.isLoading }
        val effects = mutableListOf<Any?>()
        activity.lifecycleScope.launch { model.actionFlow.collect { effects += it } }
        val group = model.currentState.leaderboards.first().groups.first()
        for ((i, button) in listOf(OpenCompetitionFilter2.INSTANCE, OpenSeasonFilter2.INSTANCE, OpenStat3(group)).withIndex()) {
            Thread.sleep(350)
            model.dispatch(button)
            idleUntil { effects.size == i + 1 }
        }
        assertEquals(listOf(GoToCompetitionFilterTab.INSTANCE, GoToSeasonFilterTab.INSTANCE, OpenStat(111, 2024, 38)), effects)
    }

    @Test
    fun theStatsMatchUpsModelStartsWithNoScopeWhileThereIsNoneAndTakesATypePick() {
        val model = model<StatsMatchUpsViewModel>()
        assertNull(model.currentState.scope)
        Thread.sleep(350)
        model.dispatch(SelectType(StatsType.Average))
        idleUntil { model.currentState.type == StatsType.Average }
        assertEquals(StatsType.Average, model.currentState.type)
    }
}
