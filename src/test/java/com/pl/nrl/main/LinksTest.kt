package com.pl.nrl.main

import android.content.Intent
import android.net.Uri
import com.pl.nrl.NrlApplication
import composetest.frame
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File

/**
 * An nrl:// link as the system hands it on: the manifest resolves it to the main screen, whose router opens the link's
 * screen over it; a link while it runs goes the same way, and a host that no handler names opens nothing more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class LinksTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        started.forEach { it.pause().stop().destroy() }
        frame()
        feeds.stop()
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** Starts the activity that the manifest resolves the link to, and gives the intent of the screen that it opens. */
    private fun open(uri: String): Intent? {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link(uri), 0)!!
        assertEquals(MainActivity::class.java.name, info.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link(uri).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup()
        started += main
        return shadowOf(main.get()).nextStartedActivity
    }

    @Test
    fun linksOpenTheirScreensOverTheMainScreen() {
        val match = open("nrl://match/20261")!!
        assertEquals("com.pl.nrl.match_center.PeltaVioActivity", match.component!!.className)
        assertEquals("nrl://match/20261/summary", match.dataString)
        val article = open("nrl://article/7002")!!
        assertEquals("com.pl.nrl.article.ArticleActivity", article.component!!.className)
        assertEquals(7002L, article.getLongExtra("article_id", 0))
        val hideScores = open("nrl://hide_scores")!!
        assertEquals("com.pl.nrl.more.MoreActivity", hideScores.component!!.className)
        assertEquals("nrl://hide_scores", hideScores.dataString)
        // an unknown host: the manifest takes none, and the main screen handed one opens nothing over itself
        assertNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(link("nrl://unknown/1"), 0))
        val main = started.last()
        main.newIntent(link("nrl://unknown/1"))
        assertNull(shadowOf(main.get()).nextStartedActivity)
        main.newIntent(link("nrl://match/20261"))
        assertEquals("nrl://match/20261/summary", shadowOf(main.get()).nextStartedActivity.dataString)
    }
}
