/*
 * Drives the game day pager screen. It holds a GameDayState created by getUiState and changes it
 * only through reduce. Each GameDayEvent is answered either by a state copy or by handing a
 * GameDayEffect (scroll, finish, close, open a link or feature) to launchTask. Events enter
 * through handleAction. The init block keeps login status and a betting URL in state.
 * ActionClicked and the analytics labels both key on GameDayTab.ordinal, so they must change
 * together with the enum order. Completing the flow stores the resume page in repository state and
 * writes a per-match flag.
 */
package com.pl.nrl.game_day

import analytics.AccountPrimaryAction
import analytics.AccountPrimaryEvent
import analytics.AccountSecondaryAction
import analytics.AccountSecondaryEvent
import analytics.AnalyticsProvider
import analytics.LinkEvent
import analytics.LinkParams
import analytics.MatchPrimaryAction
import analytics.MatchSecondaryAction
import analytics.NoParams
import analytics.PrimaryLinkAction
import analytics.SecondaryLinkAction
import analytics.UserParams
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.betting.FilterInput
import app.betting.ScreenSlot
import app.model.MatchFantasyPlayer as FantasyItem
import app.model.MatchPreviousMeetup as HighlightsItem
import app.model.MatchPreview as MatchPreviewItem
import app.model.MatchTipping as TippingItem
import app.network.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import gameday.GameDayEffect
import gameday.GameDayEvent
import app.gameday.state.GameDayState
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import paging.BaseViewModel
import paging.Action
import paging.ScreenState
import progress.ProgressRepository
import resources.ResourceProvider
import app.settings2.ScoreVisibilityPrefs
import tab.GameDayTab
import tracking.Tracker
import app.auth.AuthSessionManager

@HiltViewModel
class GameDayViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val userProvider: AuthSessionManager,
    val repository: ProgressRepository,
    val dispatcherProvider: DispatcherProvider,
    val resourceProvider: ResourceProvider,
    val remoteConfig: FilterInput,
    val tracker: Tracker,
    val matchFlags: ScoreVisibilityPrefs,
    val analyticsProvider: AnalyticsProvider,
) : BaseViewModel() {

    /**
     * Reads BaseViewModel's state afresh on every access; callers cast it to GameDayState, the
     * type getUiState creates.
     */
    @get:JvmName("currentStateNow")
    val currentState get() = getCurrentState()

    init {
        // Nothing is reduced until both flows have produced a value, and each later auth change
        // reuses the single betting URL lookup. flowOn puts the lookup, the auth collection and
        // this reduce on Dispatchers.IO; launchIn ties the work to viewModelScope, so it stops
        // when the model is cleared.
        combine(
            userProvider.authStateFlow,
            flow { emit(remoteConfig.getBettingUrl(ScreenSlot.GAME_DAY_WRAP, true)) },
        ) { user, config ->
            reduce { (this as GameDayState).copy(isLoggedIn = user.isUserLoggedIn, bettingUrl = config) }
        }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * Arguments are positional, so their order must match GameDayState's constructor; the screen
     * starts on GameDayTab.MatchSummary.
     */
    override fun getUiState(): ScreenState = GameDayState(
        false,
        true,
        null,
        GameDayTab.MatchSummary,
        null,
        0L,
        emptyMap(),
        null,
        false,
        null,
        null,
        emptyList(),
        null,
        false,
        null,
    )

    /**
     * The cast throws ClassCastException for any Action that is not a GameDayEvent.
     */
    override suspend fun handleAction(action: Action) = handleEvent(action as GameDayEvent)

    suspend fun handleEvent(event: GameDayEvent) {
        when (event) {
            is GameDayEvent.Completed -> {
                val state = currentState as GameDayState
                // With five pages lastIndex is 4: currentPage 4 records completion, while
                // currentPage 2 stores 2 as the resume page.
                if (state.currentPage == state.pages.lastIndex) {
                    // Falls back to -1L when the handle holds no match_id, so the flag is still
                    // written, keyed under -1.
                    val matchId = savedStateHandle.get<Long>("match_id") ?: -1L
                    // Marks the game day flow as completed for this match
                    matchFlags.prefs.putLong2(matchId, "completed_gdw")
                    // Resetting to 0 makes a completed flow start from the first page next time.
                    repository.state.lastPage = 0
                } else {
                    // Resume from the current page next time
                    repository.state.lastPage = (currentState as GameDayState).currentPage
                }
                // Finish is produced on both paths, only after progress has been stored.
                launchTask { GameDayEffect.Finish }
            }

            is GameDayEvent.PageChanged -> {
                // Only selectedPage changes; currentPage, which the navigation branches read,
                // stays as it was.
                reduce { (this as GameDayState).copy(selectedPage = event.page) }
            }

            GameDayEvent.NextClicked -> {
                val state = (currentState as GameDayState)
                if (state.currentPage == state.pages.lastIndex) {
                    // On the last page Next acts as Completed, so progress and the completion flag
                    // are saved the same way.
                    handleEvent(GameDayEvent.Completed)
                } else {
                    launchTask { GameDayEffect.ScrollToPage((currentState as GameDayState).currentPage + 1) }
                }
            }

            GameDayEvent.PreviousClicked -> {
                // Keeps Previous from asking to scroll to page -1.
                if ((currentState as GameDayState).currentPage != 0) {
                    launchTask { GameDayEffect.ScrollToPage((currentState as GameDayState).currentPage - 1) }
                }
            }

            GameDayEvent.CloseClicked -> {
                launchTask { GameDayEffect.Close }
            }

            is GameDayEvent.LinkClicked -> {
                // Tracked before the link opens; if the tab's ordinal is above 8,
                // createTrackingIdentifier throws and OpenLink is never produced.
                analyticsProvider.trackEvent(
                    LinkEvent(createTrackingIdentifier((currentState as GameDayState).tab)),
                    LinkParams(event.url)
                )

                launchTask { GameDayEffect.OpenLink(event.url) }
            }

            GameDayEvent.ActionClicked -> {
                // Ordinals 5, 7 and 8 (tickets, nrl account, favourites) reach the else branch and
                // do nothing.
                val clickedComponent = (currentState as GameDayState).component
                // Tab positions follow createTrackingIdentifier
                when ((currentState as GameDayState).tab.ordinal) {
                    // Advances one page without the last-page check that NextClicked makes.
                    0 -> {
                        launchTask { GameDayEffect.ScrollToPage((currentState as GameDayState).currentPage + 1) }
                    }

                    1 -> {
                        // Every branch needs each step of its null-safe chain present; a missing
                        // component, match, item, link, url or id ends the branch with no effect.
                        clickedComponent?.match?.let { match ->
                            launchTask { GameDayEffect.OpenTeamList(match) }
                        }
                    }

                    2 -> {
                        // Takes the first HighlightsItem's deep link id, strips double quotes and
                        // parses it: a param printed as "1234" becomes 1234L, while a non-numeric
                        // value gives null and nothing opens.
                        clickedComponent?.let { model ->
                            model.items.filterIsInstance<HighlightsItem>()
                                .firstOrNull()
                                ?.link
                                ?.deepLink?.params
                                ?.get("id")
                                ?.toString()
                                ?.replace("\"", "")
                                ?.toLongOrNull()
                                ?.let { id ->
                                    launchTask { GameDayEffect.OpenHighlights(id) }
                                }
                        }
                    }

                    3 -> {
                        clickedComponent?.let { model ->
                            model.items.filterIsInstance<TippingItem>()
                                .firstOrNull()
                                ?.link
                                ?.url?.let { url ->
                                    launchTask { GameDayEffect.OpenTipping(url) }
                                }
                        }
                    }

                    4 -> {
                        // Same id extraction as the highlights branch, applied to the first
                        // MatchPreviewItem.
                        clickedComponent?.let { model ->
                            model.items.filterIsInstance<MatchPreviewItem>()
                                .firstOrNull()
                                ?.link
                                ?.deepLink?.params?.get("id")
                                ?.toString()
                                ?.replace("\"", "")
                                ?.toLongOrNull()
                                ?.let { id ->
                                    launchTask { GameDayEffect.OpenMatchPreview(id) }
                                }
                        }
                    }

                    6 -> {
                        clickedComponent?.let { model ->
                            model.items.filterIsInstance<FantasyItem>()
                                .firstOrNull()
                                ?.link
                                ?.url?.let { url ->
                                    launchTask { GameDayEffect.OpenFantasy(url) }
                                }
                        }
                    }

                    else -> Unit
                }
            }

            GameDayEvent.DialogOpened -> {
                // Pauses the timer while a dialog shows; DialogCancelled and DialogClosed both
                // clear the flag.
                reduce { (this as GameDayState).copy(timerPaused = true) }
            }

            GameDayEvent.DialogCancelled -> {
                reduce { (this as GameDayState).copy(timerPaused = false) }
            }

            is GameDayEvent.ContentUpdated -> {
                // Stores the content in gameDay, while ActionClicked and the match branches read
                // component.
                reduce { (this as GameDayState).copy(gameDay = event.component) }
            }

            is GameDayEvent.ViewUpdated -> {
                // Writes the same selectedPage field as PageChanged.
                reduce { (this as GameDayState).copy(selectedPage = event.tab) }
            }

            GameDayEvent.PrimaryLinkClicked -> {
                // Tracked with NoParams before the effect; the secondary link branch keeps the
                // same order.
                analyticsProvider.trackAction(PrimaryLinkAction, NoParams)
                launchTask { GameDayEffect.OpenPrimaryLink }
            }

            GameDayEvent.SecondaryLinkClicked -> {
                analyticsProvider.trackAction(SecondaryLinkAction, NoParams)
                launchTask { GameDayEffect.OpenSecondaryLink }
            }

            GameDayEvent.AccountPrimaryClicked -> {
                // With no user info nothing is tracked, yet OpenAccountPrimary is still produced.
                // The event and the action carry the same UserParams: user id, two nulls and the
                // team name, which may itself be null.
                val user = userProvider.getUserInfo()
                user?.let {
                    analyticsProvider.trackEvent(
                        AccountPrimaryEvent,
                        UserParams(user.id, null, null, user.nrlTeam?.name)
                    )
                    analyticsProvider.trackAction(
                        AccountPrimaryAction,
                        UserParams(
                            user.id,
                            null,
                            null,
                            user.nrlTeam?.name
                        )
                    )
                }
                launchTask { GameDayEffect.OpenAccountPrimary }
            }

            GameDayEvent.AccountSecondaryClicked -> {
                // Mirrors the primary account branch, using the secondary event, action and
                // effect.
                val user = userProvider.getUserInfo()
                user?.let {
                    analyticsProvider.trackEvent(
                        AccountSecondaryEvent,
                        UserParams(user.id, null, null, user.nrlTeam?.name)
                    )
                    analyticsProvider.trackAction(
                        AccountSecondaryAction,
                        UserParams(
                            user.id,
                            null,
                            null,
                            user.nrlTeam?.name
                        )
                    )
                }
                launchTask { GameDayEffect.OpenAccountSecondary }
            }

            GameDayEvent.MatchPrimaryClicked -> {
                // The action is tracked only when the current component has a match;
                // OpenMatchPrimary is produced either way.
                val clickedComponent = (currentState as GameDayState).component
                clickedComponent?.let { model ->

                    model.match?.let { match ->
                        analyticsProvider.trackAction(
                            MatchPrimaryAction(match, createTrackingIdentifier((currentState as GameDayState).tab)),
                            NoParams
                        )
                    }
                }
                launchTask { GameDayEffect.OpenMatchPrimary }
            }

            GameDayEvent.MatchSecondaryClicked -> {
                // Mirrors MatchPrimaryClicked, using the secondary action and effect.
                val clickedComponent = (currentState as GameDayState).component
                clickedComponent?.let { model ->
                    model.match?.let { match ->
                        analyticsProvider.trackAction(
                            MatchSecondaryAction(match, createTrackingIdentifier((currentState as GameDayState).tab)),
                            NoParams
                        )
                    }
                }
                launchTask { GameDayEffect.OpenMatchSecondary }
            }

            // Unpauses the timer exactly as DialogCancelled does.
            GameDayEvent.DialogClosed -> reduce { (this as GameDayState).copy(timerPaused = false) }

            else -> Unit
        }
    }

    /**
     * Maps a tab to its label by declaration position in GameDayTab, not by name, so reordering
     * the enum shifts both these labels and ActionClicked's branches; any ordinal above 8 throws
     * NoWhenBranchMatchedException.
     */
    fun createTrackingIdentifier(tab: GameDayTab): String =
        when (tab.ordinal) {
            0 -> "intro"
            1 -> "team list"
            2 -> "match highlights"
            3 -> "tipping"
            4 -> "match preview"
            5 -> "tickets"
            6 -> "fantasy"
            7 -> "nrl account"
            8 -> "favourites"
            else -> throw NoWhenBranchMatchedException()
        }
}
