package com.pl.nrl.ladder.screens

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.auth.AuthSessionManager
import app.auth.oidc.AuthService
import app.base.hilt.AppComponent
import app.betting.RemoteBettingConfig
import app.ladder.screen.ApplyFilters
import app.ladder.screen.BettingClicked
import app.ladder.screen.DialogEvent
import app.ladder.screen.InitiateLoginPrompt
import app.ladder.screen.LadderAction
import app.ladder.screen.LadderSeen
import app.ladder.screen.Refresh
import app.ladder.screen.ScreenShownToUser
import app.ladder.screen.LiveLadderToggled
import app.ladder.screen.OnUserLoginSuccess
import app.ladder.screen.SeenTutorial
import app.ladder.screen.SelectCompetition
import app.model.LadderTeam
import app.network.DispatcherProvider
import app.notifications.NotificationSettingsRepository
import app.notifications.RepositoryHolder
import app.settings.PreferencesStore
import app.stats.display.StatType
import app.store.StoreHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pl.nrl.matches.screens.DrawFeeds
import data.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import ladder.InfoClicked
import model.LadderRound
import net.openid.appauth.AppAuthConfiguration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ladder.screen.LadderItemsContent
import app.filter.SelectorContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import composetest.frame
import composetest.nodes
import composetest.root
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.LadderRepository

/**
 * The ladder job: its competitions and round loaded from the config and ladder feeds, the filters
 * applied, then the chosen competition's live ladder loaded; the rules of live ladder, login and links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LadderViewModelTest {
    private val feeds = DrawFeeds()
    private val prefs = PreferencesStore(feeds.prefs)
    private val ladders = LadderRepository(feeds.ladders, feeds.config)

    private fun viewModel(): LadderViewModel {
        val store = StoreHolder { Success(emptyList<Any>()) }
        // The session's game-day holder is not used while signed out.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val session = AuthSessionManager(
            feeds.urls, AuthService(feeds.context, AppAuthConfiguration.DEFAULT), AppComponent.scoreVisibilityPrefs(feeds.app),
            store, prefs, NotificationSettingsRepository(prefs, object : tracking.Tracker {}), store,
            DispatcherProvider(), unsafe.allocateInstance(RepositoryHolder::class.java) as RepositoryHolder,
        )
        val betting = FirebaseRemoteConfig().apply {
            setDefaultsAsync(mapOf("betting_url" to """{"ladder":"https://bet.example/ladder"}"""))
        }
        return LadderViewModel(
            SavedStateHandle(), ladders, LadderRepository(feeds.ladders, feeds.config), DispatcherProvider(),
            RemoteBettingConfig(betting), session, feeds.app.eventReporter(), feeds.urls,
            AppComponent.scoreVisibilityPrefs(feeds.app),
        ).also { model -> feeds.waitFor { model.currentState.selectedRound != null && model.currentState.competitions.isNotEmpty() } }
    }

    private fun LadderViewModel.run(vararg actions: LadderAction) = runBlocking { actions.forEach { handleAction(it) } }

    /** The screen calls that the next [count] effects make. */
    private fun LadderViewModel.effects(count: Int): List<String> {
        val calls = ArrayList<String>()
        val navigator = object : LadderNavigator {
            override fun showLadderInfo() { calls += "info" }
            override fun openUrl(url: String) { calls += url }
            override fun showTutorial() { calls += "tutorial" }
            override fun showFollowupTutorial() { calls += "followup" }
            override fun openLogin() { calls += "login" }
            override fun openSignup() { calls += "signup" }
            override fun onLoginCompleted(liveLadderEnabled: Boolean) { calls += "logged in, live $liveLadderEnabled" }
            override fun onSignupCompleted(liveLadderEnabled: Boolean) { calls += "signed up, live $liveLadderEnabled" }
            override fun openTeamProfile(team: LadderTeam) { calls += team.name }
        }
        runBlocking { effectFlow.take(count).toList() }.forEach { it(navigator) }
        return calls
    }

    @After
    fun stop() = feeds.stop()

    @Test
    fun theChosenCompetitionsLiveLadderLoadsWithTheFiltersApplied() {
        val model = viewModel()
        val state = model.currentState
        // Competitions with a ladder, and the feed's round, which has matches being played.
        assertEquals(listOf(111L, 161L), state.competitions.map { it.id })
        assertEquals(LadderRound(3L, true), state.selectedRound)
        assertTrue(state.seesLiveLadderForFirstTime)
        assertFalse(state.isLoggedIn)
        assertEquals(setOf(StatType.P, StatType.PTS, StatType.W, StatType.D, StatType.L, StatType.DIFF, StatType.NEXT), state.selectedStatFilters)
        assertFalse(StatType.PTS in state.allStatFilters || StatType.ODDS in state.allStatFilters)

        model.run(ApplyFilters(listOf(StatType.W, StatType.F), true), SelectCompetition(state.competitions.first()))
        assertEquals(setOf(StatType.W, StatType.F), model.currentState.selectedStatFilters)
        assertTrue(model.currentState.isLiveLadderEnabled && prefs.getBoolean("live_ladder_enabled", false))
        feeds.waitFor { ladders.ladder.value != null }
        assertEquals(listOf("Broncos", "Storm", "Sharks"), ladders.ladder.value!!.positions.map { it.nickName })
    }

    @Test
    fun aCompetitionChosenWhileLiveLadderIsOffLoadsOnceItIsTurnedOn() {
        val model = viewModel()
        model.run(SelectCompetition(null))
        assertEquals(-1L, model.roundIdFlow.value)
        model.run(SelectCompetition(model.currentState.competitions.last()))
        Thread.sleep(200)
        assertNull(ladders.ladder.value)
        model.run(LiveLadderToggled(true, true))
        feeds.waitFor { ladders.ladder.value != null }
        assertTrue(model.currentState.toggledLiveLadder)
    }

    @Test
    fun aLoginBeforeTheTutorialTurnsLiveLadderOnAfterItTheUsersChoiceStands() {
        val model = viewModel()
        model.run(InitiateLoginPrompt(DialogEvent.INSTANCE, false), OnUserLoginSuccess.INSTANCE)
        assertEquals(listOf("tutorial", "logged in, live true"), model.effects(2))
        assertTrue(prefs.getBoolean("live_ladder_enabled", false))

        model.run(SeenTutorial.INSTANCE, InitiateLoginPrompt(DialogEvent.INSTANCE, false), OnUserLoginSuccess.INSTANCE)
        assertEquals(listOf("logged in, live false"), model.effects(1))
        assertFalse(model.currentState.isLiveLadderEnabled)
    }

    @Test
    fun infoAndBettingOpenTheirScreens() {
        val model = viewModel()
        model.run(InfoClicked, BettingClicked.INSTANCE)
        assertEquals(listOf("info", "https://bet.example/ladder"), model.effects(2))
    }

    @Test
    fun theLiveRoundIsPolledWhileShownAndAFailedRefreshKeepsTheLadder() {
        val model = viewModel()
        model.run(ScreenShownToUser(true))
        assertNotNull(model.refreshJob)
        model.run(ScreenShownToUser(false), LadderSeen.INSTANCE)
        assertNull(model.refreshJob)
        assertFalse(model.currentState.seesLiveLadderForFirstTime || prefs.getBoolean("live_ladder_first_time_visit", true))

        // Live ladder off: the filters reload the static ladder.
        model.run(ApplyFilters(emptyList(), false))
        feeds.waitFor { ladders.ladder.value != null }
        feeds.server.stop()
        model.run(Refresh.INSTANCE)
        assertEquals(3, ladders.ladder.value!!.positions.size)
    }

    @Test
    fun theLadderShowsTheChosenCompetitionsTableInTheChosenColumns() {
        val model = viewModel()
        model.run(ApplyFilters(listOf(StatType.W, StatType.F), true), SelectCompetition(model.currentState.competitions.first()))
        feeds.waitFor { ladders.ladder.value != null }
        val ladder = ladders.ladder.value!!
        val clicked = ArrayList<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val rows = LadderItemsContent(ladder.positions, ladder, true, rememberScrollState(), false, { clicked += it }, model.currentState, mutableStateOf(false))
            LazyColumn { items(ladder.positions.size) { rows(this, it) } }
        }
        frame()
        val all = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        fun texts(node: androidx.compose.ui.semantics.SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // Position, team, then the chosen columns in the ladder's order (wins, points for) and, betting shown, the odds.
        assertEquals(listOf("1", "Broncos", "3", "70", "", "2", "Storm", "2", "-1", ""), all.flatMap { texts(it) }.take(10))
        // A tap on a row reports the team's position.
        all.first { "Sharks" in texts(it) }.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(3), clicked)
    }

    @Test
    fun theCompetitionFilterCardShowsTheChoiceAndATapPicksACompetitionAndTheLadderReloads() {
        val model = viewModel()
        model.run(LiveLadderToggled(true, true))
        val next = model.currentState.competitions.last()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SelectorContent(Modifier, "Competition" to next.name, true, 0L, { model.dispatch(SelectCompetition(next)) }, 0, 0)(t0.l_2.of(currentComposer), 0)
        }
        frame()
        val card = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
        assertEquals(listOf("Competition", next.name), card.config[SemanticsProperties.Text].map { it.text })
        card.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        frame()
        feeds.waitFor { ladders.ladder.value != null }
        assertEquals(next.id, model.roundIdFlow.value)
    }
}
