package com.pl.nrl.matches.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.Action

/** The typed base that MatchesViewModel is written against: a state of type [S], reducers, effects. */
abstract class StateViewModel<S : Any> : ViewModel() {
    abstract fun getInitialUiState(): S

    abstract suspend fun handleAction(action: Action)

    // Lazy: the initial state reads the subclass's constructor properties.
    private val uiState by lazy { MutableStateFlow(getInitialUiState()) }
    val state: StateFlow<S> get() = uiState

    private val effects = Channel<Any>(Channel.BUFFERED)
    val effectFlow = effects.receiveAsFlow()

    fun currentState(): S = uiState.value

    fun reduce(block: S.() -> S) = uiState.update(block)

    fun launchTask(block: () -> Any) = viewModelScope.launch { effects.send(block()) }

    fun dispatch(action: Action) {
        viewModelScope.launch { handleAction(action) }
    }
}
