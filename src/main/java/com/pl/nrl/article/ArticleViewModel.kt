/*
 * Loads one article, found by the article_id saved-state entry, and turns screen actions into
 * state changes or navigation effects. A flow started in init fetches once on start and again on
 * each Retry, fills in videos that lack streams, and writes the result into ArticleState.
 * handleAction takes every ArticleAction from the UI, updating state, sending ArticleNav effects,
 * or passing sponsor and player events to the tracker.
 */
package com.pl.nrl.article

import analytics.ContentEvent
import analytics.EventCategory
import analytics.EventReporter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import paging.BaseViewModel
import com.bitmovin.player.api.event.PlayerEvent
import app.betting.FilterInput
import app.model.Article
import content.ArticleDto
import content.ContentLink
import content.ExternalDto
import app.model.Video
import content.VideoDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import social.embed.OEmbedFetcher
import app.network.DispatcherProvider
import data.result.DataResult
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import paging.Action
import result.dataOrNull
import screen.ArticleAction
import screen.ArticleLink
import screen.ArticleNav
import screen.ArticleState
import store.StoreHolder
import playback.analytics.AnalyticsTracker

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ArticleViewModel @Inject constructor(
    private val remoteConfig: FilterInput,
    private val savedStateHandle: SavedStateHandle,
    private val navigator: StoreHolder,
    private val articleRepository: StoreHolder,
    private val contentRepository: OEmbedFetcher,
    private val analyticsTracker: EventReporter,
    private val playerComponent: AnalyticsTracker,
    dispatcherProvider: DispatcherProvider
) : BaseViewModel() {

    /**
     * Has no replay, so an emit with no collector would be lost; the flow built in init collects
     * it for the view model's lifetime.
     */
    private val reloadEvents = MutableSharedFlow<Unit>()
    private suspend fun reload() = reloadEvents.emit(Unit)
    private fun setState(block: ArticleState.() -> ArticleState) = reduce { (this as ArticleState).block() }
    private fun sendEffect(block: () -> ArticleNav) = launchTask(block)
    fun currentState() = getCurrentState() as ArticleState
    @Suppress("UNCHECKED_CAST")
    val state get() = getStateFlow() as StateFlow<ArticleState>
    fun onAction(action: ArticleAction) = dispatch(action)

    init {
        // onStart gives the first load without a Retry, and mapLatest cancels a load still running
        // when another reload arrives, so only the newest result reaches setState; a missing
        // article_id is passed on as null.
        reloadEvents
            .onStart { emit(Unit) }
            .mapLatest { articleRepository.getArticle(savedStateHandle.get<Long>("article_id")) }
            .mapLatest { result ->
                val loaded = loadVideos(result, false)
                // isLoading is cleared whether the load succeeded or failed.
                setState { copy(article = loaded.dataOrNull(), isLoading = false) }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    // Videos without sources are fetched in parallel and merged back into the article.
    private suspend fun loadVideos(result: DataResult<Article>, forceRefresh: Boolean): DataResult<Article> {
        val article = when (result) {
            is Success -> result.data
            is Failure -> return Failure(result.error)
        }

        // Adding the nullable hero to the body list and filtering by Video drops a null hero; a
        // hero that also sits in the body is counted once per occurrence.
        val videos = (article.body + article.video).filterIsInstance<Video>()
        val requests = videos.mapNotNull { video ->
            if (video.streams.isEmpty()) {
                // Each request starts at once in viewModelScope, so all videos without streams are
                // fetched in parallel; videos that already have streams are not requested.
                viewModelScope.async { contentRepository.getVideo(video.id, forceRefresh) }
            } else {
                null
            }
        }

        // Waits for every request; a fetch without data is dropped, so that video keeps its
        // original element, and for duplicate ids the later result wins.
        val loadedVideos = requests.awaitAll().mapNotNull { loaded ->
            val media = loaded.dataOrNull()
            if (media != null) media.id to media as Video else null
        }.toMap()

        // Replacement is by id: with loaded videos {7→V7}, a hero with id 7 becomes V7, a body
        // video with id 9 stays as it was, and non-video body elements pass through unchanged.
        val heroVideo = article.video?.let { loadedVideos[it.id] } ?: article.video
        val body = article.body.map { element ->
            if (element is Video) loadedVideos[element.id] ?: element else element
        }
        return Success(article.copy(body = body, video = heroVideo))
    }

    override fun getUiState(): ArticleState {
        return ArticleState(null, true, emptyList(), null, null, emptyMap())
    }

    override suspend fun handleAction(action: Action) {
        when (action) {
            ArticleAction.Retry -> reload()
            ArticleAction.Back -> sendEffect { ArticleNav.Back }
            is ArticleAction.OnLink -> {
                val link = action.link
                when (link) {
                    is ContentLink.Article -> sendEffect { ArticleNav.OpenArticle(link) }
                    is ContentLink.Video -> sendEffect { ArticleNav.OpenVideo(link) }
                    is ContentLink.Match -> sendEffect { ArticleNav.OpenMatch(link) }
                    is ContentLink.Player -> sendEffect { ArticleNav.OpenPlayer(link) }
                    is ContentLink.Team -> sendEffect { ArticleNav.OpenTeam(link) }
                    is ContentLink.External -> sendEffect { ArticleNav.OpenExternal(link) }
                }
            }
            is ArticleAction.OnOpenUrl -> sendEffect { ArticleNav.OpenUrl(action.url, currentState().article) }
            is ArticleAction.OnImage -> sendEffect { ArticleNav.OpenImage(action.image) }
            is ArticleAction.OnTag -> sendEffect { ArticleNav.OpenTag(action.tag) }
            ArticleAction.OnShare -> sendEffect { ArticleNav.Share(currentState().article) }
            is ArticleAction.OnEmbed -> sendEffect { ArticleNav.OpenEmbed(action.embed) }
            is ArticleAction.OnSelectVideo -> {
                // The video is looked up in state.videos by id; an unknown id, or one without a
                // playback URL, is selected at once.
                val video = currentState().videos.firstOrNull { it.video.id == action.id }
                val playbackUrl = video?.playbackUrl
                if (playbackUrl == null) {
                    val id = action.id
                    setState { copy(selectedVideoId = id) }
                } else {
                    val id = action.id
                    // With a URL, selection waits until navigator.prepare returns in a new
                    // coroutine, so handleAction returns before the video is selected.
                    viewModelScope.launch {
                        navigator.prepare(playbackUrl)
                        setState { copy(selectedVideoId = id) }
                    }
                }
            }
            is ArticleAction.OnVideoProgress -> setState {
                // Adding a pair replaces any earlier position for the same id: {3→10} plus (3 to
                // 25) gives {3→25}.
                copy(videoProgress = videoProgress + (action.id to action.position))
            }
            is ArticleAction.OnVideoItem -> {
                val id = action.video.id
                // Video items open as video links and article items as gallery links; external
                // items send no effect.
                val link = when (action.video) {
                    is VideoDto -> ArticleLink.VideoLinkAction(id)
                    is ArticleDto -> ArticleLink.GalleryLinkAction(id)
                    is ExternalDto -> null
                }
                if (link != null) {
                    sendEffect { ArticleNav.ItemLinkAction(link) }
                }
            }
            is ArticleAction.OnSponsor -> {
                playerComponent.startSession(action.sponsor, false)
                setState { copy(sponsor = action.sponsor) }
            }
            is ArticleAction.OnSponsorClear -> {
                // Sends the tracked session, then clears both the selected video and the sponsor;
                // the activity's system back handler dispatches this action.
                playerComponent.sendSession()
                setState { copy(selectedVideoId = null, sponsor = null) }
            }
            is ArticleAction.OnPlayerEvent -> {
                playerComponent.onPlayerEvent(action.event)
                // Every player event is forwarded; only PlaybackFinished closes the video, and the
                // sponsor stays in state.
                if (action.event is PlayerEvent.PlaybackFinished) {
                    setState { copy(selectedVideoId = null) }
                }
            }
            is ArticleAction.Track -> {
                analyticsTracker.trackEvent(ContentEvent(action.screen.path(), "article", null), EventCategory.Content)
                sendEffect { ArticleNav.ShareContent(action.screen) }
            }
            else -> Unit
        }
    }
}
