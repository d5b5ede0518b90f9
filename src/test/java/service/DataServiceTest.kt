package service

import android.app.Application
import android.content.Context
import app.auth.EnvironmentRouter
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.request.safeRequest
import app.settings.EnvironmentRepository
import data.result.Failure
import data.result.StatsError
import data.result.Success
import feeds.FeedServer
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The data service fetching from the stand-in feed server, and the error paths of its requests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataServiceTest {
    private var feeds: FeedServer? = FeedServer.start(File("src/test/resources/feeds"))
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    private val environment = EnvironmentRepository(prefs)
    private val config = ApiConfig()
    private val service = DataService(ApiUrlProvider(environment), EnvironmentRouter(environment), config)

    @Before
    fun production() = prefs.putString2("environment_type", "prod")

    @After
    fun stop() {
        feeds?.stop()
        config.client.close()
    }

    @Test
    fun newsIsFetchedAndDecoded() = runBlocking {
        val news = service.getNews(null, 1, 20, false)
        assertEquals("Round 1 team lists", news.featured!![0]!!.name)
        assertEquals(listOf(7002L, 7003L), news.items!!.map { it?.id })
        assertEquals(412L, news.items!![1]!!.duration)
    }

    @Test
    fun aPollVoteIsPostedAndItsResultsDecoded() = runBlocking {
        val poll = service.votePoll(55L, "a1")
        assertEquals("Who was best on ground?", poll.question)
        assertEquals(listOf(true, false), poll.answers!!.map { it!!.isMostSubmitted })
    }

    @Test
    fun theQaEnvironmentAsksTheQaServer() = runBlocking {
        prefs.putString2("environment_type", "qa")
        assertEquals(9001L, service.getNews(null, null, null, true).items!![0]!!.id)
    }

    @Test
    fun aMissingFeedIsAnHttpErrorAndAnUnknownFailure() = runBlocking {
        val thrown = runCatching { service.getContent(999L, false) }.exceptionOrNull()
        assertTrue(thrown is ClientRequestException)
        assertEquals(HttpStatusCode.NotFound, (thrown as ClientRequestException).response.status)
        assertEquals(Failure(StatsError.Unknown), safeRequest { service.getContent(999L, false) })
    }

    @Test
    fun aBodyThatDoesNotDecodeIsAnUnknownFailure() = runBlocking {
        assertEquals(Failure(StatsError.Unknown), safeRequest { service.getContent(404L, false) })
    }

    @Test
    fun noServerIsOffline() = runBlocking {
        feeds!!.stop()
        feeds = null
        assertEquals(Failure(StatsError.Offline), safeRequest { service.getStart(true) })
        val ok = safeRequest { 1 }
        assertTrue(ok is Success && ok.data == 1)
        assertNull((safeRequest<Int?> { null } as Success).data)
    }
}
