/*
 * Runs one of many small behaviours chosen by caseId, using one captured value and one argument.
 * The behaviours cover state reducers, event forwarding, onboarding navigation setup and HTTP
 * client plumbing. invoke(Any?) casts both values to the types each case expects. It then returns
 * a copied state, hands an event to a view model's dispatch, returns the captured value, or
 * delegates to invoke(Throwable?), which reacts to a completion cause. A captured value of the
 * wrong type for its caseId fails with ClassCastException.
 */
package app.ui.actions

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.actions.HideScoresDuration
import app.actions.MoreEvent
import app.actions.MoreState
import app.model.Config
import app.model.VideoFeed
import app.model.VideoItem
import app.more.notifications.NotificationTopicRemoved
import app.more.notifications.NotificationTopicsState
import app.more.notifications.NotificationsState
import app.navigation.Destination
import app.navigation.RootDestination
import app.navigation.composableDestination
import app.notifications.NotificationsCategory
import app.onboarding.WelcomeEvent
import app.onboarding.navigation.OnboardingDeepLink
import app.onboarding.navigation.OnboardingFinalDestination
import app.onboarding.navigation.OnboardingMiddleDestination
import app.onboarding.navigation.OnboardingScreens
import app.onboarding.navigation.OnboardingStartDestination
import app.stats.screens.MatchUpsPlayersState
import app.stats.screens.StatsMatchUpsState
import app.stats.screens.StatsNavigationAction
import app.stats.screens.StatsPlayerDetailsState
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsTeamsState
import app.stats.screens.TeamDetailsState
import app.video.VideoPlayerState
import app.videos.VideosEvent
import app.videos.VideosFeaturedEvent
import app.videos.VideosState
import app.videos.VideosTopicListEvent
import com.pl.nrl.more.screens.HideScoresViewModel
import com.pl.nrl.more.screens.MoreViewModel
import com.pl.nrl.more.screens.notifications.NotificationsViewModel
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import com.pl.nrl.stats.screens.StatsViewModel
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import com.pl.nrl.videos.screens.VideosTopicListViewModel
import com.pl.nrl.videos.screens.VideosViewModel
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import io.ktor.util.Attributes
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.cancel
import okhttp3.Call
import okhttp3.ResponseBody

/**
 * Shared single-argument lambda; [caseId] selects which behaviour runs on the captured [viewModel] value.
 */
class ScreenStateLambda(val viewModel: Any?, val caseId: Int) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Cases 0, 3, 16 and 19 copy the receiver state with fields taken from the captured value.
     * Cases 2, 7, 12, 15, 17 and 18 forward the receiver as an event to the captured view model
     * and return Unit.
     */
    override fun invoke(receiver: Any?): Any? {
        // A caseId above 28 falls to the final else, where the captured value must be an
        // AbstractCollection. A receiver identical to that collection renders as "(this
        // Collection)". A null receiver yields "null" through Kotlin's Any?.toString().
        when (caseId) {
            0 -> {
                val state = receiver as MatchesUiState
                val event = viewModel as MatchesTabSelected
                val result = state.copy(
                    selectedTab = event.tab
                )
                return result
            }
            1 -> {
                val vm = viewModel as HideScoresViewModel
                val state = vm.currentState()
                val useCase = vm.hideScoresUseCase
                val isHidden = useCase.isEnabled()
                val preferences = useCase.repository.store.preferences
                // A missing DURATION key becomes null and then 0L, so the lookup searches for an
                // entry whose duration is 0. Any stored value that matches no entry falls back to
                // Forever.
                val storedDuration = if (preferences.contains("DURATION")) preferences.getLong("DURATION", 0L) else null
                val duration = storedDuration ?: 0L
                val result = HideScoresDuration.entries.firstOrNull { it.duration == duration }
                return state.copy(
                    hideScores = isHidden,
                    duration = result ?: HideScoresDuration.Forever
                )
            }
            2 -> {
                val event = receiver as MoreEvent
                val vm = viewModel as MoreViewModel
                vm.dispatch(event)
                return Unit
            }
            3 -> {
                val state = receiver as MoreState
                val config = viewModel as Config
                val result = state.copy(
                    isLoading = false,
                    config = config
                )
                return result
            }
            4 -> {
                val state = receiver as NotificationsState
                val vm = viewModel as NotificationsViewModel
                val repository = vm.notificationsRepository
                // Each subscribed topic key maps to the first NotificationsCategory with the same
                // topic. Keys with no category become null and are dropped by filterNotNull. The
                // rest keep the order that getSubscribedTopics returns.
                val keys = repository.getSubscribedTopics()
                val mappedKeys = keys.map { key ->
                    NotificationsCategory.values().firstOrNull { it.topic == key }
                }
                val filteredKeys = mappedKeys.filterNotNull()
                val result = state.copy(
                    categories = filteredKeys
                )
                return result
            }
            5 -> {
                val state = receiver as NotificationTopicsState
                val event = viewModel as NotificationTopicRemoved
                // Minus yields a topics collection without event.topic, and an absent topic leaves
                // the contents unchanged. Settings carries over into a new state.
                val topics = state.topics - event.topic
                return NotificationTopicsState(state.settings, topics)
            }
            6 -> {
                val navGraphBuilder = receiver as NavGraphBuilder
                val startDestination: Destination = viewModel as RootDestination
                // Registers a nested graph under the fixed route onboarding_root, starting at the
                // captured destination's route. That route must match one of the three
                // destinations added inside, because a navigation graph's start destination has to
                // belong to it.
                navGraphBuilder.navigation(startDestination = startDestination.route, route = "onboarding_root") {
                    deepLink(navDeepLink(OnboardingDeepLink))
                    composableDestination(OnboardingStartDestination, OnboardingScreens.startScreen)
                    composableDestination(OnboardingMiddleDestination, OnboardingScreens.middleScreen)
                    composableDestination(OnboardingFinalDestination, OnboardingScreens.finalScreen)
                }
                return Unit
            }
            7 -> {
                val action = receiver as WelcomeEvent
                val vm = viewModel as WelcomeViewModel
                vm.dispatch(action)
                return Unit
            }
            8 -> {
                // Cases 8 to 11, 13 and 14 ignore the receiver and return the captured state after
                // casting it to their type.
                return viewModel as StatsPlayersState
            }
            9 -> {
                return viewModel as StatsTeamsState
            }
            10 -> {
                return viewModel as StatsPlayerDetailsState
            }
            11 -> {
                return viewModel as TeamDetailsState
            }
            12 -> {
                val action = receiver as StatsNavigationAction
                val vm = viewModel as StatsViewModel
                vm.dispatch(action)
                return Unit
            }
            13 -> {
                return viewModel as StatsMatchUpsState
            }
            14 -> {
                return viewModel as MatchUpsPlayersState
            }
            15 -> {
                val action = receiver as VideosFeaturedEvent
                val vm = viewModel as VideosFeaturedViewModel
                vm.dispatch(action)
                return Unit
            }
            16 -> {
                val state = receiver as VideosState
                val feed = viewModel as VideoFeed
                val mappedState = state.copy(
                    isLoading = false,
                    isRefreshing = false,
                    featuredVideos = feed.videos
                )
                return mappedState
            }
            17 -> {
                val event = receiver as VideosEvent
                val vm = viewModel as VideosViewModel
                vm.dispatch(event)
                return Unit
            }
            18 -> {
                val event = receiver as VideosTopicListEvent
                val vm = viewModel as VideosTopicListViewModel
                vm.dispatch(event)
                return Unit
            }
            19 -> {
                val state = receiver as VideoPlayerState
                val video = viewModel as VideoItem
                val result = state.copy(
                    isLoading = false,
                    item = video
                )
                return result
            }
            20 -> {
                // Cases 20, 22, 23, 24, 27 and 28 pass the receiver, which must be null or a
                // Throwable, to the invoke(Throwable?) overload below.
                invoke(receiver as Throwable?)
                return Unit
            }
            21 -> {
                val scope = receiver as HttpClient
                // The installed-plugin map is created as concurrent Attributes on the first
                // install and reused afterwards, so every plugin is recorded in the same map.
                val installedPlugins = scope.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST) { Attributes(concurrent = true) }
                @Suppress("UNCHECKED_CAST")
                val plugin = viewModel as HttpClientPlugin<Any, Any>
                // The double-bang throws NullPointerException when no configuration is registered
                // under plugin.key.
                val config = scope.config.pluginConfigurations[plugin.key]!!
                @Suppress("UNCHECKED_CAST")
                val pluginData = plugin.prepare(config as Any.() -> Unit)
                plugin.install(pluginData, scope)
                installedPlugins.put(plugin.key, pluginData)
                return Unit
            }
            22 -> {
                invoke(receiver as Throwable?)
                return Unit
            }
            23 -> {
                invoke(receiver as Throwable?)
                return Unit
            }
            24 -> {
                invoke(receiver as Throwable?)
                return Unit
            }
            25 -> {
                val validatorConfig = receiver as HttpCallValidatorConfig
                // expectSuccess is copied from the captured client configuration. Each run appends
                // another validator to responseValidators instead of replacing the existing ones.
                validatorConfig.expectSuccess = (viewModel as HttpClientConfig<*>).expectSuccess
                validatorConfig.responseValidators.add(jg.h_2(2, null))
                return Unit
            }
            26 -> {
                // toByte keeps only the low eight bits, so 300 becomes 44 and 255 becomes -1.
                val byteValue = (receiver as Number).toByte()
                val builder = viewModel as StringBuilder
                builder.append(tg.b_2.a(byteValue))
                return Unit
            }
            27 -> {
                invoke(receiver as Throwable?)
                return Unit
            }
            28 -> {
                invoke(receiver as Throwable?)
                return Unit
            }
            else -> return if (receiver === (viewModel as AbstractCollection<*>)) "(this Collection)" else receiver.toString()
        }
    }

    // Completion handler for the cases that react to a finished job.
    fun invoke(cause: Throwable?) {
        when (caseId) {
            20 -> {
                // The client's context is cancelled only for a non-null cause.
                if (cause != null) {
                    (viewModel as HttpClient).coroutineContext.cancel(null)
                }
            }
            // The engine is closed whatever the cause, including null.
            22 -> {
                (viewModel as HttpClientEngine).close()
            }
            23 -> {
                // A null body is skipped; otherwise the body is closed.
                val body = viewModel as ResponseBody?
                body?.close()
            }
            // The call is cancelled regardless of the cause.
            24 -> {
                (viewModel as Call).cancel()
            }
            27 -> {
                (viewModel as io.ktor.utils.io.o_2).j(cause)
            }
            else -> {
                // Case 28 lands here; a null cause does nothing.
                if (cause != null) {
                    (viewModel as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWithException(cause)
                }
            }
        }
    }
}
