package com.pl.nrl.main

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.pl.nrl.NrlApplication
import com.pl.nrl.ladder.screens.LadderViewModel
import composetest.frame
import composetest.nodes
import composetest.root
import composetest.texts
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The main screen: its bottom navigation opens each tab's graph, whose screen shows what its view model loads from the
 * feeds; a tab opened again is not stacked twice and comes back with its state, and back from any tab goes to the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class MainScreenTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val main = controller.get()

    /** Ends the activity and lets Compose's main-thread dispatcher run what it holds: Robolectric's reset would drop its
     *  posted callbacks and leave it marked as scheduled, so the next test's composition would never run a coroutine. */
    @After
    fun stop() {
        controller.pause().stop().destroy()
        frame()
        feeds.stop()
    }

    private fun texts() = texts(main.window.decorView)

    private fun waitForText(text: String) {
        repeat(100) {
            frame()
            if (text in texts()) return
            Thread.sleep(50)
        }
    }

    private fun pick(tab: String) {
        nodes(root(main.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(tab) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        frame()
    }

    @Test
    fun theBottomNavigationOpensTheLadderAndTheMatchesFromTheFeeds() {
        frame()
        assertTrue(texts().containsAll(listOf("Latest", "Videos", "Matches", "Ladder", "Stats")))
        pick("Ladder")
        waitForText("NRLW")
        assertTrue("NRL Telstra Premiership" in texts() && "State of Origin" !in texts()) // the competitions with a ladder
        pick("Matches")
        waitForText("Round 2")
        assertTrue(texts().containsAll(listOf("NRL Telstra Premiership", "State of Origin", "NRLW", "Round 2")))
    }

    @Test
    fun theLadderTabShowsTheFeedsLadder() {
        frame()
        pick("Ladder")
        waitForText("Broncos")
        assertTrue(texts().containsAll(listOf("Broncos", "Storm", "Sharks")))
    }

    @Test
    fun aTabIsOnTheStackOnceAndBackGoesToTheStart() {
        frame()
        pick("Ladder")
        val ladder = ViewModelProvider(main.mainNavController.currentBackStackEntry!!)[LadderViewModel::class.java]
        pick("Ladder")
        pick("Matches")
        pick("Ladder")
        assertSame(ladder, ViewModelProvider(main.mainNavController.currentBackStackEntry!!)[LadderViewModel::class.java])
        assertEquals("latest_main", main.mainNavController.previousBackStackEntry?.destination?.route)
        main.mainNavController.popBackStack()
        assertEquals("latest_main", main.mainNavController.currentDestination?.route)
    }
}
