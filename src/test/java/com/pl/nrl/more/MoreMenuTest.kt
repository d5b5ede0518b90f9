package com.pl.nrl.more

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.actions.MoreState
import app.model.Competition
import app.settings.Environment
import com.pl.nrl.NrlApplication
import com.pl.nrl.more.screens.MoreViewModel
import data.result.StatsError
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The More menu's view model, from the activity's Hilt map: the feed server's app config, the environment, no user signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class MoreMenuTest {
    private var feeds: FeedServer? = null
    private val controller = Robolectric.buildActivity(MoreActivity::class.java).setup()

    private fun loaded(): MoreState {
        val model = ViewModelProvider(controller.get())[MoreViewModel::class.java]
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!(model.getCurrentState() as MoreState).isLoading) break
            Thread.sleep(50)
        }
        return model.getCurrentState() as MoreState
    }

    @After
    fun stop() {
        feeds?.stop()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theMenusModelLoadsTheAppConfig() {
        feeds = FeedServer.start(File("src/test/resources/feeds"))
        val state = loaded()
        assertEquals(listOf("NRL Telstra Premiership", "State of Origin", "NRLW"), state.config!!.competitions.map { (it as Competition).name })
        assertEquals(Environment.PRODUCTION, state.environment)
        assertNull(state.user)
        assertNull(state.userSettingsUrl)
    }

    @Test
    fun withoutTheFeedServerTheMenusModelHoldsTheError() {
        val state = loaded()
        assertEquals(StatsError.Offline, state.error)
        assertNull(state.config)
    }
}
