package paging

import app.network.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import data.result.Failure
import data.result.StatsError
import data.result.DataResult
import data.result.Success

abstract class PagedViewModel(private val dispatcherProvider: DispatcherProvider) : BaseViewModel() {

    private var job: Job = Job()

    // true while another page may be requested
    private val loading = MutableStateFlow(true)

    abstract fun reset()

    private val page = MutableStateFlow(0)

    init {
        // flowOn covers this onEach, so reset and onRefresh run on Dispatchers.IO. Collection is
        // dispatched to Dispatchers.Main, not started at once, so for a view model built on the
        // main thread the first reset comes only after the subclass constructor has returned.
        loadingState.onEach {
            if (it.isLoad) {
                reset()
            } else if (it.needRefresh) {
                onRefresh()
            }
        }.flowOn(Dispatchers.IO)
            .launchIn(viewModelScope + Dispatchers.Main)
    }

    fun loadNextPage() {
        // Cleared before the request, so calls made while a page is in flight return early.
        if (!loading.value) {
            return
        }
        loading.value = false

        val currentPage = page.value

        // Page starts at 0, so the first request asks for page 1.
        page.value = page.value + 1

        val pageLoader = flow {
            val pageResults = fetchPage(page.value, getPageSize())
            emit(pageResults)
        }

        // The flowOn below moves fetchPage and the list update onto dispatcherProvider.io.
        job = pageLoader.onStart {
            loading.value = false
        }.onEach { result ->
            when (result) {
                is Success -> {
                    val resultsList = result.data
                    val oldList = getItems()
                    // Every old entry is checked against the fetched page; entries isSameItem
                    // matches are dropped before the fetched page is appended.
                    val updatedList = oldList.filterTo(ArrayList()) { item ->
                        !isSameItem(item, resultsList)
                    }
                    updatedList.addAll(resultsList)
                    setItems(updatedList)
                    // An empty page leaves loading false, so later loadNextPage calls return
                    // early.
                    loading.value = resultsList.isNotEmpty()
                }
                is Failure -> {
                    handleResult(result.error)
                    // restore the page number so the same page is requested again
                    page.value = currentPage
                    // Lets the next loadNextPage call retry.
                    loading.value = true
                }
                else -> {}
            }
        }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }


    abstract fun onRefresh()

    abstract fun handleResult(error: StatsError)

    abstract fun getPageSize(): Int

    abstract fun setItems(items: ArrayList<Any?>)

    abstract fun getItems(): List<Any?>

    abstract fun isSameItem(item: Any?, items: List<Any?>): Boolean

    abstract suspend fun fetchPage(page: Int, pageSize: Int): DataResult<List<Any?>>

}
