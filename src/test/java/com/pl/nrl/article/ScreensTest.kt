package com.pl.nrl.article

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.pl.nrl.NrlApplication
import com.pl.nrl.game_day.GameDayActivity
import com.pl.nrl.game_day.GameDayViewModel
import com.pl.nrl.match_center.PeltaVioActivity
import com.pl.nrl.match_center.PeltaVioViewModel
import feeds.FeedServer
import gameday.GameDayEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screen.ArticleAction
import java.io.File
import java.time.Duration
import android.app.Activity
import app.model.Match
import app.model.MatchTab
import app.gameday.state.GameDayState
import composetest.frame
import composetest.runAtDevicePace
import composetest.idleUntil
import composetest.texts
import peltavio.CtaClicked

/** The three screens opened as the app opens them: each shows what its view model loads, and leaves on its own back or close. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class ScreensTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))

    @After
    fun stop() = feeds.stop()

    /** The texts of the activity's Compose screen. */
    private fun texts(activity: Activity): List<String> {
        frame()
        return texts(activity.window.decorView)
    }

    @Test
    fun theArticleScreenLoadsItsArticleAndItsBackLeaves() {
        val article = Robolectric.buildActivity(ArticleActivity::class.java, Intent().putExtra("article_id", 7002L)).setup().get()
        val model = ViewModelProvider(article)[ArticleViewModel::class.java]
        idleUntil { !model.currentState().isLoading }
        assertEquals("Captains named for the season", model.currentState().article?.name)
        assertEquals("All seventeen captains.", model.currentState().article?.summary)
        Thread.sleep(350) // the view model drops actions in its first 300 ms
        model.onAction(ArticleAction.Back)
        idleUntil { article.isFinishing }
        assertTrue(article.isFinishing)
    }

    @Test
    fun theMatchCentreLoadsTheMatchOfItsLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("nrl://match/20261/team-stats"))
        val match = Robolectric.buildActivity(PeltaVioActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(match)[PeltaVioViewModel::class.java]
        idleUntil { model.currentState.match != null }
        assertEquals("Storm", model.currentState.match?.awayTeam?.name)
        assertTrue(texts(match).toString(), "Broncos 24 - 18 Storm" in texts(match))
        // A match button opens that match's centre on its tab
        Thread.sleep(350)
        model.dispatch(CtaClicked(Match("", "", 42L, MatchTab.TeamLists)))
        idleUntil { shadowOf(match).peekNextStartedActivity() != null }
        assertEquals("nrl://match/42/team-lists", shadowOf(match).nextStartedActivity.dataString)
        Thread.sleep(350)
        model.dispatch(peltavio.Back)
        idleUntil { match.isFinishing }
        assertTrue(match.isFinishing)
    }

    @Test
    fun gameDayPagesMoveOnWithNextPausingStopsTheTimerAndBackCloses() {
        val controller = Robolectric.buildActivity(GameDayActivity::class.java).setup()
        val model = ViewModelProvider(controller.get())[GameDayViewModel::class.java]
        assertTrue(texts(controller.get()).toString(), "MatchSummary" in texts(controller.get()))
        Thread.sleep(350)
        model.dispatch(GameDayEvent.NextClicked)
        runAtDevicePace(1000)
        assertTrue("MatchPreviousMeetup" in texts(controller.get()))
        // The page that the pager settles on goes back to the view model, so the next Next moves on from it
        model.dispatch(GameDayEvent.NextClicked)
        runAtDevicePace(1000)
        assertTrue(texts(controller.get()).toString(), "MatchTipping" in texts(controller.get()))
        Thread.sleep(350)
        controller.pause()
        idleUntil { (model.currentState as GameDayState).timerPaused }
        assertTrue((model.currentState as GameDayState).timerPaused)
        Thread.sleep(350)
        controller.get().onBackPressedDispatcher.onBackPressed()
        idleUntil { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun gameDayClosesOnItsClose() {
        val gameDay = Robolectric.buildActivity(GameDayActivity::class.java).setup().get()
        val model = ViewModelProvider(gameDay)[GameDayViewModel::class.java]
        Thread.sleep(350)
        model.dispatch(GameDayEvent.CloseClicked)
        idleUntil { gameDay.isFinishing }
        assertTrue(gameDay.isFinishing)
    }
}
