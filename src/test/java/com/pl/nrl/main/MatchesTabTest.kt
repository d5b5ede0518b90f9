package com.pl.nrl.main

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pl.nrl.NrlApplication
import composetest.frame
import composetest.nodes
import composetest.root
import composetest.texts
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The matches tab draws the draw's rows that its view model loads from the feed: the current round's page; the round picker
 * turns it; a competition's card loads that competition's draw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class MatchesTabTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        frame()
        feeds.stop()
    }

    private fun texts() = texts(controller.get().window.decorView)

    private fun merged() = nodes(root(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode)

    private fun openMatches() {
        frame()
        merged().first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Matches") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(300) { frame(); if ("Eels" !in texts()) Thread.sleep(50) }
    }

    @Test
    fun theMatchesTabShowsTheCurrentRoundsMatchAndByes() {
        openMatches()
        // Round 2: Storm v Eels still to play (kick-off time, "Today" for a past date, no score); Broncos and Sharks have the bye.
        assertTrue(texts().containsAll(listOf("Round 2", "Storm", "Eels", "Today", "Broncos", "Sharks")))
        // Round 1's results (Broncos 24, Storm 12) are on another page.
        assertFalse("24" in texts() || "Round 1" in texts())
    }

    @Test
    fun theRoundPickersPreviousShowsRoundOnesResults() {
        openMatches()
        merged().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Previous round") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(100) { frame(); if ("24" !in texts()) Thread.sleep(50) }
        // Round 1's results replace round 2's page (Storm v Eels to play today).
        assertTrue(texts().containsAll(listOf("Round 1", "Broncos", "24", "Storm", "12", "Eels", "30")))
        assertFalse("Round 2" in texts() || "Today" in texts())
    }

    @Test
    fun aCompetitionsCardLoadsItsDraw() {
        openMatches()
        merged().first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Competition", "State of Origin") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(100) { frame(); if ("Maroons" !in texts()) Thread.sleep(50) }
        // State of Origin's draw (its rounds under their headers) replaces the premiership's round 2.
        assertTrue(texts().containsAll(listOf("Game 1", "Blues", "Maroons")))
        assertFalse("Round 2" in texts() || "Eels" in texts())
    }
}
