package com.pl.nrl.videos

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.EnvironmentRouter
import app.mapper.ContentMapper2
import app.mapper.DateMapper
import app.mapper.IdNameMapper
import app.mapper.SponsorLinksMapper
import app.mapper.TagListMapper
import app.mapper.UrlResolver
import app.model.Video2
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import com.pl.nrl.videos.screens.VideosTopicListViewModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.DataService
import videos.VideoStore
import java.io.File

/** A TV listing's videos paged from the feed server: repeated videos kept once, the end of the pages, a failed page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideosTopicListTest {
    @get:Rule val temp = TemporaryFolder()
    private var feeds: FeedServer? = null
    private val context = RuntimeEnvironment.getApplication()
    private val environment = EnvironmentRepository(PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)))
    private val urls = ApiUrlProvider(environment)
    private val config = ApiConfig()
    private val store = VideoStore(DataService(urls, EnvironmentRouter(environment), config),
        ContentMapper2(DateMapper(), SponsorLinksMapper(UrlResolver(urls)), TagListMapper(IdNameMapper()), UrlResolver(urls)))

    private fun model(listing: String) =
        VideosTopicListViewModel(store, SavedStateHandle(mapOf("topic_list_id" to listing)), DispatcherProvider())

    private fun ids(model: VideosTopicListViewModel) = model.currentState().items.map { (it as Video2).id }

    private fun settle(until: () -> Boolean = { false }) {
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** The temporary feed folder's page of listing 40, holding these video ids. */
    private fun page(vararg ids: Long) = File(temp.root, "api/tv/listings/40/videos").apply { parentFile.mkdirs() }
        .writeText("""{"items": [${ids.joinToString { """{"type": "video", "id": $it}""" }}]}""")

    @After
    fun stop() {
        feeds?.stop()
        config.client.close()
    }

    @Test
    fun aNextPageAddsItsVideosKeepingARepeatedOneOnceAndAnEmptyPageEndsThePaging() {
        page(7101, 7102)
        feeds = FeedServer.start(temp.root)
        val model = model("40")
        settle { ids(model).size == 2 }
        page(7102, 7103)
        model.loadNextPage()
        settle { ids(model).size == 3 }
        assertEquals(listOf(7101L, 7102L, 7103L), ids(model))

        page()
        model.loadNextPage()
        settle()
        page(7104)
        model.loadNextPage()
        settle()
        assertEquals(listOf(7101L, 7102L, 7103L), ids(model))
    }

    @Test
    fun aFailedPageIsAnErrorAndIsAskedForAgain() {
        feeds = FeedServer.start(temp.root)
        val model = model("40")
        settle { model.currentState().error != null }
        assertEquals(StatsError.Unknown, model.currentState().error)
        assertEquals(false, model.currentState().isLoading)

        page(7101)
        model.loadNextPage()
        settle { model.currentState().error == null }
        assertEquals(listOf(7101L), ids(model))
    }
}
