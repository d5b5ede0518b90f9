package com.pl.nrl.latest.screens

import androidx.lifecycle.viewModelScope
import app.auth.AuthSessionManager
import app.coroutine.calls.NewsByIdsLoader
import app.coroutine.calls.NewsRepository
import app.heroes.ForYouRefreshJob
import app.heroes.LatestForYouState
import app.heroes.OpenContent
import app.model.NewsEntity
import app.network.DispatcherProvider
import app.request.safeRequest
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import paging.Action
import paging.BaseViewModel
import paging.ScreenState
import store.StoreHolder

/**
 * The latest tab's For You news: the news feed for the user's favourite teams at each loading request; a tapped item
 * (OpenContent) opens its article or video.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LatestForYouViewModel(
    val authSessionManager: AuthSessionManager,
    private val newsStore: StoreHolder,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    init {
        loadingState.onEach(ForYouRefreshJob(this, null) as suspend (Any?) -> Unit)
            .mapLatest { loadItems(currentState().userFavouriteTeams, null, it.needRefresh) }
            .onEach { result ->
                when (result) {
                    is Success -> reduce { currentState().copy(isLoading = false, news = result.data.items.filterNotNull()) }
                    is Failure -> reduce { currentState().copy(isLoading = false, error = result.error) }
                }
            }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    /** The news for these team ids (none: the feed's own choice), at most count items. */
    suspend fun loadItems(teamIds: List<Any?>?, count: Int?, forceRefresh: Boolean) =
        safeRequest { NewsByIdsLoader(newsStore.store as NewsRepository, teamIds?.filterNotNull(), count, forceRefresh)() as NewsEntity }

    override fun getUiState(): ScreenState = LatestForYouState(true, emptyList(), null, null)

    fun currentState(): LatestForYouState = getCurrentState() as LatestForYouState

    /** Sets the state to what [update] makes of it (ForYouRefreshJob's ForYouEventLambda). */
    fun updateState(update: (Any) -> Any?) = reduce { update(this) as ScreenState }

    override suspend fun handleAction(action: Action) {
        if (action is OpenContent) openEvent(action.content)?.let { event -> launchTask { event } }
    }
}
