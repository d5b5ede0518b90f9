/*
 * Bundles many small screen behaviours into one function object, with the integer kind choosing
 * which one runs. The behaviours are building an ad view, reacting to ad load states, following
 * link taps in annotated text, rebuilding screen states, setting accessibility semantics and
 * adding rows to lazy lists. The captured values first and second mean something different for
 * each kind and are cast on every call, so a caller must pair each kind with matching types or get
 * a ClassCastException. invoke dispatches on kind and hands groups of kinds to helper methods that
 * switch on kind again. Kind 0 returns the new ad view, the state kinds return a copied state, and
 * the rest return Unit.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.betting.FilterInput
import app.match.ActionItemLambda
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pl.nrl.ladder.screens.LadderViewModel
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import com.pl.nrl.match_center.PeltaVioViewModel
import com.pl.nrl.matches.screens.MatchesViewModel
import com.pl.nrl.more.screens.notifications.NotificationsViewModel
import com.pl.nrl.more.screens.notifications.TeamSettingsViewModel
import com.symetia.nrl.R
import paging.FilterParams
import common.TeamColors
import app.article.screen.ItemContentLambda
import app.article.screen.LazyListBuilder
import app.article.screen.OnboardingPageContent
import app.gameday.state.GameDayState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import app.ladder.screen.LadderState
import app.article.ui.ArticleContentLambda
import app.heroes.FeaturedKeys
import app.heroes.LatestFeaturedDto
import app.heroes.LatestFeaturedState
import app.heroes.LatestForYouState
import app.heroes.SelectHeroIndex
import app.heroes.StateMapper
import app.layout.ScreenLambda
import peltavio.HighlightsState
import app.peltavio.LiveOrFullTime
import app.peltavio.PeltaVioState
import peltavio.MatchPollingLambda
import peltavio.MatchTabHolder
import peltavio.NoStats
import peltavio.OnTeamProfileOrPlayer
import peltavio.OnVideoClick
import app.peltavio.PreMatch
import peltavio.PreMatchStats
import paging.ActionWithTeam
import matches.TokenExchangeCallback
import model.Competition
import model.Cta
import app.model.DetailedMatch
import app.model.GroupEntity
import model.LatestFeed
import model.MatchDetails
import app.model.MatchPhase
import app.model.MatchStatus
import model.MatchSummary
import app.model.MatchTab
import app.model.Score
import app.model.StartEntity
import model.TabCta
import model.TextValue
import app.model.Video
import model.VideoSummary
import app.actions.ActionKeys
import app.actions.MoreState
import app.actions.ScreenItemContent
import notifications.ListFactory
import notifications.NotificationHeaders
import notifications.TeamSettingsState
import options.OptionRowContent
import preferences.GeneralNotificationOption
import preferences.TeamNotificationOption
import data.result.Failure
import app.model.FeedEntry
import data.result.StatsError
import data.result.Success
import scoring.ScoringBundle
import app.entity.UserEntity
import util.getOrNull
import util.isInFuture

/**
 * Arity-1 lambda whose behaviour is fixed at construction; kinds 0 to 28 have their own branches,
 * and any other kind falls to the team settings branch at the end of invoke.
 */
class ScreenStateLambda(
  @JvmField val kind: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

  /**
   * Builds the same object with the arguments given as second, first, kind, so the argument order
   * at a call site decides which field each value lands in.
   */
  constructor(second: Any?, first: Any?, kind: Int) : this(kind, first, second)

  /**
   * Single entry point; p1 is cast to the type the chosen kind expects, and several kinds share a
   * helper that checks kind a second time.
   */
  override operator fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      val context = p1 as Context
      // The view is created for the supplied context on every call, so each invocation yields a
      // fresh ad view.
      val adView = AdManagerAdView(context)
      val adSizes = first as List<AdSize?>
      val adUnit = second as String
      // Fills the parent's width and wraps its height.
      adView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // The captured list is spread into the vararg setter in list order; a null entry in the list
      // is passed through as it is.
      adView.setAdSizes(*adSizes.toTypedArray())
      // The unit id is a fixed path prefix followed by the captured unit name, with no separator
      // added beyond the prefix's trailing slash.
      adView.adUnitId = "/AD_NETWORK_CODE/example.app/" + adUnit
      adView
    }

    1 -> {
      val state = p1 as w7.k_2
      // second is the flag that shows or hides the ad slot; first is a callback run whenever the
      // slot is hidden.
      val shouldBeDisplayed = second as MutableState<Boolean>
      when (state) {
        // The first two cases hide the slot and then call the callback, so the callback sees the
        // flag already false.
        w7.g_2.a -> {
          shouldBeDisplayed.value = false
          (first as () -> Unit)()
        }

        is w7.h_2 -> {
          // Same handling as the previous case: hide, then notify.
          shouldBeDisplayed.value = false
          (first as () -> Unit)()
        }

        is w7.i_2 -> shouldBeDisplayed.value = true
        is w7.j_2 -> shouldBeDisplayed.value = true
      }
      // The when is used as a statement, so the lambda's result for this kind is Unit.
      Unit
    }

    2 -> {
      // p1 is the tapped character offset; only annotations tagged "url_tag" that cover exactly
      // that offset match.
      val offset = (p1 as Number).toInt()
      // With overlapping annotations only the first is used; with none the tap does nothing.
      val annotation = (first as AnnotatedString).getStringAnnotations("url_tag", offset, offset).firstOrNull()
      // The annotation's item string is passed to the captured handler.
      if (annotation != null) (second as (Any?) -> Any?).invoke(annotation.item)
      Unit
    }

    3 -> {
      val state = p1 as GameDayState
      // A null user yields isFetchingGameDay false, an empty match subscription list and no team
      // subscription; the error in second is copied even when the user is present.
      val user = first as UserEntity?
      state.copy(
        isFetchingGameDay = user != null,
        subscribeError = second as StatsError?,
        matchSubscription = user?.allTeams() ?: emptyList(),
        teamSubscriptions = user?.mensTeam,
      )
    }

    4 -> {
      val state = p1 as LadderState
      // Kinds 4 and 5 both go to updateLadderState, which tells them apart.
      updateLadderState(state)
    }

    5 -> {
      val state = p1 as LadderState
      updateLadderState(state)
    }

    6 -> {
      val content = p1 as LazyListScope
      // content has the static type LazyListScope, so this calls the invoke(scope) overload
      // further down rather than this method again.
      invoke(content)
      Unit
    }

    // Kinds 7 and 8 share a helper that ignores the passed state and starts from the view model's
    // current state.
    7 -> updateLatestFeaturedState(p1 as LatestFeaturedState)
    8 -> updateLatestFeaturedState(p1 as LatestFeaturedState)
    9 -> {
      val content = p1 as LazyListScope
      invoke(content)
      Unit
    }

    10 -> {
      // A null entry is handled like a success with no latest items.
      val result = second as FeedEntry?
      val newState = if (result != null && result is Failure) {
        // On failure, latest items are cleared and the error kept, while the news items from first
        // are still shown.
        LatestForYouState(
          isLoading = false,
          latestItems = emptyList(),
          error = result.error,
          newsItems = first as List<*>,
        )
      } else {
        // On success, latest items come from the result, falling back to an empty list when it
        // holds no value.
        LatestForYouState(
          isLoading = false,
          latestItems = result?.getOrNull() as List<*>? ?: emptyList(),
          error = null,
          newsItems = first as List<*>,
        )
      }

      newState
    }

    11 -> {
      val semantics = p1 as SemanticsPropertyReceiver
      // Kinds 11, 19 and 22 all set semantics; the helper decides what to set.
      applySemantics(semantics)
    }

    12 -> {
      // Kinds 12 and 13 differ only in where the competition id is read.
      onTeamClick(p1 as Score)
    }

    13 -> {
      onTeamClick(p1 as Score)
    }

    // Kinds 14 to 18 all rebuild the match centre state in updatePeltaVioState.
    14 -> updatePeltaVioState(p1 as PeltaVioState)
    15 -> updatePeltaVioState(p1 as PeltaVioState)
    16 -> updatePeltaVioState(p1 as PeltaVioState)
    17 -> updatePeltaVioState(p1 as PeltaVioState)
    18 -> updatePeltaVioState(p1 as PeltaVioState)
    19 -> {
      val semantics = p1 as SemanticsPropertyReceiver
      applySemantics(semantics)
    }

    20 -> {
      // p1 is ignored; the click is reported as an OnVideoClick carrying the captured summary's
      // id.
      val profile = first as (Any?) -> Any?
      val teamProfileData = second as VideoSummary
      profile.invoke(OnVideoClick(teamProfileData.id))
      Unit
    }

    21 -> {
      val newSortPlayer = p1 as ScoringBundle
      // first holds the current sort order and second the column it applies to; both are Compose
      // state, so writing them triggers recomposition.
      val selectedSortPlayer = first as MutableState<FilterParams>
      val prevSortPlayer = second as MutableState<ScoringBundle?>

      // Selecting the same column again steps to the next sort order, another column starts descending
      val sortOrder = if (prevSortPlayer.value == newSortPlayer) {
        // Maps the current order's ordinal to the next order: ordinal 0 gives DESC, 1 gives NONE,
        // 2 gives ASC; any other ordinal throws.
        when (selectedSortPlayer.value.ordinal) {
          0 -> FilterParams.DESC
          1 -> FilterParams.NONE
          2 -> FilterParams.ASC
          else -> throw NoWhenBranchMatchedException()
        }
      } else {
        FilterParams.DESC
      }

      selectedSortPlayer.value = sortOrder
      // When the order becomes NONE the remembered column is cleared, so the next tap on that same
      // column counts as a new column and starts at DESC again.
      prevSortPlayer.value = if (selectedSortPlayer.value == FilterParams.NONE) null else newSortPlayer
      Unit
    }

    22 -> {
      val semantics = p1 as SemanticsPropertyReceiver
      applySemantics(semantics)
    }

    23 -> {
      // The tapped CTA is sent to the captured handler together with the captured match summary.
      val cta = p1 as Cta
      val teamData = first as (Any?) -> Any?
      val teamData2 = second as MatchSummary
      teamData.invoke(
        ActionWithTeam(
          cta = cta,
          team = teamData2,
        ),
      )
      Unit
    }

    // Kinds 24 and 25 share updateMatchesState.
    24 -> updateMatchesState(p1 as TokenExchangeCallback)
    25 -> updateMatchesState(p1 as TokenExchangeCallback)
    26 -> {
      val content = p1 as LazyListScope
      invoke(content)
      Unit
    }

    27 -> {
      val content = p1 as LazyListScope
      invoke(content)
      Unit
    }

    28 -> {
      val state = p1 as ListFactory
      // Builds the notification settings state: a fixed list of four competitions with localized
      // names, and each subscribed team's chosen notification types.
      val model = second as NotificationsViewModel
      // The four competitions carry only an id and a name; their maps, team lists and flag are
      // empty or false.
      val men = Competition(
        111L,
        model.resources.getString(R.string.notifications_competition_men, *emptyArray()),
        emptyMap(),
        emptyList(),
        false,
      )
      val women = Competition(
        161L,
        model.resources.getString(R.string.notifications_competition_women, *emptyArray()),
        emptyMap(),
        emptyList(),
        false,
      )
      val stateCompetition = Competition(
        116L,
        model.resources.getString(R.string.notifications_competition_state),
        emptyMap(),
        emptyList(),
        false,
      )
      val nation = Competition(
        133L,
        model.resources.getString(R.string.notifications_competition_nation),
        emptyMap(),
        emptyList(),
        false,
      )
      // The state's competitions are always these four; the competitions in first are used only to
      // look up teams.
      val allTeams = listOf(men, women, stateCompetition, nation)
      // Flattens the teams of every competition in first into one lookup list.
      val teams = (first as List<Competition>).flatMap { it.teams }
      val pushTeamsMap = buildMap {
        for (subscription in model.notificationsRepository.getTeamSubscriptions()) {
          // A subscription whose team id is missing from that list is dropped.
          val team = teams.firstOrNull { it.id == subscription.teamId }
          if (team != null) {
            // A stored type with no matching TeamNotificationOption is skipped; if two
            // subscriptions resolve to the same team, the later put replaces the earlier one.
            put(
              team,
              subscription.types.mapNotNull { type ->
                TeamNotificationOption.values().firstOrNull { it.type == type }
              },
            )
          }
        }
      }
      state.copy(
        competitions = allTeams,
        teamPreferences = pushTeamsMap,
      )
    }

    else -> {
      val state = p1 as TeamSettingsState
      val teams = (first as List<Competition>).flatMap { it.teams }
      val model = second as TeamSettingsViewModel
      // The selected team is null when the view model's team id is not among the flattened teams.
      val selectedTeam = teams.firstOrNull { it.id == model.teamId() }
      // Stored type values become option entries, and values with no matching option are dropped.
      val selectedTeamStats = model.preferencesRepository.getNotificationTypes(model.teamId()).mapNotNull { type ->
        TeamNotificationOption.values().firstOrNull { it.type == type }
      }
      state.copy(
        team = selectedTeam,
        options = selectedTeamStats,
      )
    }
  }

  /**
   * Kind 7 applies a hero selection and kind 8 (the else branch) builds the whole featured screen
   * from fetched data; both start from the view model's current state rather than the state
   * argument.
   */
  fun updateLatestFeaturedState(state: LatestFeaturedState): LatestFeaturedState {
    when (kind) {
      7 -> {
        val heroModel = first as LatestFeaturedViewModel
        val index = second as SelectHeroIndex
        // Only the hero index changes; all other fields stay as they are in the current state.
        return heroModel.currentState().copy(
          index = index.index,
        )
      }

      else -> {
        val heroBannerState = first as LatestFeaturedDto
        val latestResult = heroBannerState.latest
        val feedResult = heroBannerState.feed
        // The error state is shown only when both the latest and the feed results failed; if only
        // one failed, the code continues and reads each result through getOrNull.
        if (latestResult is Failure && feedResult is Failure) {
          val model = second as LatestFeaturedViewModel
          return model.currentState().copy(
            isLoading = false,
            error = feedResult.error,
          )
        }
        val latest = latestResult.getOrNull() as List<*>?
        val peltaVioDto = feedResult.getOrNull() as LatestFeed?
        val competitionsList = heroBannerState.competitions.getOrNull() as List<Competition>?

        val model = second as LatestFeaturedViewModel
        val current = model.currentState()

        val heroes = peltaVioDto?.heroes ?: emptyList()

        // The featured match card is built from the first featured match only.
        val match = peltaVioDto?.featuredMatches?.firstOrNull()?.let {
          model.matchCardMapper.map(it)
        }

        // Featured matches are removed before the first three are kept; for example, matches a, b,
        // c, d, e with b featured give a, c, d.
        val latestMatches = peltaVioDto?.matches
          ?.filter { m ->
            val matchIds = peltaVioDto.featuredMatches.map { it.id }
            !matchIds.contains(m.id)
          }
          ?.take(3)
          ?: emptyList()

        // Only matches that have a venue and are still in the Pre phase can be picked for the game
        // day highlight.
        val preMatches = latestMatches
          .filter { it.venue != null }
          .filter { it.phase == MatchPhase.Pre }
        // A pre-match whose round title contains "Grand Final" takes priority over every other
        // choice.
        val grandFinalMatchId = preMatches
          .find { it.roundTitle.contains("Grand Final") }
          ?.id

        val userRepository = model.userRepository
        // When the user follows teams, the first pre-match with a followed team at home or away is
        // chosen; with no user or no teams this is null.
        val featuredMatchId = if ((userRepository.currentUser()?.allTeams() ?: emptyList()).isNotEmpty()) {
          val teamIds = userRepository.currentUser()?.allTeams()?.map { it.id } ?: emptyList()
          preMatches.find { sponsor ->
            teamIds.contains(sponsor.homeTeam?.teamId) || teamIds.contains(sponsor.awayTeam?.teamId)
          }?.id
        } else {
          null
        }

        val mensTeamId = userRepository.currentUser()?.mensTeam?.id
        val stateTeamId = userRepository.currentUser()?.stateTeam?.id
        val nationTeamId = userRepository.currentUser()?.nationTeam?.id

        // Matches of a competition whose followed team is already known are skipped
        val competitions = preMatches
          .associateWith { x ->
            competitionsList?.firstOrNull { it.id == x.competitionId }
          }
          .filter { (x, competitionDto) ->
            when {
              // Only matches whose matchType is 1 stay candidates; a match whose competition is
              // not in competitionsList, or has another id, stays a candidate.
              x.matchType != 1 -> false
              competitionDto != null && competitionDto.id == 111L ->
                mensTeamId == null || competitionDto.teams.none { it.id == mensTeamId }

              competitionDto != null && competitionDto.id == 116L ->
                stateTeamId == null || competitionDto.teams.none { it.id == stateTeamId }

              competitionDto != null && competitionDto.id == 133L ->
                nationTeamId == null || competitionDto.teams.none { it.id == nationTeamId }

              else -> true
            }
          }

        // associateWith keeps insertion order, so the first candidate is the earliest remaining
        // match in latestMatches order.
        val firstCandidate = competitions.keys.firstOrNull()

        // The priority is grand final, then the followed-team match, then the first candidate; for
        // example, with no grand final and no followed teams, the first candidate's id is used.
        val featuredMatchForGameday = grandFinalMatchId ?: featuredMatchId ?: firstCandidate?.id

        // Each card is flagged when its match id equals the chosen id; when every choice is null,
        // no card is flagged.
        val matchCards = latestMatches.map {
          model.matchCardMapper.map(
            it,
            (it.id == featuredMatchForGameday),
          )
        }

        val gFState = peltaVioDto?.grandFinalState
        val liveBettingStats = peltaVioDto?.liveBettingStats ?: emptyList()
        val topTries = peltaVioDto?.topTries ?: emptyList()
        val topGoals = peltaVioDto?.topGoals ?: emptyList()

        // Missing feed parts become empty lists or null, and loading and error are both cleared.
        return current.copy(
          isLoading = false,
          error = null,
          heroes = heroes,
          featuredMatch = match,
          latestMatches = matchCards,
          latestArticles = latest ?: emptyList(),
          grandFinalState = gFState,
          liveBettingStats = liveBettingStats,
          topTries = topTries,
          topGoals = topGoals,
        )
      }
    }
  }

  /**
   * Rebuilds the match centre state; kinds 14 and 16 to 18 make small edits, while kind 15 maps a
   * full match result and starts or stops polling.
   */
  fun updatePeltaVioState(state: PeltaVioState): PeltaVioState = when (kind) {
    14 -> {
      val model = first as PeltaVioViewModel
      val input = second as FilterInput
      // The loading flag comes from the captured input and any error is cleared.
      model.currentState().copy(
        isLoading = input.isLoading,
        error = null,
      )
    }

    15 -> {
      // The tab comes from the state first, then from the saved "match_tab" entry, then defaults
      // to Summary.
      val tab = state.selectedTab
        ?: ((first as PeltaVioViewModel).savedStateHandle.get<MatchTab>("match_tab") ?: MatchTab.Summary)
      val matchData = second as FeedEntry
      val model = first as PeltaVioViewModel

      when (matchData) {
        is Success -> {
          val summaryTabDto = matchData.value as MatchDetails
          val homeTeamId = summaryTabDto.match.homeTeam.teamId
          // Each TeamColors pairs the team's colour for second argument false and for true; the
          // third argument is true for home and false for away.
          val homeColors = TeamColors(
            model.teamColors.getColor(homeTeamId, false, true),
            model.teamColors.getColor(homeTeamId, true, true),
          )
          val matchFixture = summaryTabDto.match
          val awayTeamId = matchFixture.awayTeam.teamId
          val awayColors = TeamColors(
            model.teamColors.getColor(awayTeamId, false, false),
            model.teamColors.getColor(awayTeamId, true, false),
          )
          val phase = matchFixture.phase

          // Updates are polled from 15 minutes before kick-off until the match is over
          val beforePollingWindow = phase == MatchPhase.Pre && run {
            val timeZone = TimeZone.currentSystemDefault()
            matchFixture.startTime
              .toInstant(timeZone)
              .minus(DateTimePeriod(minutes = 15), timeZone)
              .toLocalDateTime(timeZone)
              .isInFuture()
          }
          if (!beforePollingWindow && phase != MatchPhase.Post) {
            // The old job is cancelled before a new one is launched, so repeated results never
            // leave two polling jobs running.
            model.pollingJob?.cancel()
            model.pollingJob = model.viewModelScope.launch(
              model.dispatchers.io,
              block = MatchPollingLambda(model, null),
            )
          } else {
            model.pollingJob?.cancel()
          }

          val showSignIn = !model.accountRepository.isSignedIn()
          val homePlayers = matchFixture.homeTeam.players
          val awayPlayers = matchFixture.awayTeam.players
          val matchStats = matchFixture.stats
          val keyStats = matchStats.groups.firstOrNull { it.title == "Key Stats" }
          // The "Key Stats" group goes into the pre-match stats only while the match is in the Pre
          // phase.
          val preMatchKeyStats = if (phase != MatchPhase.Pre) null else keyStats
          val teamStats = model.teamStatsMapper.mapTeamStats(matchFixture)
          val comparison = matchStats.comparison
          val comparisonItems = comparison?.items ?: emptyList()
          // When the new result has no head-to-head, the one from the previous pre-match stats is
          // reused.
          val headToHead = summaryTabDto.headToHead
            ?: model.currentState().preMatchStats?.headToHead
            ?: emptyList()

          // Players are paired by position up to the longer lineup, and the missing side is null;
          // for example, 3 home and 5 away players give 5 pairs whose last two have no home
          // player. Two empty lineups give the empty range 0..-1.
          val maxIndex = maxOf(homePlayers.lastIndex, awayPlayers.lastIndex)
          val playerPairs = (0..maxIndex)
            .map { index -> Pair(homePlayers.getOrNull(index), awayPlayers.getOrNull(index)) }
            .take(5)
          val competition = matchFixture.competition
          // Pre-match stats are null only when every part is empty or null.
          val preMatchStats = if (preMatchKeyStats == null && teamStats.isEmpty() && comparison == null &&
            comparisonItems.isEmpty() && headToHead.isEmpty() && playerPairs.isEmpty()
          ) {
            null
          } else {
            PreMatchStats(
              competition.id == 111L,
              matchFixture.homeTeam,
              matchFixture.awayTeam,
              teamStats,
              headToHead,
              comparison,
              comparisonItems,
              preMatchKeyStats,
              playerPairs,
            )
          }

          val groups = matchStats.groups
          // Live or full-time matches with stat groups show those groups; otherwise Pre-phase
          // matches may show pre-match stats, and all other cases show NoStats.
          val statsState = if ((phase == MatchPhase.Live || matchFixture.status == MatchStatus.FullTime) &&
            groups.isNotEmpty()
          ) {
            LiveOrFullTime(groups)
          } else if (phase == MatchPhase.Pre) {
            val keyStatsGroup = groups.firstOrNull { it.title == "Key Stats" }
            val currentSeason = groups.firstOrNull { it.title == "Current Season" }
            val preMatchComparison = matchStats.comparison
            val preMatchItems = preMatchComparison?.items ?: emptyList()
            // The "Current Season" group alone does not make pre-match stats appear.
            if (keyStatsGroup != null || preMatchComparison != null || preMatchItems.isNotEmpty()) {
              PreMatch(
                competition.id == 111L,
                matchFixture.homeTeam,
                matchFixture.awayTeam,
                preMatchComparison,
                preMatchItems,
                currentSeason,
                keyStatsGroup,
              )
            } else {
              NoStats
            }
          } else {
            NoStats
          }

          val home = matchFixture.homeTeam
          val away = matchFixture.awayTeam
          // Teams are keyed by id; if both sides share an id, the away team replaces the home one.
          val teams = mapOf(home.teamId to home, away.teamId to away)
          val videos = matchFixture.videos
          // Highlights are null when the match has no videos and start with no video selected.
          val highlights = if (videos.isEmpty()) null else HighlightsState(teams, videos, null)

          state.copy(
            isLoading = false,
            error = null,
            isLiveModeEnabled = model.matchSettings.isLiveModeEnabled(),
            selectedTab = tab,
            headToHead = summaryTabDto.headToHead,
            match = summaryTabDto.match,
            timeline = summaryTabDto.timeline,
            officials = summaryTabDto.officials,
            primaryCta = summaryTabDto.primaryCta,
            secondaryCta = summaryTabDto.secondaryCta,
            showSignIn = showSignIn,
            homeColors = homeColors,
            awayColors = awayColors,
            preMatchStats = preMatchStats,
            statsState = statsState,
            highlights = highlights,
          )
        }

        is Failure -> {
          // On failure, only loading and error change, and the previous match data stays on
          // screen.
          state.copy(
            isLoading = false,
            error = matchData.error,
          )
        }
      }
    }

    16 -> {
      val model = first as PeltaVioViewModel
      val cta = second as TabCta
      // Switches to the tab named by the CTA.
      model.currentState().copy(
        selectedTab = cta.tab,
      )
    }

    17 -> {
      val onTeamItems = first as MatchTabHolder
      val currentOnTeamItems = (second as PeltaVioViewModel).currentState().highlights
      // Changes the tab and clears the selected highlight; highlights stay null if there were
      // none.
      state.copy(
        selectedTab = onTeamItems.tab,
        highlights = currentOnTeamItems?.copy(
          selected = null,
        ),
      )
    }

    else -> {
      val model = first as PeltaVioViewModel
      val current = model.currentState()
      val onTeamItems = model.currentState().highlights

      // Stores the video from second as the selection, where null clears it; nothing changes when
      // there are no highlights.
      current.copy(
        highlights = onTeamItems?.copy(selected = second as Video?),
      )
    }
  }

  /**
   * Kind 24 replaces the hero items and kind 25 records a context error; both ignore the argument
   * and copy the view model's current state.
   */
  fun updateMatchesState(state: TokenExchangeCallback): TokenExchangeCallback = when (kind) {
    24 -> {
      val hero = first as List<*>
      val model = second as MatchesViewModel

      model.currentState().copy(
        heroItems = hero.toList(),
      )
    }

    else -> {
      val model = first as MatchesViewModel
      val current = model.currentState()

      current.copy(
        isLoading = false,
        contextMatchesError = second as StatsError?,
      )
    }
  }

  /**
   * Kind 4 applies start config and remote flags; kind 5 replaces the ladder rows from the
   * captured list.
   */
  fun updateLadderState(state: LadderState): LadderState = when (kind) {
    4 -> {
      val ladderModel = first as LadderViewModel
      val current = ladderModel.currentState()
      // A missing start config leaves the sponsor null; the ticker flag defaults to false when the
      // remote value is absent.
      val startConfig = (second as FeedEntry).getOrNull() as StartEntity?

      current.copy(
        ladderSponsor = startConfig?.sponsors?.get("ladder"),
        tickerEnabled = ladderModel.remoteConfig.provider.getBoolean("live_ladder_enabled", false),
        liveTickerEnabled = ladderModel.liveLadder.isActive(),
      )
    }

    else -> {
      val ladder = first as List<*>
      val model = second as LadderViewModel

      model.currentState().copy(
        ladderItems = ladder.toList(),
      )
    }
  }

  /**
   * Kind 11 adds one custom accessibility action, kind 19 describes a video, and any other kind
   * (22 from invoke) joins a label with a text value.
   */
  fun applySemantics(mapper: SemanticsPropertyReceiver) {
    when (kind) {
      11 -> {
        val text = second as String
        val onClick = first as () -> Unit

        mapper.customActions = listOf(
          CustomAccessibilityAction(text) {
            // Returning true reports the action as handled to the accessibility service.
            onClick()
            true
          },
        )
      }

      19 -> {
        val teamProfileData = first as VideoSummary
        val time = second as String
        mapper.contentDescription = "Play video, ${teamProfileData.title} at $time"
      }

      else -> {
        val label = second as String
        // For example, label "Round" and text "5" give "Round 5".
        mapper.contentDescription = label + " " + (first as TextValue).text
      }
    }
  }

  /**
   * Reports a tap on a team or player together with its competition id; kind 12 reads the match
   * from screen state and the else branch (kind 13) from a detailed match.
   */
  fun onTeamClick(
    dto: Score,
  ) {
    when (kind) {
      12 -> {
        // A missing match or competition is sent as competition id -1.
        val function1 = first as (Any?) -> Any?
        val match = (second as PeltaVioState).match

        function1.invoke(
          OnTeamProfileOrPlayer(
            dto,
            match?.competition?.id ?: -1L,
          ),
        )
      }

      else -> {
        val profileId = first as (Any?) -> Any?
        val match = second as DetailedMatch
        profileId.invoke(
          OnTeamProfileOrPlayer(
            dto,
            match.competition.id,
          ),
        )
      }
    }
  }

  /**
   * Adds rows to a lazy list; the keys and content-type builders keep row identity stable across
   * recompositions.
   */
  fun invoke(
    scope: LazyListScope,
  ) {
    when (kind) {
      6 -> {
        val teams = first as GroupEntity
        val items = teams.items
        val onClick = second as (Any?) -> Any?
        scope.items(
          items.size,
          LazyListBuilder(StateMapper.groupItemKey, items, 19),
          LazyListBuilder(StateMapper.groupItemContentType, items, 20),
          composableLambdaInstance(-632812321, true, ItemContentLambda(items, onClick, 2)),
        )
      }

      9 -> {
        val state = first as LatestForYouState
        // ifEmpty turns an empty list into null, so the news row is skipped for both null and
        // empty news.
        val items = state.newsItems?.ifEmpty { null }
        if (items != null) {
          scope.item(
            null,
            null,
            composableLambdaInstance(211448991, true, ArticleContentLambda(items, second as (Any?) -> Any?, 0)),
          )
        }

        val onClick = second as (Any?) -> Any?
        val latestItems = state.latestItems
        // The latest items get no key, so rows are identified by position.
        scope.items(
          latestItems.size,
          null,
          LazyListBuilder(StateMapper.latestItemContentType, latestItems, 21),
          composableLambdaInstance(
            -632812321,
            true,
            androidx.navigation.compose.q_2(latestItems, 6, state, onClick),
          ),
        )

        // A trailing row is always added after the latest items.
        scope.item(content = FeaturedKeys.featuredLoadKey)
      }

      26 -> {
        // The rows follow a fixed order between two marker rows taken from ActionKeys.
        scope.item(content = ActionKeys.firstKey)
        val state = first as MoreState
        val onClick = second as (Any?) -> Any?
        scope.item(null, null, composableLambdaInstance(-1475806790, true, ScreenItemContent(state, onClick, 1)))

        scope.item(null, null, composableLambdaInstance(778485401, true, ScreenItemContent(state, onClick, 2)))

        val label = state.label
        // The labelled action row appears only when the state has a label.
        if (label != null) {
          scope.item(null, null, composableLambdaInstance(-928552463, true, ActionItemLambda(onClick, label)))
        }

        scope.item(null, null, composableLambdaInstance(-1262189704, true, OnboardingPageContent(4, onClick)))

        scope.item(null, null, composableLambdaInstance(992102487, true, OnboardingPageContent(5, onClick)))

        scope.item(null, null, composableLambdaInstance(-1048572618, true, ScreenItemContent(state, onClick, 3)))

        scope.item(content = ActionKeys.secondKey)
      }

      else -> {
        // Builds the notifications list: a top row, a header, one row per general option, a
        // header, then team rows and competition rows.
        val data = first as ListFactory
        val onClick = second as (Any?) -> Any?

        scope.item(null, null, composableLambdaInstance(1712162544, true, ScreenLambda(23, data, onClick)))

        scope.item(content = NotificationHeaders.optionsHeader)
        // One row for each general option, in enum declaration order.
        GeneralNotificationOption.values().forEach {
          scope.item(null, null, composableLambdaInstance(-691643914, true, OptionRowContent(it, 9, data, onClick)))
        }

        scope.item(content = NotificationHeaders.teamsHeader)
        // One row per subscribed team entry, followed by one row per competition.
        data.teamPreferences.entries.forEach {
          scope.item(null, null, composableLambdaInstance(-83931574, true, ScreenLambda(21, it, onClick)))
        }

        data.competitions.forEach {
          scope.item(null, null, composableLambdaInstance(-862241309, true, ScreenLambda(22, it, onClick)))
        }
      }
    }
  }
}
