package com.pl.nrl.article

import composetest.idleUntil
import composetest.idleUntil
import androidx.lifecycle.SavedStateHandle
import composetest.idleUntil
import app.base.hilt.AppComponent
import composetest.idleUntil
import app.coroutine.calls.ContentMappers
import composetest.idleUntil
import app.mapper.ContentMapper3
import composetest.idleUntil
import app.mapper.MapperGraph
import composetest.idleUntil
import com.bitmovin.player.api.event.PlayerEvent
import composetest.idleUntil
import com.pl.nrl.NrlApplication
import composetest.idleUntil
import feeds.FeedServer
import composetest.idleUntil
import kotlinx.coroutines.runBlocking
import composetest.idleUntil
import org.junit.After
import composetest.idleUntil
import org.junit.Assert.assertEquals
import composetest.idleUntil
import org.junit.Assert.assertFalse
import composetest.idleUntil
import org.junit.Assert.assertNull
import composetest.idleUntil
import org.junit.Test
import composetest.idleUntil
import org.junit.runner.RunWith
import composetest.idleUntil
import org.robolectric.RobolectricTestRunner
import composetest.idleUntil
import org.robolectric.RuntimeEnvironment
import composetest.idleUntil
import composetest.idleUntil
import org.robolectric.annotation.Config
import composetest.idleUntil
import playback.analytics.AnalyticsTracker
import composetest.idleUntil
import screen.ArticleAction
import composetest.idleUntil
import screen.ArticleState
import composetest.idleUntil
import social.embed.OEmbedFetcher
import composetest.idleUntil
import store.StoreHolder
import composetest.idleUntil
import java.io.File

/** The article job: the view model loads the article of its id from the feed server into its state; the rules of its actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class ArticleViewModelTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val component = (RuntimeEnvironment.getApplication() as NrlApplication).generatedComponent() as AppComponent

    private fun model(id: Long): ArticleViewModel {
        val graph = MapperGraph()
        val content = StoreHolder(ContentMappers(
            ContentMapper3(graph.contentMapper, graph.contentMapper2, graph.contentResponseMapper, graph.contentSummaryMapper),
            component.repositoriesProvider.get().dataService,
        ))
        return ArticleViewModel(component.remoteBettingConfigProvider.get(), SavedStateHandle(mapOf("article_id" to id)), content, content,
            OEmbedFetcher(content), component.eventReporter(), AnalyticsTracker(component.eventReporter()), component.dispatcherProvider.get())
    }

    private fun loaded(model: ArticleViewModel): ArticleState {
        idleUntil { !model.currentState().isLoading }
        return model.currentState()
    }

    @After
    fun stop() = feeds.stop()

    @Test
    fun contentThatIsNoArticleOrNoContentEndsTheLoadWithoutAnArticle() {
        for (id in listOf(7003L, 404L, 999L)) {
            val state = loaded(model(id))
            assertFalse(state.isLoading)
            assertNull(state.article)
        }
    }

    @Test
    fun videoActionsKeepTheLatestProgressAndPlaybackEndsTheSelection() = runBlocking {
        val model = model(7002L)
        loaded(model)
        model.handleAction(ArticleAction.OnVideoProgress(5L, 10L))
        model.handleAction(ArticleAction.OnVideoProgress(5L, 20L))
        model.handleAction(ArticleAction.OnSelectVideo(5L))
        assertEquals(mapOf(5L to 20L), model.currentState().videoProgress)
        assertEquals(5L, model.currentState().selectedVideoId)
        model.handleAction(ArticleAction.OnPlayerEvent(PlayerEvent.PlaybackFinished()))
        assertNull(model.currentState().selectedVideoId)
    }
}
