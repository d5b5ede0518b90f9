package app.coroutine.calls

import android.app.Application
import android.content.Context
import app.auth.EnvironmentRouter
import app.dto.ContentResponse
import app.dto.TvFeaturedResponse
import app.dto.TvSectionDto
import app.mapper.CollectionMapper
import app.mapper.ContentEntityMapper
import app.mapper.DateMapper
import app.mapper.FeaturedResponseMapper
import app.mapper.MapperGraph
import app.mapper.ShowMapper
import app.mapper.TvCollectionMapper
import app.model.ContentItem
import app.model.Detailed
import app.model.InternalLinkEntity
import app.model.TvFeaturedEntity
import app.model.Video2
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import feeds.FeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.DataService
import java.io.File

/** The TV repository fetching the featured screen from the feed server and mapping it; the mapper's rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvRepositoryTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val context = RuntimeEnvironment.getApplication()
    private val environment = EnvironmentRepository(PrefsEditor(context.getSharedPreferences("tv_test", Context.MODE_PRIVATE)))
    private val config = ApiConfig()
    private val graph = MapperGraph()
    private val episodes = ContentEntityMapper(DateMapper(), graph.contentSummaryMapper)
    private val shows = ShowMapper(episodes, graph.urlResolver)
    private val featured = FeaturedResponseMapper(graph.contentMapper2, shows)
    private val repository = TvRepository(
        DataService(ApiUrlProvider(environment), EnvironmentRouter(environment), config), episodes,
        TvCollectionMapper(episodes), CollectionMapper(episodes, graph.teamEntityMapper, graph.imageMapper2), shows, featured,
    )

    @After
    fun stop() {
        feeds.stop()
        config.client.close()
    }

    @Test
    fun theFeaturedScreenIsFetchedAndMapped() = runBlocking {
        val tv = fetchSeason(repository, null, false)
        assertEquals(listOf(901L), tv.content.map { (it as Video2).id })
        assertEquals(listOf(InternalLinkEntity("Shows", "/tv/shows", "link")), tv.navigation)
        val section = tv.sections.single()!!
        assertEquals("Every show this week", section.summary)
        assertEquals("111", section.more.competitionId)
        val (video, show, summary) = section.items
        assertEquals("Press conference", (video as Video2).name)
        assertEquals(2024, (show as Detailed).latestSeason)
        summary as ContentItem
        assertEquals(listOf("Friday Night", "Round 5", "2024-05-03"), listOf(summary.title, summary.round, summary.enddayTime))
        assertEquals("http://127.0.0.1:8180/images/905.jpg", summary.imageUrl)
        assertEquals(3, section.items.size)
    }

    @Test
    fun aMissingResponseIsEmptyAndASectionOrSummaryWithoutIdFailsTheWholeResponse() {
        assertEquals(TvFeaturedEntity(emptyList(), emptyList(), emptyList()), featured.map(null))
        val noSectionId = TvFeaturedResponse(sections = listOf(TvSectionDto(name = "Shows")))
        assertThrows(IllegalArgumentException::class.java) { featured.map(noSectionId) }
        val noSummaryId = TvFeaturedResponse(sections = listOf(TvSectionDto(id = 1, items = listOf(ContentResponse(type = "tvshowsummary")))))
        assertThrows(IllegalArgumentException::class.java) { featured.map(noSummaryId) }
        val section = featured.map(TvFeaturedResponse(sections = listOf(TvSectionDto(id = 2)))).sections.single()!!
        assertEquals(InternalLinkEntity("", "", ""), section.more)
        assertEquals(emptyList<Any?>(), section.items)
    }
}
