package com.pl.nrl.article

import composetest.idleUntil
import androidx.lifecycle.SavedStateHandle
import app.base.hilt.AppComponent
import app.coroutine.calls.ContentMappers
import app.mapper.ContentMapper3
import app.mapper.MapperGraph
import com.bitmovin.player.api.event.PlayerEvent
import com.pl.nrl.NrlApplication
import feeds.FeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import playback.analytics.AnalyticsTracker
import screen.ArticleAction
import screen.ArticleState
import social.embed.OEmbedFetcher
import store.StoreHolder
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
