package com.pl.nrl.latest.screens

import androidx.lifecycle.viewModelScope
import app.coroutine.calls.NewsListLoader
import app.coroutine.calls.NewsRepository
import app.heroes.LatestFeaturedState
import app.heroes.LoadLatestFeaturedCoroutine
import app.heroes.LoadMoreDataEvent
import app.heroes.MoveToNextHeroEvent
import app.heroes.OpenContent2
import app.heroes.RefreshEvent
import app.heroes.RouteEvent
import app.heroes.SelectHeroIndex
import app.heroes.StateMapper
import app.heroes.autoScroll
import app.model.NewsEntity
import app.model.ScheduledItem
import app.network.DispatcherProvider
import app.request.safeRequest
import data.result.Result
import data.result.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paging.Action
import paging.BaseViewModel
import paging.FilterParams
import paging.ScreenState
import store.StoreHolder

/**
 * The latest tab's featured page: the start page's heroes, matches, carousels and headlines and a page of the latest
 * news, loaded together at each loading request (LoadLatestFeaturedCoroutine); further news pages on LoadMoreData.
 */
class LatestFeaturedViewModel(
    val competitionsRepository: StoreHolder,
    val startRepository: StoreHolder,
    private val newsRepository: StoreHolder,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    private var autoScrollJob: Job? = null

    init {
        loadingState.onEach { LoadLatestFeaturedCoroutine(this, it.needRefresh)(viewModelScope) }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    @get:JvmName("getFeaturedState")
    val currentState: LatestFeaturedState get() = getCurrentState() as LatestFeaturedState

    /** Sets the state to what [reducer] makes of it (the featured reducers: FeaturedStateLambda, StateMapper, StateReducer). */
    fun setState(reducer: (Any) -> Any?) = reduce { reducer(this) as ScreenState }

    /** How many news items a load asks for: all that are shown, at least a page. */
    fun total(): Int = maxOf(currentState.news.size, currentState.pageSize)

    /** A page of the latest news, [count] items a page: a Success of the NewsEntity, or a Failure. */
    suspend fun fetchNews(page: Int, count: Int, forceRefresh: Boolean): Result =
        safeRequest { NewsListLoader(newsRepository.store as NewsRepository, null, page, count, forceRefresh)() as NewsEntity }

    /** Adds the news [page] to those shown; a failed page adds none. */
    suspend fun loadPage(page: Int, count: Int, forceRefresh: Boolean) {
        setState(StateMapper(8))
        val more = ((fetchNews(page, count, forceRefresh) as? Success<*>)?.data as NewsEntity?)?.items.orEmpty()
        reduce { currentState.copy(news = currentState.news + more.filterIsInstance<ScheduledItem>()) }
        setState(StateMapper(9))
    }

    override fun getUiState(): ScreenState =
        LatestFeaturedState(true, null, null, emptyList(), null, emptyList(), emptyList(), null, emptyList(), emptyList(), emptyList(), 20, false, false)

    override suspend fun handleAction(action: Action) {
        when (action) {
            is SelectHeroIndex -> {
                reduce { currentState.copy(selectedHero = action.hero) }
                // A pick that asks for auto-scrolling (re)starts it; one that does not stops it.
                autoScrollJob?.cancel()
                if (action.autoScroll) autoScrollJob = viewModelScope.launch { autoScroll(this@LatestFeaturedViewModel) }
            }
            is MoveToNextHeroEvent -> currentState.heroList.takeIf { it.isNotEmpty() }?.let { heroes ->
                reduce { currentState.copy(selectedHero = heroes[(currentState.selectedHeroIndex + 1) % heroes.size]) }
            }
            is LoadMoreDataEvent -> currentState.let { loadPage(it.news.size / it.pageSize + 1, it.pageSize, false) }
            is RefreshEvent -> loadingState.emit(FilterParams(true, true))
            is OpenContent2 -> openEvent(action.content)?.let { event -> launchTask { event } }
            is RouteEvent -> launchTask { action } // a tapped section item's event (ComposeSections)
        }
    }
}
