/*
 * Holds the match screen's state and turns UI events into state changes, one-shot effects and
 * analytics. The init block collects loadingState: each emission sets isLoading, then switches to
 * observing the match whose id is stored under "match_id", and each emitted match clears loading
 * and is stored. handleEvent routes each PeltaVioEvent to reduceState, to emitAction, or to the
 * tracking helpers. Those helpers read currentState.match and send nothing until a match has
 * loaded.
 */
package com.pl.nrl.match_center

import analytics.AnalyticsProvider
import analytics.ArticleView
import app.analytics.events.Betting
import app.analytics.events.BettingClickout
import app.analytics.events.EmptyEvent
import app.analytics.events.KayoClickoutEvent
import app.analytics.events.KayoEvent
import app.analytics.events.GarreMexInAndOuts
import app.analytics.events.GarreMexPlayerStats
import app.analytics.events.GarreMexTab
import app.analytics.events.PlayerProfile
import app.analytics.events.Tickets
import app.analytics.events.TicketsWebLink
import app.analytics.events.TrackedScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bitmovin.player.api.event.PlayerEvent
import app.betting.FilterInput
import app.betting.ScreenSlot
import app.network.DispatcherProvider
import app.network.ApiUrlProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.settings2.ScoreVisibilityPrefs
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import store.StoreHolder
import app.mapper.TeamStatsMapper
import peltavio.ActionWithTeam
import peltavio.ArticleClicked
import peltavio.Back
import peltavio.BettingClicked
import peltavio.ClearError
import peltavio.CtaClicked
import peltavio.InsAndOutsClicked
import peltavio.PeltaVioEffect
import peltavio.PeltaVioEvent
import app.peltavio.PeltaVioState
import peltavio.MatchClicked
import peltavio.MinimizeVideo
import peltavio.PlayVideo
import peltavio.PlayerClicked
import peltavio.PlayerEventReceived
import peltavio.PlayerStatsTeamSelected
import peltavio.Refresh
import peltavio.ShareClicked
import peltavio.TabSelected
import peltavio.TeamProfile
import peltavio.ToggleScores
import peltavio.VideoClosed
import app.model.Sky as BroadcastCta
import app.model.VideoItem as ExpandableCta
import app.model.External as ExternalCta
import app.model.ExternalType
import app.model.Match as InternalCta
import app.model.MatchTab
import app.peltavio.OnVideoClick
import app.peltavio.OnVideoEvent
import app.model.Kayo as StreamCta
import app.model.Video
import app.model.WatchNRL as WatchLiveCta
import paging.Action
import paging.BaseViewModel
import playback.analytics.AnalyticsTracker as PlayerTracker
import repository.MatchRepository
import resources.ResourceProvider
import data.result.Success
import strings.tabTitleRes
import app.auth.AuthSessionManager

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
internal class PeltaVioViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  matchRepository: MatchRepository,
  remoteConfig: FilterInput,
  scoringAndDisciplineUiMapper: TeamStatsMapper,
  analyticsProvider: AnalyticsProvider,
  featureFlags: ScoreVisibilityPrefs,
  userProvider: AuthSessionManager,
  liveUpdater: StoreHolder,
  playerTracker: PlayerTracker,
  navigator: ApiUrlProvider,
  resourceProvider: ResourceProvider,
  dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {
  /**
   * Each read casts the base class state, so it throws if the base ever holds a state of another
   * type; JvmName only renames the getter seen from Java.
   */
  @get:JvmName("currentStateNow")
  val currentState get() = getCurrentState() as PeltaVioState
  /**
   * Reducers receive the current state as receiver and return a new PeltaVioState, usually by
   * copy, instead of mutating it.
   */
  private fun reduceState(block: PeltaVioState.() -> PeltaVioState) = reduce { (this as PeltaVioState).block() }
  /**
   * Hands the effect-producing lambda to the base launchTask; handlers use it for navigation,
   * links and sharing.
   */
  private fun emitAction(block: () -> PeltaVioEffect) = launchTask(block)
  var job: Job? = null
  /**
   * The constructor parameters are kept as public properties so the event handlers and tracking
   * helpers can reach them.
   */
  val savedStateHandle: SavedStateHandle = savedStateHandle
  val matchRepository: MatchRepository = matchRepository
  val remoteConfig: FilterInput = remoteConfig
  val scoringAndDisciplineUiMapper: TeamStatsMapper = scoringAndDisciplineUiMapper
  val analyticsProvider: AnalyticsProvider = analyticsProvider
  val featureFlags: ScoreVisibilityPrefs = featureFlags
  val userProvider: AuthSessionManager = userProvider
  val liveUpdater: StoreHolder = liveUpdater
  val playerTracker: PlayerTracker = playerTracker
  val navigator: ApiUrlProvider = navigator
  val resourceProvider: ResourceProvider = resourceProvider
  val dispatcherProvider: DispatcherProvider = dispatcherProvider

  /**
   * This is a getter, so every read builds a fresh default state. The arguments are positional and
   * must follow PeltaVioState's constructor order. The first one marks the state as loading.
   */
  override fun getUiState(): PeltaVioState = PeltaVioState(
    true, null, false, false, null, emptyList(), null, emptyList(), emptyList(), null, null, true,
    null, null, null, null, null,
  )

  /**
   * flatMapLatest cancels the previous observeMatch flow on every new loadingState emission, and
   * "match_id" is re-read each time, so it may be null if the extra was never set.
   * flowOn(Dispatchers.IO) moves everything upstream, including both reducers, onto IO, and
   * collection ends with viewModelScope.
   */
  init {
    loadingState
      .onEach { reduceState { copy(isLoading = true) } }
      .flatMapLatest { matchRepository.observeMatch(savedStateHandle.get<Long>("match_id")) }
      .onEach { match -> reduceState { copy(isLoading = false, match = match) } }
      .flowOn(Dispatchers.IO)
      .launchIn(viewModelScope)
  }

  /**
   * Any Action that is not a PeltaVioEvent throws ClassCastException here.
   */
  override suspend fun handleAction(action: Action) =
    handleEvent(action as PeltaVioEvent)

  suspend fun handleEvent(event: PeltaVioEvent) {
    when (event) {
      // Refresh only calls the base emitLoading with this view model.
      Refresh -> emitLoading(this)
      // Flips the flag, so two toggles restore the original value.
      ToggleScores -> reduceState { copy(forceShowScores = !forceShowScores) }
      Back -> emitAction { PeltaVioEffect.NavigateBack }

      is ActionWithTeam -> when (event.action) {
        is OnVideoEvent -> emitAction { PeltaVioEffect.ShowVideo(event) }
        is OnVideoClick -> emitAction { PeltaVioEffect.LaunchVideo(event) }
        else -> {}
      }
      is TeamProfile -> emitAction { PeltaVioEffect.OpenTeamProfile(event) }
      is MatchClicked -> emitAction { PeltaVioEffect.LaunchMatch(event) }

      is BettingClicked -> {
        // Analytics needs a loaded match, but the betting link opens either way. This event uses
        // team nicknames, while trackMatchAction uses full names.
        val match = currentState.match
        if (match != null) {
          analyticsProvider.trackClickout(
            BettingClickout("Match Centre", match.competition.name, match.roundTitle, match.homeTeam.nickName, match.awayTeam.nickName),
            Betting(),
          )
        }
        emitAction { PeltaVioEffect.OpenLink(remoteConfig.getBettingUrl(ScreenSlot.MATCH_CENTRE, true)) }
      }

      is CtaClicked -> when (val cta = event.cta) {
        is WatchLiveCta -> {
          trackMatchAction(ExternalType.WatchLive, cta.url)
          emitAction { PeltaVioEffect.OpenLink(cta.url) }
        }
        is StreamCta -> {
          trackMatchAction(ExternalType.WatchLive, cta.url)
          emitAction { PeltaVioEffect.OpenLink(cta.url) }
        }
        is BroadcastCta -> {
          trackMatchAction(ExternalType.WatchLive, cta.url)
          emitAction { PeltaVioEffect.OpenLink(cta.url) }
        }
        is ExternalCta -> {
          trackMatchAction(cta.type, cta.url)
          emitAction { PeltaVioEffect.OpenLink(cta.url) }
        }
        is InternalCta -> emitAction { PeltaVioEffect.OpenCta(cta) }
        is ExpandableCta -> reduceState { copy(expandedCta = cta) }
        else -> {}
      }

      is InsAndOutsClicked -> {
        // The first label joins the competition name and season id with a space, for example
        // competition "Cup" with season 7 gives "Cup 7". The link opens even when no match is
        // loaded.
        val match = currentState.match
        if (match != null) {
          analyticsProvider.trackEvent(
            GarreMexInAndOuts(
              "${match.competition.name} ${match.seasonId}",
              match.roundTitle,
              Pair(match.homeTeam, match.awayTeam),
              match.matchMode.value,
            ),
            EmptyEvent.EMPTY,
          )
        }
        emitAction { PeltaVioEffect.OpenInsAndOuts(event) }
      }

      is PlayerStatsTeamSelected -> trackMatchTab(MatchTab.PlayerStats, event.isHomeTeam)
      is TabSelected -> {
        // State is reduced before tracking so trackMatchTab sees the new selectedTab; swapping
        // these lines would report the previous tab. isHomeTeam is fixed to true here.
        reduceState { copy(selectedTab = event.tab) }
        trackMatchTab(event.tab, true)
      }
      is ClearError -> reduceState { copy(error = null) }

      is VideoClosed -> {
        // The playback session is sent before activeVideo is cleared.
        playerTracker.sendSession()
        reduceState { copy(activeVideo = null) }
      }
      is PlayVideo -> {
        // A failed lookup, or content that is not a Video, leaves the state untouched without any
        // error.
        val result = liveUpdater.getContent(event.videoId, false)
        if (result is Success) {
          val item = result.data
          if (item is Video) {
            // The tracker session starts before the video becomes active in state.
            playerTracker.startSession(item, false)
            reduceState { copy(activeVideo = item) }
          }
        }
      }
      is PlayerEventReceived -> {
        // Every player event reaches the tracker; PlaybackFinished also clears the active video.
        playerTracker.onPlayerEvent(event.playerEvent)
        if (event.playerEvent is PlayerEvent.PlaybackFinished) {
          reduceState { copy(activeVideo = null) }
        }
      }

      is PlayerClicked -> {
        // The tracked name is the player's first and last name joined by a space.
        analyticsProvider.trackEvent(
          PlayerProfile("${event.player.firstName} ${event.player.lastName}", "match centre", event.source),
          EmptyEvent.EMPTY,
        )
        emitAction { PeltaVioEffect.OpenPlayerProfile(event) }
      }
      is ArticleClicked -> {
        analyticsProvider.trackEvent(ArticleView(event.article.name, "match centre"), EmptyEvent.EMPTY)
        emitAction { PeltaVioEffect.OpenArticle(event) }
      }
      is MinimizeVideo -> reduceState { copy(isVideoMinimized = true) }
      is ShareClicked -> emitAction { PeltaVioEffect.Share }
      else -> {}
    }
  }

  /**
   * Without a loaded match this returns before sending anything.
   */
  internal fun trackMatchAction(type: ExternalType, link: String) {
    val match = currentState.match ?: return

    val awayTeam = match.awayTeam
    val homeTeam = match.homeTeam
    val competition = match.competition
    // Only two link types are reported, identified by their position in ExternalType.
    when (type.ordinal) {
      // Ordinal 3 sends the TicketsWebLink and Tickets pair, ordinal 12 the other clickout pair,
      // both carrying the link and full team names. Any other ordinal sends nothing, and
      // reordering ExternalType's entries changes which types are reported.
      3 -> analyticsProvider.trackClickout(
        TicketsWebLink("Match Centre", competition.name, match.roundTitle, homeTeam.name, awayTeam.name),
        Tickets(link),
      )

      12 -> analyticsProvider.trackClickout(
        KayoClickoutEvent("Match Centre", competition.name, match.roundTitle, homeTeam.name, awayTeam.name),
        KayoEvent(link),
      )
    }
  }

  /**
   * The tab argument is used only for the title in the generic branch; the branch itself is chosen
   * by the state's selected tab.
   */
  internal fun trackMatchTab(tab: MatchTab, isHomeTeam: Boolean) {
    val match = currentState.match ?: return
    val label = currentState.selectedTab

    val phase = match.matchMode
    val season = match.seasonId
    val competition = match.competition
    val awayTeam = match.awayTeam
    val homeTeam = match.homeTeam

    val action: TrackedScreen = when (label) {
      MatchTab.PlayerStats -> {
        // The selected side's team goes into the event, or null when that team is not cacheable;
        // for example, isHomeTeam true with a non-cacheable home team gives null.
        val player = when {
          (isHomeTeam && !homeTeam.cacheable) || (!isHomeTeam && !awayTeam.cacheable) -> null
          isHomeTeam -> homeTeam
          else -> awayTeam
        }
        GarreMexPlayerStats("${competition.name} $season", match.roundTitle, Pair(homeTeam, awayTeam), phase.value, player)
      }

      else -> GarreMexTab("${competition.name} $season", match.roundTitle, Pair(homeTeam, awayTeam), phase.value, resourceProvider.getString(tabTitleRes(tab)))
    }
    analyticsProvider.trackEvent(action, EmptyEvent.EMPTY)
  }
}
