package com.pl.nrl.videos

import composetest.idleUntil
import android.content.Context
import app.base.hilt.AppComponent
import app.auth.EnvironmentRouter
import app.mapper.ContentMapper2
import app.mapper.DateMapper
import app.mapper.IdNameMapper
import app.mapper.SponsorLinksMapper
import app.mapper.TagListMapper
import app.mapper.UrlResolver
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import com.pl.nrl.NrlApplication
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import data.result.StatsError
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import paging.BaseViewModel
import service.DataService
import videos.VideoStore
import videos.featured.VideosFeaturedEvent
import java.io.File

/** The featured videos of the TV feed: only videos become heroes, the pager's hero stays selected until a reload drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class VideosFeaturedTest {
    @get:Rule val temp = TemporaryFolder()
    private var feeds: FeedServer? = null
    private val context = RuntimeEnvironment.getApplication() as NrlApplication
    private val environment = EnvironmentRepository(PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)))
    private val urls = ApiUrlProvider(environment)
    private val config = ApiConfig()
    private val store = VideoStore(DataService(urls, EnvironmentRouter(environment), config),
        ContentMapper2(DateMapper(), SponsorLinksMapper(UrlResolver(urls)), TagListMapper(IdNameMapper()), UrlResolver(urls)))
    private val model by lazy { VideosFeaturedViewModel(store, (context.generatedComponent() as AppComponent).eventReporter(), DispatcherProvider()) }

    private fun featured(vararg content: String) = File(temp.root, "api/tv").apply { parentFile.mkdirs() }
        .writeText("""{"content": [${content.joinToString { """{"type": "${it.substringBefore(':')}", "id": ${it.substringAfter(':')}}""" }}]}""")

    @After
    fun stop() {
        feeds?.stop()
        config.client.close()
    }

    @Test
    fun theHeroesAreTheFeedsVideosAndTheSelectedOneIsKeptUntilAReloadDropsIt() {
        featured("video:7201", "article:7300", "video:7202")
        feeds = FeedServer.start(temp.root)
        idleUntil { !model.currentState().isLoading }
        assertEquals(listOf(7201L, 7202L), model.currentState().heroList.map { it.getTimestamp() })
        assertEquals(0, model.currentState().selectedHeroIndex)

        Thread.sleep(350)
        model.dispatch(VideosFeaturedEvent.PageChanged(model.currentState().heroList[1] as app.model.Video2, false))
        idleUntil { model.currentState().selectedHeroIndex == 1 }
        assertEquals(1, model.currentState().selectedHeroIndex)

        featured("video:7200", "video:7202")
        BaseViewModel.emitLoading(model)
        idleUntil { model.currentState().heroList[0].getTimestamp() == 7200L }
        assertEquals(1, model.currentState().selectedHeroIndex)
        featured("video:7201")
        BaseViewModel.emitLoading(model)
        idleUntil { model.currentState().heroList.size == 1 }
        assertEquals(0, model.currentState().selectedHeroIndex)
    }

    @Test
    fun aFeedThatFailsIsAnError() {
        feeds = FeedServer.start(temp.root)
        idleUntil { !model.currentState().isLoading }
        assertEquals(StatsError.Unknown, model.currentState().error)
        assertEquals(0, model.currentState().heroList.size)
    }
}
