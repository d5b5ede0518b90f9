package com.pl.nrl.more.screens

import androidx.lifecycle.viewModelScope
import app.actions.BackClick
import app.actions.EditAccountClick
import app.actions.EditFavouritesClick
import app.actions.HideScoresClick
import app.actions.LoginClick
import app.actions.LogoutClick
import app.actions.MoreEventProvider
import app.actions.MoreState
import app.actions.NavigateTo
import app.actions.NavigateToClick
import app.actions.NotificationsClick
import app.actions.RegisterClick
import app.actions.SettingsLoader
import app.auth.AuthSessionManager
import app.coroutine.calls.ConfigRepository
import app.model.Config
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.settings.EnvironmentRepository
import data.result.Failure
import data.result.Result
import data.result.Success
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import paging.Action
import paging.BaseViewModel
import paging.ScreenState
import store.StoreHolder

/**
 * The More menu's state (MoreState): the selected environment, the app's config (loaded through SettingsLoader) and
 * the signed-in user with their account settings' address, following the session's sign-ins and sign-outs. Built as the
 * generated view-model provider sets out (the environment repository, the app's store holder, the session and the URL
 * provider; its event reporter is left out: nothing here reports).
 */
class MoreViewModel(
    private val environmentRepository: EnvironmentRepository,
    val storeHolder: StoreHolder,
    private val authSessionManager: AuthSessionManager,
    val environment: ApiUrlProvider,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    init {
        SettingsLoader(this).settingsFlow().flowOn(dispatcherProvider.io).onEach { result ->
            when (result) {
                is Success<*> -> setScreenState { copy(isLoading = false, config = result.data as Config) }
                is Failure -> setScreenState { copy(isLoading = false, error = result.error) }
            }
        }.launchIn(viewModelScope)
        // The account settings' address is the signed-in user's only (ScreenStateHandler's rule for it).
        authSessionManager.authStateFlow.onEach {
            val user = authSessionManager.getUserInfo()
            val settingsUrl = user?.let { environment.baseUrl() + "/account/settings" }
            setScreenState { copy(user = user, userSettingsUrl = settingsUrl) }
        }.launchIn(viewModelScope)
    }

    override fun getUiState(): ScreenState =
        MoreState(true, null, environmentRepository.getEnvironment(), null, null, null, null)

    /** Sets the state to what [update] (one of the MoreState reducers) makes of it. */
    fun setScreenState(update: MoreState.() -> MoreState) = reduce { (this as MoreState).update() }

    /** Sets the state's loading flag. */
    fun setLoading(loading: Boolean) = setScreenState { copy(isLoading = loading) }

    /**
     * A menu tap (Components.MoreScreen's events) becomes its effect, MoreEventProvider's, or NavigateTo for a link,
     * which app.more's effect handler carries out. The sign-in results that ActivityResultHandler sends need nothing here
     * (the user follows the session's state).
     */
    override suspend fun handleAction(action: Action) {
        when (action) {
            is BackClick -> launchTask(MoreEventProvider.PROVIDER_4)
            is LogoutClick -> launchTask(MoreEventProvider.PROVIDER_1)
            is NotificationsClick -> launchTask(MoreEventProvider.PROVIDER_2)
            is HideScoresClick -> launchTask(MoreEventProvider.PROVIDER_3)
            is LoginClick -> launchTask(MoreEventProvider.PROVIDER_5)
            is RegisterClick -> launchTask(MoreEventProvider.PROVIDER_6)
            is EditAccountClick -> launchTask(MoreEventProvider.PROVIDER_7)
            is EditFavouritesClick -> launchTask(MoreEventProvider.PROVIDER_8)
            is NavigateToClick -> launchTask { NavigateTo(action.navigationEntity) }
        }
    }
}

/** The app's config ([StoreHolder.store]: the config repository), as SettingsLoader loads it: a Success of the Config, or a Failure. */
suspend fun StoreHolder.load(forceRefresh: Boolean): Result = (store as ConfigRepository).loadConfig("app", forceRefresh)
