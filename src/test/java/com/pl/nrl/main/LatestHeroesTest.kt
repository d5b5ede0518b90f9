package com.pl.nrl.main

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.heroes.MoveToNextHeroEvent
import com.pl.nrl.NrlApplication
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import composetest.frame
import composetest.nodes
import composetest.root
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The latest tab's hero pager: it shows the selected hero, and turns to the next one when the featured view model
 * selects it (as its auto-scroll does).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class LatestHeroesTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        frame()
        feeds.stop()
    }

    // Robolectric draws no frames, so the pager's pages (placed at layout) are measured and placed here, as in StatsScreensTest.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts() = nodes(root(controller.get().window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Lets the clock move on a frame at a time (at most [frames]) until [shown] is the only hero shown. */
    private fun waitFor(shown: String, frames: Int) {
        for (i in 0 until frames) { frame(); if (texts().filter { it.startsWith("Season launch") } == listOf(shown)) return; Thread.sleep(20) }
    }

    @Test
    fun theHeroPagerTurnsToTheNextHeroWhenItIsSelected() {
        waitFor("Season launch: the first hero", 100)
        assertEquals(listOf("Season launch: the first hero"), texts().filter { it.startsWith("Season launch") })
        val model = ViewModelProvider(controller.get().mainNavController.currentBackStackEntry!!)[LatestFeaturedViewModel::class.java]
        Thread.sleep(350) // the view model drops actions within 300 ms of the last one
        model.dispatch(MoveToNextHeroEvent.instance)
        waitFor("Season launch: the second hero", 50)
        assertEquals(listOf("Season launch: the second hero"), texts().filter { it.startsWith("Season launch") })
    }
}
