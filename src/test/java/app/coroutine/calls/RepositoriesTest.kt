package app.coroutine.calls

import android.app.Application
import app.auth.EnvironmentRouter
import app.mapper.ImageMapper2
import app.mapper.PollAnswerMapper
import app.mapper.PollMapper
import app.mapper.UrlResolver
import app.model.Poll
import app.model.PollAnswer
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.request.safeRequest
import app.settings.EnvironmentRepository
import data.result.Failure
import data.result.StatsError
import data.result.Success
import feeds.FeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.DataService
import java.io.File

/** A repository's loader fetching over HTTP from the feed server and handing on the mapped model; its failures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val context = RuntimeEnvironment.getApplication()
    private val environment = EnvironmentRepository(PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", 0)))
    private val urls = ApiUrlProvider(environment)
    private val config = ApiConfig()
    private val polls = PollRepository(
        DataService(urls, EnvironmentRouter(environment), config),
        PollMapper(PollAnswerMapper(ImageMapper2(UrlResolver(urls)), UrlResolver(urls))),
    )

    @After
    fun stop() {
        feeds.stop()
        config.client.close()
    }

    @Test
    fun aPollVoteLoadsTheMappedPoll() = runBlocking {
        val result = safeRequest { PollLoader(polls, 55L, "a1")() }
        val poll = (result as Success).data as Poll
        assertEquals("Player of the round", poll.title)
        val answers = poll.answers.map { it as PollAnswer }
        assertEquals(listOf("Fullback", "Hooker"), answers.map { it.text })
        assertEquals(listOf(120, 80), answers.map { it.votes })
    }

    @Test
    fun missingValuesOfAnAnswerTakeTheMappersDefaults() = runBlocking {
        val poll = PollLoader(polls, 57L, "b1")() as Poll
        val answer = poll.answers.single() as PollAnswer
        assertEquals(-1, answer.votes)
        assertEquals(-1.0, answer.percentage, 0.0)
        assertEquals(false, answer.isMostSubmitted)
    }

    @Test
    fun aPollWithoutIdAndAMissingPollAreFailures() = runBlocking {
        assertEquals(Failure(StatsError.Unknown), safeRequest { PollLoader(polls, 56L, "a1")() })
        assertEquals(Failure(StatsError.Unknown), safeRequest { PollLoader(polls, 999L, "a1")() })
        feeds.stop()
        assertTrue(safeRequest { PollLoader(polls, 55L, "a1")() } == Failure(StatsError.Offline))
    }
}
