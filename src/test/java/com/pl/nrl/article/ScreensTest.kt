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

/** The three screens opened as the app opens them: each shows what its view model loads, and leaves on its own back or close. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class ScreensTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))

    @After
    fun stop() = feeds.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theArticleScreenLoadsItsArticleAndItsBackLeaves() {
        val article = Robolectric.buildActivity(ArticleActivity::class.java, Intent().putExtra("id", 7002L)).setup().get()
        val model = ViewModelProvider(article)[ArticleViewModel::class.java]
        idleUntil { !model.currentState().isLoading }
        assertEquals("Captains named for the season", model.currentState().article?.name)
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
