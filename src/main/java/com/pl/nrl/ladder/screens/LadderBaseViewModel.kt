package com.pl.nrl.ladder.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.LadderTeam

/** The base LadderViewModel is written against: state [S], actions [A], effects run on the screen's navigator. */
abstract class LadderBaseViewModel<S : Any, A : Any> : ViewModel() {
    abstract fun initialState(): S

    abstract suspend fun handleAction(action: A)

    // Lazy: the initial state reads the subclass's constructor properties.
    private val uiState by lazy { MutableStateFlow(initialState()) }
    val state: StateFlow<S> get() = uiState
    val currentState: S get() = uiState.value

    /** The screen's lifecycle, as the screen reports it. */
    val lifecycleEvents = MutableSharedFlow<Lifecycle.Event>(extraBufferCapacity = 8)

    private val effects = Channel<(LadderNavigator) -> Unit>(Channel.BUFFERED)
    val effectFlow = effects.receiveAsFlow()

    fun setState(reducer: (S) -> S) = uiState.update(reducer)

    fun sendEffect(effect: (LadderNavigator) -> Unit) {
        viewModelScope.launch { effects.send(effect) }
    }

    fun dispatch(action: A) {
        viewModelScope.launch { handleAction(action) }
    }
}

/** What the ladder's effects ask of its screen. */
interface LadderNavigator {
    fun showLadderInfo()
    fun openUrl(url: String)
    fun showTutorial()
    fun showFollowupTutorial()
    fun openLogin()
    fun openSignup()
    fun onLoginCompleted(liveLadderEnabled: Boolean)
    fun onSignupCompleted(liveLadderEnabled: Boolean)
    fun openTeamProfile(team: LadderTeam)
}
