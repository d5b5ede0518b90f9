/*
 * Keeps a screen state flow and feeds dispatched actions to the subclass's handleAction, one at a
 * time. The state flow starts from getUiState and changes through reduce. dispatch and setAction
 * emit onto a shared flow, and the collector started in init passes each action through a 300 ms
 * throttle. launchTask sends each block's result on a channel that actionFlow exposes.
 */
package paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.StateFlowImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

abstract class BaseViewModel : ViewModel() {

    /**
     * getUiState runs only when the state is first read, not when the object is built.
     */
    private val pageState: ScreenState by lazy { getUiState() }

    protected val eventState: MutableStateFlow<ScreenState> by lazy { MutableStateFlow(pageState) }

    @get:JvmName("stateFlowLazy")
    private val stateFlow: StateFlow<ScreenState> by lazy { eventState.asStateFlow() }

    abstract fun getUiState(): ScreenState

    abstract suspend fun handleAction(action: Action)

    fun getCurrentState(): ScreenState = stateFlow.value

    fun getStateFlow(): StateFlow<ScreenState> = stateFlow

    private val lastRefreshTime = MutableStateFlow(0L)

    private val eventChannel: MutableSharedFlow<Any?> = MutableSharedFlow<Any?>()

    private val eventFlow = eventChannel.asSharedFlow()

    /**
     * A rendezvous channel: send waits until an actionFlow collector takes the value, and each
     * value goes to one collector.
     */
    private val actionChannel: Channel<Any?> = Channel()
    val actionFlow =
        actionChannel.receiveAsFlow()

    protected val loadingState: StateFlowImpl<FilterParams> =
        StateFlowImpl(FilterParams(true, false))

    init {
        viewModelScope.launch {
            eventFlow.collect {
                refreshIfStale(it as Action)
            }
        }
    }

    companion object {
        /**
         * In PagedViewModel, this isLoad value makes the loadingState collector call reset.
         */
        fun emitLoading(viewModel: BaseViewModel) {
            viewModel.viewModelScope.launch {
                viewModel.loadingState.emit(FilterParams(true, false))
            }
        }

    }

    // Drops actions that arrive within 300 ms of the previously handled one
    private suspend fun refreshIfStale(action: Action) {
        // The clock starts unset and resets after handleAction returns, so actions
        // within 300 ms of the last handling are dropped.
        if (System.currentTimeMillis() - lastRefreshTime.value > 300) {
            handleAction(action)
            // E.g. handling ends at 1000 ms: an action at 1250 ms is dropped, and one at 1301 ms
            // runs.
            lastRefreshTime.value = System.currentTimeMillis()
        }
    }

    fun dispatch(action: Action) {
        setAction(action)
    }

    /** [dispatch], returning the job that hands the action on. */
    fun setAction(action: Action): Job = viewModelScope.launch {
        // The shared flow has no buffer, so while the collector is busy in handleAction, this emit
        // suspends.
        eventChannel.emit(action)
    }

    fun launchTask(block: () -> Any): Job {
        return viewModelScope.launch {
            actionChannel.send(block())
        }
    }

    /**
     * The new value is published only if it is not equal to the current state.
     */
    fun reduce(reduce: ScreenState.() -> ScreenState) {
        // reduce current ui state
        eventState.value = reduce(getCurrentState())
    }
}
