/*
 * Runs the match-draw screen: it turns user actions into state changes, one-off effects and
 * analytics events. On ScreenLoaded it loads competitions on the io dispatcher and picks one by a
 * saved "competitionId" or takes the first. It then fetches that competition's season, and
 * applyFilter turns the rounds into one of four view states (empty, ladder, all rounds, or one
 * team's rounds). applyFilter writes the selection, rounds, scroll position and loading flag in a
 * single reduce. Later competition and team selections re-enter this path using the state already
 * held.
 */
package com.pl.nrl.matches.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.Competition
import app.model.External as ExternalItem
import app.model.Kayo as KayoItem
import app.model.Match
import app.model.MatchPhase
import app.model.ExternalType as ProviderType
import app.model.Round
import app.model.Sky as SkyItem
import app.model.CacheableRequest as Team
import app.model.VideoItem
import app.model.WatchNRL as WatchItem
import app.ui3.unwrapResult
import jb.PeltaVioViewState
import jb.hasDrawBreaks
import kotlinx.coroutines.launch
import app.analytics.events.Betting
import app.analytics.events.BettingClickout
import app.analytics.events.DrawFilterCompetition
import app.analytics.events.DrawFilterRound
import app.analytics.events.DrawFilterTeam
import app.analytics.events.DrawStateOfOrigin
import app.analytics.events.DrawTeam
import app.analytics.events.EmptyEvent
import app.analytics.events.EventReporter
import app.analytics.events.KayoClickoutEvent
import app.analytics.events.KayoEvent
import app.analytics.events.LinkEvent
import app.analytics.events.Tickets
import app.analytics.events.TicketsWebLink
import paging.Action
import app.betting.FilterInput
import app.network.DispatcherProvider
import store.StoreHolder
import data.result.Failure
import data.result.Success
import app.ui.actions.BackClick
import app.ui.actions.CompetitionSelected
import app.ui.actions.DrawSelected
import app.ui.actions.EmptyState
import app.ui.actions.HeaderClicked
import app.ui.actions.ItemClicked
import app.ui.actions.LadderState
import app.ui.actions.LeaderboardFilterMapper
import app.ui.actions.PeltaVioState
import app.ui.actions.MatchesAction
import app.ui.actions.MatchesEffect
import app.ui.actions.MatchesState
import app.ui.actions.RefreshClick
import app.ui.actions.RoundHeader
import app.ui.actions.RoundSelected
import app.ui.actions.RoundsState
import app.ui.actions.ScreenLoaded
import app.ui.actions.TeamSelected
import app.settings2.ScoreVisibilityPrefs

/**
 * Keeps no screen data in fields of its own. Everything the screen shows lives in MatchesState,
 * which is read through currentState() and changed only through reduce.
 */
class MatchesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val remoteConfig: FilterInput,
    private val seasonStore: StoreHolder,
    private val competitionStore: StoreHolder,
    private val leaderboardFilterMapper: LeaderboardFilterMapper,
    private val scoreVisibilityPrefs: ScoreVisibilityPrefs,
    private val eventReporter: EventReporter,
    private val dispatcherProvider: DispatcherProvider
) : StateViewModel<MatchesState>() {

    /**
     * Starts in loading with nothing selected. isHidden is read from the preferences once, when
     * the initial state is built.
     */
    override fun getInitialUiState() = MatchesState(
        isLoading = true,
        selectedCompetition = null,
        selectedRound = null,
        selectedTeam = null,
        rounds = emptySet(),
        competitions = emptySet(),
        scrollTo = 0,
        error = null,
        roundsState = EmptyState,
        isHidden = scoreVisibilityPrefs.isScoresHidden()
    )

    /**
     * Callers must dispatch only MatchesAction values, because any other Action fails this cast.
     */
    override suspend fun handleAction(action: Action) {
        handleMatchesAction(action as MatchesAction)
    }

    /**
     * Once competitions are loaded, this returns the stored selection without fetching. That
     * selection can still be null, since only applyFilter sets it. If the fetch gives null, state
     * is left untouched and null is returned.
     */
    suspend fun loadCompetitions(): Competition? {
        if (currentState().competitions.isNotEmpty()) return currentState().selectedCompetition

        val competitionsResult = competitionStore.fetch(forceRefresh = false).unwrapResult()
        if (competitionsResult == null) return null
        reduce { copy(competitions = competitionsResult) }

        // Prefers the competition whose id equals the saved "competitionId". For example, saved 12
        // picks competition 12; if no id matches, the first fetched competition is used.
        return competitionsResult.firstOrNull { it.id == savedStateHandle.get<Long>("competitionId") } ?: competitionsResult.first()
    }

    private suspend fun handleMatchesAction(action: MatchesAction) {
        // These hold the analytics fields for this one action and start empty on every call.
        var drawCompetitionName = ""
        var drawRoundName = ""
        var drawHomeTeam = ""
        var drawAwayTeam = ""

        when (action) {
            // Emits only the effect; no reload happens in this view model.
            RefreshClick -> launchTask { MatchesEffect.OnRefreshClicked }
            BackClick -> launchTask { MatchesEffect.OnBackClicked }
            is CompetitionSelected -> {
                // A null competition skips loading but still sends the filter event. A different
                // id makes loadRounds reset the round and team.
                action.competition?.also { loadRounds(it.id, forceRefresh = false) }
                eventReporter.send(DrawFilterCompetition, EmptyEvent.EMPTY)
            }
            is RoundSelected -> {
                // Only the selected round changes; roundsState is not rebuilt here. The
                // competition name for the event comes from the state already held.
                reduce { copy(selectedRound = action.round) }
                eventReporter.send(DrawFilterRound.DRAW_FILTER_ROUND, EmptyEvent.EMPTY)
                drawCompetitionName = currentState().selectedCompetition?.name.orEmpty()
                drawRoundName = action.round?.name.orEmpty()
                eventReporter.send(LinkEvent(competitionName = drawCompetitionName, roundName = drawRoundName), EmptyEvent.EMPTY)
            }
            is TeamSelected -> {
                // Rebuilds the view state from the rounds already in state with the new team, so
                // nothing is fetched.
                applyFilter(
                    currentState().selectedCompetition?.id,
                    currentState().rounds,
                    currentState().selectedRound,
                    action.value
                )
                eventReporter.send(DrawFilterTeam.DRAW_FILTER_TEAM, EmptyEvent.EMPTY)
            }

            is ItemClicked -> {
                val clickedSummary = action.summary
                // Each item type maps to its own effect. Only ExternalItem also sends analytics.
                when (val item = action.item) {
                    is Match -> launchTask { MatchesEffect.OnMatchSelected(item) }
                    is VideoItem -> launchTask { MatchesEffect.OnVideoItemSelected(item) }
                    is KayoItem -> launchTask { MatchesEffect.OnKayoItemSelected(item) }
                    is SkyItem -> launchTask { MatchesEffect.OnSkyItemSelected(item) }
                    is ExternalItem -> {
                        launchTask { MatchesEffect.OnProviderSelected(item) }
                        drawCompetitionName = clickedSummary.competitionName
                        drawRoundName = clickedSummary.roundTitle
                        // Missing teams are reported as "TBC". Here the full name is used, while
                        // DrawSelected uses the nickname.
                        drawHomeTeam = clickedSummary.homeTeam?.name ?: "TBC"
                        drawAwayTeam = clickedSummary.awayTeam?.name ?: "TBC"
                        val clickOutUrl = item.url
                        // Only tickets and kayo types are tracked; other provider types just emit
                        // the effect.
                        when (item.type) {
                            ProviderType.tickets -> eventReporter.track(
                                event = TicketsWebLink(
                                    context = "Draw",
                                    competitionName = drawCompetitionName,
                                    roundName = drawRoundName,
                                    homeTeam = drawHomeTeam,
                                    awayTeam = drawAwayTeam
                                ),
                                clickout = Tickets(clickLink = clickOutUrl),
                            )
                            ProviderType.kayo -> eventReporter.track(
                                event = KayoClickoutEvent(
                                    context = "Draw",
                                    competitionName = drawCompetitionName,
                                    roundName = drawRoundName,
                                    homeTeam = drawHomeTeam,
                                    awayTeam = drawAwayTeam
                                ),
                                clickout = KayoEvent(clickLink = clickOutUrl),
                            )
                            else -> { /* nop */ }
                        }
                    }
                    is WatchItem -> launchTask { MatchesEffect.OnWatchItemSelected(item) }
                }
            }
            is HeaderClicked -> launchTask { MatchesEffect.OnHeaderTapped(action) }
            is DrawSelected -> {
                // Emits the draw effect, then tracks a betting clickout built from the summary's
                // team nicknames.
                launchTask { MatchesEffect.OnDrawClicked }
                drawCompetitionName = action.summary.competitionName
                drawRoundName = action.summary.roundTitle
                drawHomeTeam = action.summary.homeTeam?.nickName ?: "TBC"
                drawAwayTeam = action.summary.awayTeam?.nickName ?: "TBC"
                eventReporter.track(
                    event = BettingClickout(
                        context = "Draw", competitionName = drawCompetitionName,
                        roundName = drawRoundName,
                        homeTeam = drawHomeTeam, awayTeam = drawAwayTeam
                    ),
                    clickout = Betting()
                )
            }
            // Runs in its own coroutine on the io dispatcher, so handleAction returns before
            // loading ends. Rounds load only after competitions resolve.
            ScreenLoaded -> viewModelScope.launch(dispatcherProvider.io) {
                val competitions = loadCompetitions()
                if (competitions != null) {
                    // If loadCompetitions gave null, because the fetch failed or no competition
                    // was selected yet, no rounds are loaded.
                    loadRounds(competitions.id, forceRefresh = false)
                }
            }
        }
    }

    /**
     * Sets loading and then fetches the season. On failure it stores the error and clears loading,
     * but keeps the previous rounds and view state.
     */
    private suspend fun loadRounds(competitionId: Long, forceRefresh: Boolean) {
        reduce { copy(isLoading = true) }
        val seasonResult = seasonStore.repository.fetchSeason(competitionId, forceRefresh)
        when (seasonResult) {
            is Success -> {
                val competition = currentState().selectedCompetition
                var round = currentState().selectedRound
                var team: Team? = currentState().selectedTeam
                // Switching to another competition restores the saved round or falls back to the current one
                if (competition == null || competitionId != competition.id) {
                    // The saved "roundNumber" is compared with round ids. If none matches, the
                    // round flagged current is used, otherwise null. The team is dropped because
                    // it belonged to the old competition. For the same competition, the round and
                    // team stay as they were.
                    round = seasonResult.data.rounds.firstOrNull { it.id == savedStateHandle.get<Long>("roundNumber") }
                        ?: seasonResult.data.rounds.firstOrNull { it.isCurrent }
                    team = null
                }
                applyFilter(competitionId, seasonResult.data.rounds.toSet(), round, team)
            }
            is Failure -> reduce { copy(error = seasonResult.error, isLoading = false) }
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun applyFilter(competitionId: Long?, rounds: Set<Round>, round: Round?, team: Team?) {
        // The competition is looked up among the loaded ones. An unknown or null id yields null,
        // and that null is stored as selectedCompetition.
        val competition = currentState().competitions.firstOrNull { it.id == competitionId }
        // This callback goes to the mapper so that tapping a round header sets only selectedRound.
        val selectHeader: (Round) -> Unit = { pressedRound -> reduce { copy(selectedRound = pressedRound) } }
        // Branch order matters. Empty rounds win first, and the competitions in stateOfOriginIds
        // get the ladder even when a team is selected.
        val states: PeltaVioViewState = when {
            rounds.isEmpty() -> EmptyState
            LeaderboardFilterMapper.stateOfOriginIds.contains(competition?.id) -> {
                val ladderRounds = rounds.flatMap { leaderboardFilterMapper.mapRound(it.id, it.matches, it.items, it.name, selectHeader) }
                // The banner flag is true when any match in any round is in the Pre phase.
                LadderState(leaderboardFilterMapper.buildRounds(ladderRounds, rounds.any { round -> round.matches.any { it.matchMode == MatchPhase.Pre } }))
            }
            team == null -> {
                // Competitions with no team filter
                PeltaVioState(rounds.map { round ->
                    val matchItems = leaderboardFilterMapper.mapRound(round.id, round.matches, round.items, null, selectHeader)
                    // This is computed across all rounds, so every round gets the same flag, and
                    // it is recomputed once per round. Round names are passed as null in this
                    // branch.
                    val hasDraws = rounds.any { it.matches.hasDrawBreaks() }
                    leaderboardFilterMapper.buildRounds(rounds = matchItems, showStateBanner = hasDraws)
                })
            }
            else -> {
                // Keeps matches where the team plays home or away, and items whose id equals the
                // team id. The results are flattened into one list across rounds.
                val matchItems = rounds.flatMap { round ->
                    val filteredMatches = round.matches.filter { it.homeTeam?.id == team.id || it.awayTeam?.id == team.id }
                    val filteredItems = round.items.filter { it.id == team.id }
                    leaderboardFilterMapper.mapRound(round.id, filteredMatches, filteredItems, round.name, selectHeader)
                }
                // Draw breaks are checked only among the selected team's matches.
                val hasDrawBreaks = rounds.any { round ->
                    round.matches.filter { it.homeTeam?.id == team.id || it.awayTeam?.id == team.id }.hasDrawBreaks()
                }
                RoundsState(leaderboardFilterMapper.buildRounds(matchItems, hasDrawBreaks))
            }
        }
        // Stays 0 unless a team-filtered view finds the current round's header.
        var scrollPosition = 0
        when (states) {
            is LadderState ->
                eventReporter.send(DrawStateOfOrigin(competitionName = competition?.name.orEmpty()), EmptyEvent.EMPTY)
            is RoundsState -> {
                // RoundsState is produced only when team is non-null, so the team's path is always
                // available here.
                eventReporter.send(DrawTeam(teamName = team?.path.orEmpty()), EmptyEvent.EMPTY)
                if (team != null) {
                    // For example, if the current round has id 7 and its header sits at index 4,
                    // scrollTo becomes 5. If there is no current round or header, it stays 0.
                    val currentRoundId = rounds.firstOrNull { r -> r.isCurrent }?.id
                    if (currentRoundId != null) {
                        val currentHeader = states.rounds.filterIsInstance<RoundHeader>().firstOrNull { r -> r.roundId == currentRoundId }
                        // Position just below the header of the current round
                        scrollPosition = (currentHeader?.let { states.rounds.indexOf(it) + 1 } ?: 0).coerceAtLeast(0)
                    }
                }
            }
            is EmptyState -> {
                /* no-op */
            }
            is PeltaVioState -> {
                // Reports the competition and selected round names. Missing names are sent as
                // empty strings.
                eventReporter.send(LinkEvent(competitionName = competition?.name.orEmpty(), roundName = round?.name.orEmpty()), EmptyEvent.EMPTY)
            }
        }
        // One reduce updates the selection, rounds, view state and scroll together and ends
        // loading, so observers never see a partial update.
        reduce {
            copy(
                selectedCompetition = competition,
                selectedRound = round,
                selectedTeam = team,
                rounds = rounds,
                scrollTo = scrollPosition,
                roundsState = states,
                isLoading = false
            )
        }
    }
}
