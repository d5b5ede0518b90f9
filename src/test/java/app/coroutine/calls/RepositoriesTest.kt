package app.coroutine.calls

import android.app.Application
import android.content.Context
import app.auth.EnvironmentRouter
import app.mapper.ActionMapper
import app.mapper.AttributesMapper
import app.mapper.CompetitionMapper2
import app.mapper.ConfigMapper
import app.mapper.DateMapper
import app.mapper.DetailMapper
import app.mapper.ImageMapper2
import app.mapper.ImageUrlsMapper
import app.mapper.ListPairMapper
import app.mapper.PlayerProfileMapper
import app.mapper.ProfileMapper
import app.mapper.QuadStringMapper
import app.mapper.SectionMapper
import app.mapper.SponsorMapper
import app.mapper.TeamEntityMapper
import app.mapper.TeamMapper
import app.mapper.TeamSquadMapper
import app.mapper.TopicMapper
import app.mapper.PollAnswerMapper
import app.mapper.PollMapper
import app.mapper.UrlResolver
import app.model.Config as AppConfig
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
    private val environment = EnvironmentRepository(PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)))
    private val urls = ApiUrlProvider(environment)
    private val config = ApiConfig()
    private val polls = PollRepository(
        DataService(urls, EnvironmentRouter(environment), config),
        PollMapper(PollAnswerMapper(ImageMapper2(UrlResolver(urls)), UrlResolver(urls))),
    )

    /** The config repository with the mappers that the app's component binds for it. */
    private fun configRepository(): ConfigRepository {
        val resolver = UrlResolver(urls)
        val images = ImageMapper2(resolver)
        val teams = TeamEntityMapper(
            images,
            PlayerProfileMapper(resolver, DateMapper(), QuadStringMapper(), TeamSquadMapper()),
            ProfileMapper(resolver, DateMapper(), TeamSquadMapper()),
            ConfigMapper(), ListPairMapper(), DetailMapper(),
        )
        val mapper = TeamMapper(
            CompetitionMapper2(images, teams), SponsorMapper(resolver), images, ImageUrlsMapper(resolver),
            SectionMapper(ActionMapper(resolver, AttributesMapper())), TopicMapper(),
        )
        return ConfigRepository(polls.api, mapper)
    }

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

    @Test
    fun theConfigIsMappedAndALaterFailureFallsBackToItUnlessARefreshIsAsked() = runBlocking {
        val repository = configRepository()
        val first = repository.loadConfig("app", false)
        val config = (first as Success<*>).data as AppConfig
        assertEquals(486, config.androidMinVersion)
        assertEquals("Please update the app", config.forceUpdateMessage)
        assertTrue(config.sponsors.isEmpty())
        feeds.stop()
        assertTrue(repository.loadConfig("app", false) === first)
        assertEquals(Failure(StatsError.Offline), repository.loadConfig("app", true))
    }

    @Test
    fun aNonNumericAndroidVersionIsMinusOne() = runBlocking {
        val config = (configRepository().loadConfig("old", true) as Success<*>).data as AppConfig
        assertEquals(-1, config.androidMinVersion)
    }
}
