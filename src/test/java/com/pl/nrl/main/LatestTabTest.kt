package com.pl.nrl.main

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pl.nrl.NrlApplication
import composetest.frame
import composetest.nodes
import composetest.root
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The latest tab, the main screen's start: the featured page (the start page's heroes and headlines) over the For You
 * news, each loaded by its view model from the feeds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class LatestTabTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        frame()
        feeds.stop()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class) // the hero pager's pages are placed at layout, which Robolectric only runs when asked
    private fun texts() = nodes(root(controller.get().window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun theLatestTabListsTheForYouNews() {
        repeat(100) { frame(); if ("Your team's captain re-signs" !in texts()) Thread.sleep(50) }
        assertTrue("Your team's captain re-signs" in texts())
    }

    @Test
    fun theLatestTabShowsTheFeaturedPage() {
        val shown = listOf("Season launch: the first hero", "The draw is out")
        repeat(100) { if (!texts().containsAll(shown)) { frame(); Thread.sleep(50) } } // the heroes auto-scroll after 6 s
        assertTrue(texts().containsAll(shown))
    }
}
