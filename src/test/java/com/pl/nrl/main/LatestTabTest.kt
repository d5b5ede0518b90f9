package com.pl.nrl.main

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.heroes.MoveToNextHeroEvent
import com.pl.nrl.NrlApplication
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import com.pl.nrl.match_center.PeltaVioActivity
import composetest.frame
import composetest.nodes
import composetest.root
import composetest.texts
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The latest tab, the main screen's start: the featured page (the start page's heroes and headlines) over the For You
 * news, each loaded by its view model from the feeds; the hero pager turns to the hero selected; a tapped news item or hero opens its article, a tapped current match
 * its match centre.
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

    private fun texts() = texts(controller.get().window.decorView)

    @Test
    fun theLatestTabListsTheForYouNews() {
        repeat(100) { frame(); if ("Your team's captain re-signs" !in texts()) Thread.sleep(50) }
        assertTrue("Your team's captain re-signs" in texts())
    }

    @Test
    fun theLatestTabShowsTheFeaturedPage() {
        val shown = listOf("Season launch: the first hero", "The draw is out", "Captains named for the season")
        repeat(100) { if (!texts().containsAll(shown)) { frame(); Thread.sleep(50) } } // the heroes auto-scroll after 6 s
        assertTrue(texts().containsAll(shown))
    }

    /** Lets the clock move on a frame at a time (at most [frames]) until [shown] is the only hero shown. */
    private fun waitForHero(shown: String, frames: Int) {
        for (i in 0 until frames) { frame(); if (texts().filter { it.startsWith("Season launch") } == listOf(shown)) return; Thread.sleep(20) }
    }

    @Test
    fun theHeroPagerTurnsToTheNextHeroWhenItIsSelected() {
        waitForHero("Season launch: the first hero", 100)
        assertEquals(listOf("Season launch: the first hero"), texts().filter { it.startsWith("Season launch") })
        val model = ViewModelProvider(controller.get().mainNavController.currentBackStackEntry!!)[LatestFeaturedViewModel::class.java]
        Thread.sleep(350) // the view model drops actions within 300 ms of the last one
        model.dispatch(MoveToNextHeroEvent.instance)
        waitForHero("Season launch: the second hero", 50)
        assertEquals(listOf("Season launch: the second hero"), texts().filter { it.startsWith("Season launch") })
    }

    /** Taps [item] once it shows; the activity that the tap starts. */
    private fun tap(item: String): Intent? {
        repeat(100) { frame(); if (item !in texts()) Thread.sleep(50) }
        Thread.sleep(350) // the view model drops actions within 300 ms of the last one
        nodes(root(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }.orEmpty().contains(item) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        repeat(100) { frame(); if (started == null) started = shadowOf(controller.get()).nextStartedActivity }
        return started
    }

    @Test
    fun aTappedNewsItemOpensItsArticle() {
        val started = tap("Your team's captain re-signs")
        assertEquals("com.pl.nrl.article.ArticleActivity", started?.component?.className)
        assertEquals(7201L, started?.getLongExtra("article_id", -1L))
    }

    @Test
    fun theTappedHeroOpensItsArticle() {
        val started = tap("Season launch: the first hero")
        assertEquals("com.pl.nrl.article.ArticleActivity", started?.component?.className)
        assertEquals(7301L, started?.getLongExtra("article_id", -1L))
    }

    @Test
    fun theTappedCurrentMatchOpensItsMatchCentre() {
        val started = tap("Broncos v Storm")
        assertEquals("com.pl.nrl.match_center.PeltaVioActivity", started?.component?.className)
        val centre = Robolectric.buildActivity(PeltaVioActivity::class.java, started).create()
        try {
            assertEquals(20261L, centre.get().intent.getLongExtra("match_id", -1L))
        } finally {
            centre.destroy()
        }
    }
}
