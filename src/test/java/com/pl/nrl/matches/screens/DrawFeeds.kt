package com.pl.nrl.matches.screens

import android.app.Application
import android.content.Context
import android.os.Looper
import app.auth.EnvironmentRouter
import app.base.hilt.AppComponent
import app.coroutine.calls.ConfigRepository
import app.coroutine.calls.LadderRepository
import app.coroutine.calls.SeasonMappers
import app.mapper.ActionMapper
import app.mapper.AttributesMapper
import app.mapper.CompetitionMapper2
import app.mapper.ConfigMapper
import app.mapper.CurrentCompetitionMapper
import app.mapper.DateMapper
import app.mapper.DetailMapper
import app.mapper.ImageMapper2
import app.mapper.ImageUrlsMapper
import app.mapper.LadderMapper
import app.mapper.ListPairMapper
import app.mapper.MatchMapper
import app.mapper.PlayerProfileMapper
import app.mapper.ProfileMapper
import app.mapper.QuadStringMapper
import app.mapper.RoundMapper
import app.mapper.SeasonMapper
import app.mapper.SectionMapper
import app.mapper.SponsorMapper
import app.mapper.TeamEntityMapper
import app.mapper.TeamMapper
import app.mapper.TeamSquadMapper
import app.mapper.TopicMapper
import app.mapper.UrlResolver
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import feeds.FeedServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.DataService
import java.io.File

/** The feed server and the app's data classes over it, wired as the app's components wire them. */
class DrawFeeds {
    val server = FeedServer.start(File("src/test/resources/feeds"))
    val context: Application = RuntimeEnvironment.getApplication()
    val prefs = PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    val urls = ApiUrlProvider(EnvironmentRepository(prefs))
    private val client = ApiConfig()
    val api = DataService(urls, EnvironmentRouter(EnvironmentRepository(prefs)), client)
    val app = AppComponent(context)
    private val resolver = UrlResolver(urls)
    private val images = ImageMapper2(resolver)
    val teams = TeamEntityMapper(
        images,
        PlayerProfileMapper(resolver, DateMapper(), QuadStringMapper(), TeamSquadMapper()),
        ProfileMapper(resolver, DateMapper(), TeamSquadMapper()),
        ConfigMapper(), ListPairMapper(), DetailMapper(),
    )
    val config = ConfigRepository(
        api,
        TeamMapper(
            CompetitionMapper2(images, teams), SponsorMapper(resolver), images, ImageUrlsMapper(resolver),
            SectionMapper(ActionMapper(resolver, AttributesMapper())), TopicMapper(),
        ),
    )
    private val rounds = RoundMapper(MatchMapper(teams, DateMapper(), resolver), teams)
    val seasons = SeasonMappers(api, SeasonMapper(rounds), rounds, CurrentCompetitionMapper())
    val ladders = LadderRepository(api, LadderMapper(teams))

    fun stop() {
        server.stop()
        client.client.close()
    }

    /** Runs the main looper until [done] holds (5 s at most). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
