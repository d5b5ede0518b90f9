/*
 * Drives the ladder screen: initialState builds a LadderState, which the init pipelines and
 * handleAction then update, and one-off navigator effects are sent for navigation, tutorials and
 * auth screens. Selected competition ids pass through roundIdFlow into competitionUpdates, which
 * loads the ladder only while liveUpdateJob collects it. restartLiveUpdates chooses between that
 * collection and a one-shot refresh held in ladderJob, and startPolling keeps a periodic live
 * refresh in refreshJob while the screen is shown. String keys in preferences.store act as state
 * shared across actions: the persisted live ladder flag, the tutorial flags and the first-visit
 * flag.
 */
package com.pl.nrl.ladder.screens

import analytics.AnalyticsContext
import app.analytics.events.Betting
import app.analytics.events.BettingLadder
import analytics.ColumnsParams
import analytics.CompetitionFilterClick
import analytics.EventReporter
import analytics.LadderAuthPrompt
import analytics.LadderAuthSuccess
import analytics.LadderFilterSelected
import analytics.LadderInteraction
import analytics.LiveLadderFilterClick
import app.analytics.events.LiveLadderToggle
import analytics.LiveToggleParams
import app.analytics.events.LogInSuccess
import analytics.LoginPromptParams
import analytics.SignUpSuccess
import analytics.StaticLadderFilterClick
import analytics.StatsFilterClick
import analytics.TeamClick
import analytics.UserProperties
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.AuthSessionManager
import app.betting.ScreenSlot
import app.betting.RemoteBettingConfig
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ladder.screen.ApplyFilters
import app.ladder.screen.BettingClicked
import app.ladder.screen.Cleanup
import app.ladder.screen.CompetitionFilterClicked
import app.ladder.screen.DismissLogin
import ladder.FilterOptionSelected
import ladder.InfoClicked
import app.ladder.screen.InitiateLiveLadderOnIntention
import app.ladder.screen.InitiateLoginPrompt
import app.ladder.screen.LadderAction
import app.ladder.screen.DialogEvent
import app.ladder.screen.LadderSeen
import app.ladder.screen.LadderState
import app.ladder.screen.LiveLadderToggled
import app.ladder.screen.OnScreenResumed
import app.ladder.screen.OnTeamProfile
import app.ladder.screen.OnUserLoginSuccess
import app.ladder.screen.OnUserSignupSuccess
import app.ladder.screen.Refresh
import app.ladder.screen.ScreenShownToUser
import app.ladder.screen.SeenBottomSheetLoginPrompt
import app.ladder.screen.SeenLadderFollowupTutorial
import app.ladder.screen.SeenTutorial
import app.ladder.screen.SelectCompetition
import app.ladder.screen.StartLogin
import app.ladder.screen.StartSignup
import app.ladder.screen.StatsFilterClicked
import model.LadderRound
import polling.tickerFlow
import app.settings2.ScoreVisibilityPrefs
import repository.LadderRepository
import stats.StatGroups
import app.stats.display.StatType

class LadderViewModel(
    val savedStateHandle: SavedStateHandle,
    val ladderRepository: LadderRepository,
    val liveLadderRepository: LadderRepository,
    val dispatcherProvider: DispatcherProvider,
    val remoteConfig: RemoteBettingConfig,
    val userProvider: AuthSessionManager,
    val analytics: EventReporter,
    val environment: ApiUrlProvider,
    val preferences: ScoreVisibilityPrefs,
) : LadderBaseViewModel<LadderState, LadderAction>() {

    /**
     * Holds the periodic live refresh from startPolling; it is replaced when the screen is shown
     * and cancelled and cleared when it is hidden.
     */
    var refreshJob: Job? = null
    /**
     * Holds the coroutine collecting competitionUpdates; restartLiveUpdates checks whether it is
     * null or completed before starting another.
     */
    var liveUpdateJob: Job? = null
    /**
     * Holds the one-shot refreshLadder launched by restartLiveUpdates, so a second refresh is not
     * started while one is still running.
     */
    var ladderJob: Job? = null

    /**
     * Carries competition ids (SelectCompetition emits competition.id); -1 is the starting value,
     * which competitionUpdates filters out.
     */
    val roundIdFlow = MutableStateFlow(-1L)

    // Live ladder choice made before a login or signup finished
    val pendingLiveLadder = ArrayList<Boolean>()

    /**
     * Cold flow: nothing loads until liveUpdateJob collects it. Because the source is a StateFlow,
     * a new collector immediately gets the latest id, so restarting the collection reloads the
     * currently selected competition unless no competition has been chosen yet (-1).
     */
    val competitionUpdates: Flow<Long> = roundIdFlow.asSharedFlow()
        .distinctUntilChanged()
        .filter { it != -1L }
        .onEach { competitionId -> ladderRepository.loadLadder(competitionId) }

    init {
        // Fetches the competition list once on the IO dispatcher and stores it in state.
        flow { emit(ladderRepository.competitions()) }
            .onEach { competitions -> setState { it.copy(competitions = competitions) } }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
        // Reads the current round from the live repository; the first-visit flag is computed from
        // the same round so both land in one state update.
        flow { emit(liveLadderRepository.currentRound()) }
            .onEach { round ->
                setState { it.copy(selectedRound = round, seesLiveLadderForFirstTime = isFirstTimeVisit(round)) }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
        // Every lifecycle emission re-runs restartLiveUpdates, so a finished collection or refresh
        // is restarted when the screen becomes active again.
        lifecycleEvents
            .onEach { restartLiveUpdates() }
            .launchIn(viewModelScope)
        // Keeps isLoggedIn in step with the session: a null user means logged out.
        userProvider.userFlow
            .onEach { user -> setState { it.copy(isLoggedIn = user != null) } }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * True only while LadderSeen has not yet stored false under this key and the round has live
     * matches; a round without live matches never counts as a first visit.
     */
    private fun isFirstTimeVisit(round: LadderRound): Boolean =
        preferences.store.getBoolean("live_ladder_first_time_visit", true) && round.hasLiveMatches

    override fun initialState(): LadderState {
        // The persisted live ladder choice defaults to false when it has never been written.
        val liveLadderEnabled = preferences.store.getBoolean("live_ladder_enabled", false)
        // Default columns are the visible, non-ODDS stat types marked isDefault.
        val defaultStats = StatType.entries
            .filter { !it.isHidden && it != StatType.ODDS }
            .filter { it.isDefault }
            .toSet()
        // Optional columns are the visible, non-ODDS stat types outside StatGroups.essentialStats,
        // so essential stats are never offered as optional.
        val optionalStats = StatType.entries
            .filter { !it.isHidden && it != StatType.ODDS }
            .filter { !StatGroups.essentialStats.contains(it) }
            .toSet()
        // Positional arguments follow LadderState's constructor order; the persisted live ladder
        // flag and the two stat sets are passed among fixed defaults.
        return LadderState(
            true,
            true,
            null,
            null,
            null,
            emptySet(),
            null,
            defaultStats,
            optionalStats,
            liveLadderEnabled,
            false,
            false,
            false,
            DialogEvent.INSTANCE,
            false,
            false,
        )
    }

    override suspend fun handleAction(action: LadderAction) {
        when (action) {
            InfoClicked -> sendEffect { navigator -> navigator.showLadderInfo() }
            Refresh.INSTANCE -> refresh()
            BettingClicked.INSTANCE -> {
                // The second argument is true whenever the selected competition's id is not 161,
                // including when no competition is selected, because null != 161L.
                val url = remoteConfig.getBettingUrl(ScreenSlot.LADDER, currentState.selectedCompetition?.id != 161L)
                // Falls back to an empty name when no competition is selected.
                val compName = currentState.selectedCompetition?.name ?: ""
                analytics.track(BettingLadder(compName), Betting(url))
                sendEffect { navigator -> navigator.openUrl(url) }
            }
            is SelectCompetition -> {
                val competition = action.competition
                // A null competition is ignored: no analytics, no state change and no emission.
                if (competition != null) {
                    analytics.trackClick(LadderFilterSelected(competition.name), AnalyticsContext.Ladder)
                    setState { it.copy(selectedCompetition = competition) }
                    // The emission triggers a ladder load only while liveUpdateJob is collecting
                    // competitionUpdates.
                    roundIdFlow.emit(competition.id)
                }
            }
            is FilterOptionSelected -> {
                // Each filter click sends two events: a generic one, then a live-specific or
                // static-specific one depending on isLive.
                analytics.trackClick(LadderFilterSelected(action.label), AnalyticsContext.Ladder)
                val isLive = state.value.isLive
                if (isLive) {
                    analytics.trackClick(
                        LiveLadderFilterClick(action.label, state.value.isLiveLadderEnabled),
                        AnalyticsContext.Ladder,
                    )
                } else {
                    analytics.trackClick(StaticLadderFilterClick(action.label), AnalyticsContext.Ladder)
                }
            }
            CompetitionFilterClicked.INSTANCE -> analytics.trackClick(CompetitionFilterClick, AnalyticsContext.Ladder)
            StatsFilterClicked.INSTANCE -> analytics.trackClick(StatsFilterClick, AnalyticsContext.Ladder)
            is ApplyFilters -> {
                // The flag is persisted before restartLiveUpdates runs, because restartLiveUpdates
                // reads it from preferences rather than from state.
                preferences.store.putBoolean("live_ladder_enabled", action.liveLadderEnabled)
                setState {
                    it.copy(selectedStatFilters = action.stats.toSet(), toggledLiveLadder = action.liveLadderEnabled)
                }
                restartLiveUpdates()
                trackStatColumns(action.stats.toList())
            }
            OnUserLoginSuccess.INSTANCE -> {
                // If the tutorial has not been seen, the pending choice is forced to true,
                // overriding any choice stored by InitiateLoginPrompt.
                if (!preferences.store.getBoolean("has_seen_ladder_tutorial", false)) {
                    sendEffect { navigator -> navigator.showTutorial() }
                    pendingLiveLadder.clear()
                    pendingLiveLadder.add(true)
                }
                // A pending choice wins over the current state. For example, a prompt opened with
                // false after the tutorial was seen persists false; with the tutorial unseen, the
                // same prompt yields true.
                val liveLadderEnabled = pendingLiveLadder.firstOrNull() ?: currentState.isLiveLadderEnabled
                preferences.store.putBoolean("live_ladder_enabled", liveLadderEnabled)
                setState { it.copy(toggledLiveLadder = liveLadderEnabled) }
                // Clearing here means a second success with no new prompt falls back to
                // currentState.isLiveLadderEnabled.
                pendingLiveLadder.clear()
                sendEffect { navigator -> navigator.onLoginCompleted(liveLadderEnabled) }
                analytics.trackClick(LadderAuthSuccess(true), AnalyticsContext.Ladder)
                // User properties are reported only when a session user is available at this
                // point.
                val user = userProvider.currentUser()
                if (user != null) {
                    analytics.track(
                        LogInSuccess.LOG_IN_SUCCESS,
                        UserProperties(user.id, user.membershipType, user.postcode, user.favouriteTeam?.name),
                    )
                }
            }
            // Mirrors login success, differing only in the navigator callback,
            // LadderAuthSuccess(false) and the SignUpSuccess event.
            OnUserSignupSuccess.INSTANCE -> {
                if (!preferences.store.getBoolean("has_seen_ladder_tutorial", false)) {
                    sendEffect { navigator -> navigator.showTutorial() }
                    pendingLiveLadder.clear()
                    pendingLiveLadder.add(true)
                }
                val liveLadderEnabled = pendingLiveLadder.firstOrNull() ?: currentState.isLiveLadderEnabled
                preferences.store.putBoolean("live_ladder_enabled", liveLadderEnabled)
                setState { it.copy(toggledLiveLadder = liveLadderEnabled) }
                pendingLiveLadder.clear()
                sendEffect { navigator -> navigator.onSignupCompleted(liveLadderEnabled) }
                analytics.trackClick(LadderAuthSuccess(false), AnalyticsContext.Ladder)
                val user = userProvider.currentUser()
                if (user != null) {
                    analytics.track(
                        SignUpSuccess,
                        UserProperties(user.id, user.membershipType, user.postcode, user.favouriteTeam?.name),
                    )
                }
            }
            is OnTeamProfile -> {
                analytics.trackClick(TeamClick(action.team.name, "ladder"), AnalyticsContext.Ladder)
                sendEffect { navigator -> navigator.openTeamProfile(action.team) }
            }
            is InitiateLoginPrompt -> {
                // Clearing before adding keeps at most one pending value, which the success
                // handlers read with firstOrNull.
                pendingLiveLadder.clear()
                pendingLiveLadder.add(action.liveLadderEnabled)
                setState { it.copy(showLoginPrompt = true) }
            }
            is LiveLadderToggled -> {
                // Persisted first for the same reason as ApplyFilters: restartLiveUpdates reads
                // the stored flag.
                preferences.store.putBoolean("live_ladder_enabled", action.enabled)
                setState { it.copy(toggledLiveLadder = action.enabled) }
                restartLiveUpdates()
                analytics.track(LiveLadderToggle(action.enabled), AnalyticsContext.Ladder)
                val competitionName = currentState.selectedCompetition?.name
                val roundId = currentState.selectedRound?.id
                analytics.track(
                    LadderInteraction,
                    LiveToggleParams(action.enabled, action.fromFilters, competitionName, roundId),
                )
            }
            SeenTutorial.INSTANCE -> preferences.store.putBoolean("has_seen_ladder_tutorial", true)
            StartLogin.INSTANCE -> {
                sendEffect { navigator -> navigator.openLogin() }
                analytics.trackClick(LadderAuthPrompt(true), AnalyticsContext.Ladder)
                val competitionName = currentState.selectedCompetition?.name
                val roundId = currentState.selectedRound?.id
                analytics.track(LadderInteraction, LoginPromptParams(true, competitionName, roundId))
            }
            StartSignup.INSTANCE -> {
                sendEffect { navigator -> navigator.openSignup() }
                analytics.trackClick(LadderAuthPrompt(false), AnalyticsContext.Ladder)
                val competitionName = currentState.selectedCompetition?.name
                val roundId = currentState.selectedRound?.id
                analytics.track(LadderInteraction, LoginPromptParams(false, competitionName, roundId))
            }
            DismissLogin.INSTANCE -> setState { it.copy(showLoginPrompt = false) }
            is ScreenShownToUser -> {
                if (action.isShown) {
                    setState { it.copy(isScreenVisible = true) }
                    // startPolling cancels any earlier polling job; when isLive is false it
                    // returns null, so refreshJob ends up null and no polling runs.
                    refreshJob = startPolling(currentState.isLive)
                } else {
                    setState { it.copy(isScreenVisible = false) }
                    // Hiding the screen stops polling and clears the field so a later show starts
                    // fresh.
                    refreshJob?.cancel()
                    refreshJob = null
                }
            }
            LadderSeen.INSTANCE -> {
                // Once cleared, isFirstTimeVisit stays false for every later round.
                preferences.store.putBoolean("live_ladder_first_time_visit", false)
                setState { it.copy(seesLiveLadderForFirstTime = false) }
            }
            InitiateLiveLadderOnIntention.INSTANCE -> {
                pendingLiveLadder.clear()
                pendingLiveLadder.add(true)
            }
            SeenBottomSheetLoginPrompt.INSTANCE -> setState { it.copy(hasSeenLoginPrompt = true) }
            SeenLadderFollowupTutorial.INSTANCE -> preferences.store.putBoolean("has_seen_followup_ladder_tutorial", true)
            OnScreenResumed.INSTANCE -> {
                // The follow-up tutorial needs all four conditions: not yet seen, marked pending
                // by Cleanup, a live ladder, and live ladder enabled.
                if (!preferences.store.getBoolean("has_seen_followup_ladder_tutorial", false) &&
                    preferences.store.getBoolean("pending_followup_ladder_tutorial", false) &&
                    currentState.isLive &&
                    currentState.isLiveLadderEnabled
                ) {
                    sendEffect { navigator -> navigator.showFollowupTutorial() }
                }
            }
            Cleanup.INSTANCE -> {
                // The cancelled jobs stay in their fields; restartLiveUpdates only starts new work
                // once the old job reports completion.
                liveUpdateJob?.cancel()
                ladderJob?.cancel()
                refreshJob?.cancel()
                // Logged-in users get the follow-up tutorial marked as pending, so a later
                // OnScreenResumed can show it.
                if (userProvider.isLoggedIn() &&
                    !preferences.store.getBoolean("pending_followup_ladder_tutorial", false)
                ) {
                    preferences.store.putBoolean("pending_followup_ladder_tutorial", true)
                }
            }
        }
    }

    suspend fun refresh() = ladderRepository.refreshLadder()

    // Starts the live job when live ladder is on, otherwise (re)loads the ladder once the previous load completed.
    fun restartLiveUpdates() {
        // Trace: enabled with no live job skips to launching the collection; disabled, or a live
        // job still running, leads to a one-shot refresh unless ladderJob is still active; a live
        // job that has already completed leads to a new collection.
        if (!preferences.store.getBoolean("live_ladder_enabled", false) || liveUpdateJob != null) {
            val liveJob = liveUpdateJob
            if (liveJob == null || !liveJob.isCompleted) {
                val loadJob = ladderJob
                if (loadJob != null && !loadJob.isCompleted) {
                    return
                }
                ladderJob = viewModelScope.launch { ladderRepository.refreshLadder() }
                return
            }
        }
        liveUpdateJob = viewModelScope.launch { competitionUpdates.collect() }
    }

    fun startPolling(hasLive: Boolean): Job? {
        // Cancels the previous polling job even when hasLive is false, so a non-live call stops
        // polling.
        refreshJob?.cancel()
        var job: Job? = null
        if (hasLive) {
            // Runs refreshLiveLadder from tickerFlow, which is passed 5000L for both arguments, on
            // the default dispatcher in viewModelScope.
            job = tickerFlow(5000L, 5000L) { liveLadderRepository.refreshLiveLadder() }
                .flowOn(dispatcherProvider.default)
                .launchIn(viewModelScope)
        }
        return job
    }

    // Reports the selected columns in batches of STAT_COLUMNS_BATCH_SIZE per event.
    fun trackStatColumns(stats: List<StatType>) {
        // The empty list ends the recursion and sends no event.
        if (stats.isEmpty()) {
            return
        }
        val liveLadderEnabled = preferences.store.getBoolean("live_ladder_enabled", false)
        val competitionName = currentState.selectedCompetition?.name
        val roundId = currentState.selectedRound?.id
        // Each call reports up to 13 columns, then recurses on the rest; for example, 30 stats
        // produce events of 13, 13 and 4 columns.
        val columns = stats.take(STAT_COLUMNS_BATCH_SIZE).map { it.analyticsName }
        analytics.track(LadderInteraction, ColumnsParams(liveLadderEnabled, competitionName, roundId, columns))
        trackStatColumns(stats.drop(STAT_COLUMNS_BATCH_SIZE))
    }
}

/**
 * Maximum number of stat columns reported in one ColumnsParams event.
 */
private const val STAT_COLUMNS_BATCH_SIZE = 13
