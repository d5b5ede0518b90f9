/*
 * Several unrelated screen callbacks share one function object: the integer kind fixed at
 * construction picks a branch, and first and second carry the values that branch needs, cast back
 * to their expected types on each call. Most kinds are state reducers that build a new state by
 * copying the captured view model's currentState(). Other kinds build lazy-list content, dispatch
 * an action, fill a header builder or react to a completion cause, and return Unit. invoke(Any?)
 * routes each kind either to a per-screen reducer method or to the Throwable overload. The only
 * check that a kind matches its captured values is the cast made when its branch runs.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.model.CacheableRequest
import app.model.Competition
import app.model.FeaturedVideos
import app.model.MatchUpFilters
import app.model.PlayerSummary
import app.model.StatsScope
import app.model.StatsType
import app.model.VideoItem
import app.model.toPlayerProfile
import app.stats.screens.MatchUpsPlayersAction
import app.stats.screens.MatchUpsPlayersState
import app.stats.screens.SelectPlayer
import app.stats.screens.StatsMatchUpsState
import client.engine.ClientConnection
import client.state.ConnectionState
import com.pl.nrl.more.screens.notifications.TeamsViewModel
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import com.pl.nrl.stats.screens.MatchUpsTeamsViewModel
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel
import com.pl.nrl.stats.screens.StatsViewModel
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import com.pl.nrl.videos.screens.VideosMatchesViewModel
import com.pl.nrl.videos.screens.VideosTopicListViewModel
import com.pl.nrl.videos.screens.VideosViewModel
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel
import config.remote.RemoteSettings
import data.result.DataResult
import data.result.Failure
import data.result.StatsError
import data.result.Success
import http.content.RequestContent
import http.headers.HeaderMap
import http.headers.HeaderMapBuilder
import images.ImageRequest
import io.ktor.utils.io.u_2
import logging.RequestLogger
import paging.LoadingStatus
import players.PlayerProfile
import ui.focus.FocusHandle
import util.result.dataOrNull
import videos.list.VideoListFilters
import videos.list.VideoListHeader
import videos.list.VideoListItem
import videos.list.VideoListPlaceholder
import videos.list.VideoListState
import videos.state.MatchesFilter
import videos.state.SelectCategory
import videos.featured.VideosFeaturedState
import videos.state.VideosMatchesState

/**
 * Screen-state reducers and callbacks of several screens; [kind] selects the behaviour and
 * [first] and [second] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ScreenStateReducer(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 10 puts the results in first and the model in second. This reverses the order most
     * kinds use and matches what the else branch of reduceMatchUpsPlayers reads.
     */
    constructor(model: MatchUpsPlayersViewModel, results: List<*>) : this(10, results, model)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val competitions = first as List<Competition>
            val model = second as TeamsViewModel
            // With no competitionId saved, -1L is compared instead, so competition is null and
            // teams is empty unless some competition has id -1.
            val competition = competitions.firstOrNull {
                it.id == (model.savedState.get<Long>("competitionId") ?: -1L)
            }
            val teams = competitions.firstOrNull {
                it.id == (model.savedState.get<Long>("competitionId") ?: -1L)
            }?.teams ?: emptyList()
            // Only teams without notification topics are offered.
            val available = teams.filter { model.notificationTopics.forTeam(it.id).isEmpty() }
            // sortedBy is stable, so teams with equal names keep their order from the competition.
            TeamsState(competition, available.sortedBy { it.name })
        }
        1 -> {
            val current = (first as WelcomeViewModel).currentState()
            // version becomes null whenever dataOrNull() returns null.
            val config = (second as DataResult<*>).dataOrNull() as app.model.Config?
            current.copy(version = config?.version)
        }
        2 -> {
            // The SelectPlayer action is dispatched before focus is cleared, and the callback
            // returns Unit rather than a state.
            val player = arg as PlayerSummary
            (first as (MatchUpsPlayersAction) -> Unit).invoke(SelectPlayer(player))
            (second as FocusHandle).clearFocus()
            Unit
        }
        // Kinds 3 to 10 share one reducer, and the branch inside reduceMatchUpsPlayers again
        // depends on kind.
        3, 4, 5, 6, 7, 8, 9, 10 -> reduceMatchUpsPlayers(arg as MatchUpsPlayersState)
        11 -> (first as MatchUpsTeamsViewModel).currentState()
            .copy(error = null, isLoading = (second as LoadingStatus).isLoading)
        12, 13, 14 -> reduceStatsMatchUps(arg as StatsMatchUpsState)
        15 -> {
            val current = (first as StatsViewModel).currentState()
            // The flag is read from remote config each time this reducer runs, not cached.
            val showMatchUps = (second as RemoteSettings).remoteConfig.getBoolean("match_ups_show")
            current.copy(showMatchUps = showMatchUps)
        }
        16, 17, 18, 19 -> reduceVideosFeatured(arg as VideosFeaturedState)
        20, 21 -> reduceVideosMatches(arg as VideosMatchesState)
        22 -> (first as VideosTopicListViewModel).currentState()
            .copy(isLoading = (second as LoadingStatus).isLoading, error = null)
        23 -> {
            val current = (first as VideosViewModel).currentState()
            val config = (second as DataResult<*>).dataOrNull() as app.model.Config?
            current.copy(watchPage = config?.pages?.get("watch"))
        }
        24 -> {
            val scope = arg as LazyListScope
            val state = first as VideoListState
            val onAction = second as (Any) -> Unit
            scope.item { VideoListHeader(state) }
            scope.item { VideoListFilters(state) }
            // Header and filters always come first. While loading, seven placeholders stand in for
            // the real items, which appear only once isLoading is false.
            if (state.isLoading) {
                scope.items(7) { VideoListPlaceholder() }
            } else {
                // Item ids must be distinct, because Compose lazy lists require unique keys.
                scope.items(state.items, key = { it.id }, contentType = { "video" }) { item ->
                    VideoListItem(item, onAction)
                }
            }
            Unit
        }
        25 -> (first as VideoPlayerFullscreenViewModel).currentState()
            .copy(isLoading = (second as LoadingStatus).isLoading, error = null)
        26 -> {
            // Kinds 26, 28 and every unlisted kind hand the argument to the Throwable overload, so
            // a non-Throwable argument fails the cast here.
            invoke(arg as Throwable?)
            Unit
        }
        27 -> {
            val builder = arg as HeaderMapBuilder
            builder.appendAll(first as HeaderMap)
            // The captured headers are appended first and the request content's headers after
            // them.
            builder.appendAll((second as RequestContent).headers)
            Unit
        }
        28 -> {
            invoke(arg as Throwable?)
            Unit
        }
        else -> {
            invoke(arg as Throwable?)
            Unit
        }
    }

    /**
     * Side effects run when a completion cause arrives. Only kind 26 and the fallback branch look
     * at the cause.
     */
    fun invoke(cause: Throwable?) {
        when (kind) {
            26 -> {
                // A null cause leaves the status unchanged; only a non-null cause marks the
                // connection FAILED.
                if (cause != null) {
                    (first as ClientConnection).status.set(ConnectionState.FAILED)
                }
            }
            28 -> {
                val logger = first as RequestLogger
                val requestLog = second as StringBuilder
                val text = requestLog.toString()
                // This runs whatever the cause is. The log text is trimmed, then
                // newline-terminated, so "  a \n" is buffered as "a\n" before flush().
                logger.buffer.append(text.trim()).append('\n')
                logger.flush()
            }
            else -> {
                // The same non-null cause is passed to both captured values, first then second.
                if (cause != null) {
                    (first as u_2).j(cause)
                    (second as u_2).j(cause)
                }
            }
        }
    }

    /**
     * Every branch starts from the model's current state, not from the state parameter.
     */
    fun reduceMatchUpsPlayers(state: MatchUpsPlayersState): MatchUpsPlayersState = when (kind) {
        3 -> {
            val model = first as MatchUpsPlayersViewModel
            val current = model.currentState()
            val profile = second as PlayerProfile
            current.copy(
                playerProfile = profile,
                playerImage = ImageRequest(profile.playerId, model.imageOptions),
            )
        }
        4 -> {
            val result = first as DataResult<*>
            val model = second as MatchUpsPlayersViewModel
            when (result) {
                is Success -> {
                    val filters = result.data as MatchUpFilters
                    // toSet() drops duplicate options, and the selections are copied as given.
                    model.currentState().copy(
                        primaryOptions = filters.primaryOptions.toSet(),
                        primarySelection = filters.primarySelection,
                        secondaryOptions = filters.secondaryOptions.toSet(),
                        secondarySelection = filters.secondarySelection,
                    )
                }
                is Failure -> model.currentState().copy(error = result.error)
            }
        }
        5 -> (first as MatchUpsPlayersViewModel).currentState()
            .copy(isLoading = (second as LoadingStatus).isLoading, error = null)
        // A new competition clears seasonRange and team, so choices made under the previous
        // competition are not kept.
        6 -> (first as MatchUpsPlayersViewModel).currentState()
            .copy(competition = second as Competition, seasonRange = null, team = null)
        7 -> (first as MatchUpsPlayersViewModel).currentState()
            .copy(seasonRange = second as Pair<Int, Int>)
        8 -> (first as MatchUpsPlayersViewModel).currentState()
            .copy(team = second as CacheableRequest)
        9 -> {
            val model = first as MatchUpsPlayersViewModel
            val current = model.currentState()
            val action = second as SelectPlayer
            current.copy(
                playerProfile = action.player.toPlayerProfile(model.selectedCompetition.value),
                playerImage = ImageRequest(action.player.id, model.imageOptions),
            )
        }
        else -> (second as MatchUpsPlayersViewModel).currentState().copy(
            searchResults = first as List<PlayerSummary>,
            isSearchActive = true,
            isSearchLoading = false,
        )
    }

    fun reduceStatsMatchUps(state: StatsMatchUpsState): StatsMatchUpsState = when (kind) {
        12 -> (first as StatsMatchUpsViewModel).currentState()
            .copy(isLoading = (second as LoadingStatus).isLoading, error = null)
        // A scope or type change marks loading at once and keeps any existing error.
        13 -> (first as StatsMatchUpsViewModel).currentState()
            .copy(scope = second as StatsScope, isLoading = true)
        else -> (first as StatsMatchUpsViewModel).currentState()
            .copy(type = second as StatsType, isLoading = true)
    }

    fun reduceVideosFeatured(state: VideosFeaturedState): VideosFeaturedState = when (kind) {
        16 -> (first as VideosFeaturedViewModel).currentState()
            .copy(isLoading = (second as LoadingStatus).isLoading, error = null)
        17 -> {
            val current = (first as VideosFeaturedViewModel).currentState()
            val featured = second as FeaturedVideos
            val heroes = featured.heroes
            // Keep only sections that contain at least one video.
            val sections = featured.sections.filter { section -> section.items.any { it is VideoItem } }
            // Heroes are taken unfiltered. A section with items [VideoItem, other] stays, while
            // one with no VideoItem is dropped. The loading flag and error are both cleared.
            current.copy(isLoading = false, error = null, heroes = heroes, sections = sections)
        }
        // A failure ends loading and records the error, leaving earlier heroes and sections in
        // place.
        18 -> (first as VideosFeaturedViewModel).currentState()
            .copy(isLoading = false, error = second as StatsError)
        else -> (first as VideosFeaturedViewModel).currentState()
            .copy(selectedCategory = (second as SelectCategory).category)
    }

    fun reduceVideosMatches(state: VideosMatchesState): VideosMatchesState = when (kind) {
        20 -> (first as VideosMatchesViewModel).currentState()
            .copy(isLoading = (second as LoadingStatus).isLoading, error = null)
        else -> {
            val model = first as VideosMatchesViewModel
            val filter = second as MatchesFilter
            // Each filter id is resolved against the current lists. An id with no match gives null
            // rather than keeping an earlier selection.
            val season = model.currentState().seasons.firstOrNull { it.id == filter.seasonId }
            val current = model.currentState()
            val competition = model.currentState().competitions.firstOrNull { it.id == filter.competitionId }
            val team = model.currentState().teams.firstOrNull { it.id == filter.teamId }
            // rounds is empty when the season id matches nothing.
            val rounds = season?.rounds?.toSet() ?: emptySet()
            // selectedType takes the matched type's key, so a typeKey absent from videoTypes gives
            // null while filter still holds that key.
            val videoType = model.currentState().videoTypes.firstOrNull { it.key == filter.typeKey }
            current.copy(
                selectedCompetition = competition,
                selectedSeason = season,
                selectedTeam = team,
                selectedType = videoType?.key,
                rounds = rounds,
                filter = filter,
            )
        }
    }
}
