/*
 * Builds the screen view model chosen by an integer id fixed at construction, acting as a
 * Provider2 for one screen. get() switches on providerId and calls the matching constructor.
 * App-wide dependencies come from appComponent. Per-screen ones come from viewModelComponent: the
 * saved-state handle, the repositories under component, and its factory methods. Every call
 * constructs a fresh view model, and ids 7, 10, 22 and 31 also start a coroutine in the new
 * model's scope before returning it. Ids run from 0 to 32 with no gaps, and any other id throws
 * AssertionError.
 */
package app.base.hilt

import playback.analytics.AnalyticsTracker
import com.pl.nrl.article.ArticleViewModel
import com.pl.nrl.game_day.GameDayViewModel
import com.pl.nrl.ladder.screens.LadderViewModel
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import com.pl.nrl.latest.screens.LatestForYouViewModel
import com.pl.nrl.latest.screens.LatestViewModel
import com.pl.nrl.latest.screens.topiclist.BrowseTopicsViewModel
import com.pl.nrl.latest.screens.topiclist.TopicListViewModel
import com.pl.nrl.match_center.PeltaVioViewModel
import com.pl.nrl.matches.screens.MatchesViewModel
import com.pl.nrl.more.screens.HideScoresViewModel
import com.pl.nrl.more.screens.MoreViewModel
import com.pl.nrl.more.screens.notifications.NotificationsViewModel
import com.pl.nrl.more.screens.notifications.TeamSettingsViewModel
import com.pl.nrl.more.screens.notifications.TeamsViewModel
import com.pl.nrl.onboarding.screens.OnboardingAgeViewModel
import com.pl.nrl.onboarding.screens.OnboardingPushViewModel
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import com.pl.nrl.screens.SplashViewModel
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import com.pl.nrl.stats.screens.MatchUpsTeamsViewModel
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel
import com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import com.pl.nrl.stats.screens.StatsViewModel
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import com.pl.nrl.videos.screens.VideosMatchesViewModel
import com.pl.nrl.videos.screens.VideosTopicListViewModel
import com.pl.nrl.videos.screens.VideosViewModel
import com.pl.nrl.videos.screens.videoplayer.VideoPlayerViewModel
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel
import common.ButtonItem
import coroutines.CoroutineUtils
import app.notifications.RepositoryHolder
import di.CoroutineLauncher
import social.embed.OEmbedFetcher
import flow.VideosFlow
import app.heroes.LatestRefreshJob
import matches.MatchesActions
import providers.Provider2
import app.stats.screens.MatchUpsTeamsAction
import app.stats.screens.StatsViewModelCollector
import store.StoreHolder
import videos.featured.VideosFlowCollector
import videos.VideosRefreshJob

/** Creates the screen view model selected by [providerId]. */
@Suppress("UNCHECKED_CAST")
class ScreenViewModelProvider<T>(
    val appComponent: AppComponent,
    val viewModelComponent: ViewModelFactoryProvider,
    val providerId: Int,
) : Provider2<T> {
    /**
     * The when result is cast to T with no runtime check, because T is erased. The caller must ask
     * for the type that matches providerId; otherwise a ClassCastException appears only where the
     * caller uses the result as its concrete type. Example: providerId 3 with T = StatsViewModel
     * returns a HideScoresViewModel, and the failure shows up later at the caller.
     */
    override fun get(): T = (
        when (providerId) {
            // Named arguments, so their order here need not follow the constructor.
            // createViewModelFactory is called twice, once for eventReporter and once inside
            // AnalyticsTracker, so these two receive the results of separate calls.
            0 -> ArticleViewModel(
                filterInput = appComponent.filterInput.get(),
                savedStateHandle = viewModelComponent.handle,
                storeHolder = ViewModelFactoryProvider.buildFirstService(viewModelComponent),
                pollRepositoryHolder = StoreHolder(viewModelComponent.component.pollRepository.get()),
                embeddedTextFetcher = OEmbedFetcher(StoreHolder(viewModelComponent.component.textFetcher.get())),
                eventReporter = viewModelComponent.createViewModelFactory(),
                analyticsTracker = AnalyticsTracker(viewModelComponent.createViewModelFactory()),
                dispatcherProvider = appComponent.dispatcherProvider.get(),
            )

            // Takes no saved-state handle; its store holder comes from the app-level
            // AppComponent.storeHolder accessor rather than from a per-screen repository.
            1 -> BrowseTopicsViewModel(
                storeHolder = AppComponent.storeHolder(appComponent),
                eventReporter = viewModelComponent.createViewModelFactory(),
                dispatcherProvider = appComponent.dispatcherProvider.get(),
            )

            // Positional arguments, so their order must follow GameDayViewModel's constructor;
            // swapping two of the same type would still compile but wire them wrongly. The
            // RepositoryHolder here wraps the app-level gameDayRepository with 0, unlike id 8.
            2 -> GameDayViewModel(
                viewModelComponent.handle,
                appComponent.authSessionManager.get(),
                RepositoryHolder(appComponent.gameDayRepository.get(), 0),
                appComponent.dispatcherProvider.get(),
                appComponent.appLogger.get(),
                appComponent.filterInput.get(),
                ViewModelFactoryProvider.buildFirstService(viewModelComponent),
                AppComponent.scoreVisibilityPrefs(appComponent),
                viewModelComponent.createViewModelFactory(),
            )

            // Depends only on the score visibility preferences, the accessor that ids 2, 4, 8, 11,
            // 14, 16 and 32 also use.
            3 -> HideScoresViewModel(AppComponent.scoreVisibilityPrefs(appComponent))

            // apiUrlProvider is a direct call on appComponent rather than a .get() on a provider
            // property, as in ids 8 and 12.
            4 -> LadderViewModel(
                viewModelComponent.handle,
                AppComponent.storeHolder(appComponent),
                StoreHolder(viewModelComponent.component.ladderRepository.get()),
                appComponent.dispatcherProvider.get(),
                appComponent.filterInput.get(),
                appComponent.authSessionManager.get(),
                viewModelComponent.createViewModelFactory(),
                appComponent.apiUrlProvider(),
                AppComponent.scoreVisibilityPrefs(appComponent),
            )

            // Wraps two per-screen repositories, start and news, each in its own new StoreHolder.
            // This is one of the two cases, with id 11, that use createSessionHelper.
            5 -> LatestFeaturedViewModel(
                AppComponent.storeHolder(appComponent),
                StoreHolder(viewModelComponent.component.startRepository.get()),
                StoreHolder(viewModelComponent.component.newsRepository.get()),
                viewModelComponent.createViewModelFactory(),
                viewModelComponent.createSessionHelper(),
                appComponent.dispatcherProvider.get(),
                appComponent.authSessionManager.get(),
            )

            // Reuses the news repository that ids 5 and 25 also wrap, each in a separate
            // StoreHolder.
            6 -> LatestForYouViewModel(
                appComponent.authSessionManager.get(),
                StoreHolder(viewModelComponent.component.newsRepository.get()),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get(),
            )

            // Built through a no-argument constructor and then wired by hand. The model has to
            // exist first because both the refresh step and the coroutine scope are taken from it.
            7 -> {
                appComponent.dispatcherProvider.get()
                viewModelComponent.createViewModelFactory()
                val model = LatestViewModel()
                // The model's refreshFlow and a LatestRefreshJob holding the model go to the
                // CoroutineUtils helpers named after the Flow operators onEach, flowOn and
                // launchIn. ButtonItem.backgroundDispatcher is the dispatcher given to flowOn, and
                // the scope returned by CoroutineUtils.viewModelScope for this model is the one
                // given to launchIn.
                CoroutineUtils.launchIn(
                    CoroutineUtils.flowOn(
                        CoroutineUtils.onEach(LatestRefreshJob(model, null), model.refreshFlow),
                        ButtonItem.backgroundDispatcher,
                    ),
                    CoroutineUtils.viewModelScope(model),
                )
                // The instance given to the coroutine above is the one returned, so the refresh
                // work and the screen share one model.
                model
            }

            // Unlike ids 2 and 16, the RepositoryHolder here wraps the gameDayRepository under
            // viewModelComponent.component and passes 1. There are twelve positional arguments, so
            // any edit must track the constructor order exactly.
            8 -> PeltaVioViewModel(
                viewModelComponent.handle,
                RepositoryHolder(viewModelComponent.component.gameDayRepository.get(), 1),
                appComponent.filterInput.get(),
                appComponent.teamStatsMapper.get(),
                viewModelComponent.createViewModelFactory(),
                AppComponent.scoreVisibilityPrefs(appComponent),
                appComponent.authSessionManager.get(),
                ViewModelFactoryProvider.buildFirstService(viewModelComponent),
                AnalyticsTracker(viewModelComponent.createViewModelFactory()),
                appComponent.apiUrlProvider(),
                appComponent.appLogger.get(),
                appComponent.dispatcherProvider.get(),
            )

            // The stats screens, ids 9 and 17 to 21, all take buildSecondService, while ids 0, 2,
            // 8, 26 and 27 take buildFirstService.
            9 -> MatchUpsPlayersViewModel(
                savedStateHandle = viewModelComponent.handle,
                matchUpsStoreHolder = ViewModelFactoryProvider.buildSecondService(viewModelComponent),
                playerRepositoryHolder = StoreHolder(viewModelComponent.component.playerRepository.get()),
                filterInput = appComponent.filterInput.get(),
                gameDayStoreHolder = AppComponent.storeHolder(appComponent),
                dispatcherProvider = appComponent.dispatcherProvider.get(),
                eventReporter = viewModelComponent.createViewModelFactory(),
            )

            // Same hand wiring as id 7, with MatchUpsTeamsAction as the step applied to the
            // model's refreshFlow on the same background dispatcher.
            10 -> {
                appComponent.dispatcherProvider.get()
                val model = MatchUpsTeamsViewModel()
                CoroutineUtils.launchIn(
                    CoroutineUtils.flowOn(
                        CoroutineUtils.onEach(MatchUpsTeamsAction(model, null), model.refreshFlow),
                        ButtonItem.backgroundDispatcher,
                    ),
                    CoroutineUtils.viewModelScope(model),
                )
                model
            }

            // The filterInput parameter comes from appComponent, while MatchesActions receives the
            // filterInput under viewModelComponent.component, so the two are read through
            // different components.
            11 -> MatchesViewModel(
                savedStateHandle = viewModelComponent.handle,
                filterInput = appComponent.filterInput.get(),
                seasonMappersRepositoryHolder = StoreHolder(viewModelComponent.component.seasonMappers.get()),
                gameDayStoreHolder = AppComponent.storeHolder(appComponent),
                matchesActions = MatchesActions(viewModelComponent.component.filterInput.get(), viewModelComponent.createSessionHelper()),
                scoreVisibilityPrefs = AppComponent.scoreVisibilityPrefs(appComponent),
                eventReporter = viewModelComponent.createViewModelFactory(),
                dispatcherProvider = appComponent.dispatcherProvider.get(),
            )

            // Combines the per-screen environment repository with the app-level store holder and
            // URL provider.
            12 -> MoreViewModel(
                StoreHolder(viewModelComponent.component.environmentRepository.get()),
                AppComponent.storeHolder(appComponent),
                viewModelComponent.createViewModelFactory(),
                appComponent.authSessionManager.get(),
                appComponent.apiUrlProvider(),
                appComponent.dispatcherProvider.get(),
            )

            // Ids 13, 15, 23 and 24 share the AppComponent.notificationRepository accessor.
            13 -> NotificationsViewModel(
                AppComponent.storeHolder(appComponent),
                AppComponent.notificationRepository(appComponent),
                appComponent.appLogger.get(),
                appComponent.authSessionManager.get(),
                viewModelComponent.createViewModelFactory(),
            )

            // Takes neither a saved-state handle nor a dispatcher, only the factory result and the
            // score preferences.
            14 -> OnboardingAgeViewModel(
                viewModelComponent.createViewModelFactory(),
                AppComponent.scoreVisibilityPrefs(appComponent),
            )

            15 -> OnboardingPushViewModel(
                AppComponent.notificationRepository(appComponent),
                viewModelComponent.createViewModelFactory(),
            )

            // Takes two repository holders: startRepository from the per-screen component, and the
            // app-level gameDayRepository wrapped with 0 as in id 2.
            16 -> SplashViewModel(
                storeHolder = AppComponent.storeHolder(appComponent),
                scoreVisibilityPrefs = AppComponent.scoreVisibilityPrefs(appComponent),
                authSessionManager = appComponent.authSessionManager.get(),
                eventReporter = viewModelComponent.createViewModelFactory(),
                startRepositoryHolder = StoreHolder(viewModelComponent.component.startRepository.get()),
                matchRepositoryHolder = RepositoryHolder(appComponent.gameDayRepository.get(), 0),
                filterInput = appComponent.filterInput.get(),
                dispatcherProvider = appComponent.dispatcherProvider.get()
            )

            // Unlike ids 18 and 20, this takes no saved-state handle; filterInput is its only
            // app-level input besides the dispatcher.
            17 -> StatsMatchUpsViewModel(
                ViewModelFactoryProvider.buildSecondService(viewModelComponent),
                appComponent.filterInput.get(),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get(),
            )

            // Here the handle comes first, ahead of the stats store from buildSecondService; id 20
            // uses the same order.
            18 -> StatsPlayerDetailsViewModel(
                viewModelComponent.handle,
                ViewModelFactoryProvider.buildSecondService(viewModelComponent),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get()
            )

            // Same three inputs, in the same order, as id 21.
            19 -> StatsPlayersViewModel(
                ViewModelFactoryProvider.buildSecondService(viewModelComponent),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get(),
            )

            20 -> StatsTeamDetailsViewModel(
                viewModelComponent.handle,
                ViewModelFactoryProvider.buildSecondService(viewModelComponent),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get(),
            )

            21 -> StatsTeamsViewModel(
                ViewModelFactoryProvider.buildSecondService(viewModelComponent),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get(),
            )

            // Wired by hand like id 7. The filter input is read before the model and handed,
            // together with the model, to StatsViewModelCollector, which CoroutineLauncher.launch
            // starts in the model's scope. The null, 0 and 3 arguments are passed as they stand.
            22 -> {
                val filterInput = appComponent.filterInput.get()
                val model = StatsViewModel()
                CoroutineLauncher.launch(
                    CoroutineUtils.viewModelScope(model),
                    null,
                    0,
                    StatsViewModelCollector(model, filterInput, null),
                    3,
                )
                model
            }

            // Six positional arguments, with the handle first and the logger last.
            23 -> TeamSettingsViewModel(
                viewModelComponent.handle,
                AppComponent.storeHolder(appComponent),
                AppComponent.notificationRepository(appComponent),
                appComponent.authSessionManager.get(),
                viewModelComponent.createViewModelFactory(),
                appComponent.appLogger.get()
            )

            // Its three inputs have the same sources and order as the first three of id 23.
            24 -> TeamsViewModel(
                viewModelComponent.handle,
                AppComponent.storeHolder(appComponent),
                AppComponent.notificationRepository(appComponent),
            )

            // The handle comes second, after the news store, as in ids 26, 27 and 30, unlike the
            // ids that put it first.
            25 -> TopicListViewModel(
                StoreHolder(viewModelComponent.component.newsRepository.get()),
                viewModelComponent.handle,
                appComponent.dispatcherProvider.get()
            )

            // Ids 26 and 27 share their first three inputs; only 27 also takes a separate
            // createViewModelFactory result alongside the one inside AnalyticsTracker.
            26 -> VideoPlayerFullscreenViewModel(
                ViewModelFactoryProvider.buildFirstService(viewModelComponent),
                viewModelComponent.handle,
                AnalyticsTracker(viewModelComponent.createViewModelFactory()),
                appComponent.dispatcherProvider.get()
            )

            27 -> VideoPlayerViewModel(
                ViewModelFactoryProvider.buildFirstService(viewModelComponent),
                viewModelComponent.handle,
                AnalyticsTracker(viewModelComponent.createViewModelFactory()),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get()
            )

            // Ids 28 and 29 take the same three inputs in the same order, each wrapping
            // tvRepository in a new StoreHolder.
            28 -> VideosFeaturedViewModel(
                StoreHolder(viewModelComponent.component.tvRepository.get()),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get(),
            )

            29 -> VideosMatchesViewModel(
                StoreHolder(viewModelComponent.component.tvRepository.get()),
                viewModelComponent.createViewModelFactory(),
                appComponent.dispatcherProvider.get(),
            )

            // This is the third tvRepository user, with the handle in place of the factory result.
            30 -> VideosTopicListViewModel(
                StoreHolder(viewModelComponent.component.tvRepository.get()),
                viewModelComponent.handle,
                appComponent.dispatcherProvider.get()
            )

            // Unlike ids 7 and 10, the flow collected here is not taken from the model. It is
            // built from the app-level store holder through VideosRefreshJob and VideosFlow, and
            // VideosFlowCollector is the step that receives the model.
            31 -> {
                appComponent.dispatcherProvider.get()
                val storeHolder = AppComponent.storeHolder(appComponent)
                val model = VideosViewModel()
                // The refresh job is built on the app-level store holder, with null passed as its
                // second argument.
                val refreshJob = VideosRefreshJob(storeHolder, null)
                val videosFlow = VideosFlow(refreshJob)
                // Launched in the model's own scope, which is why the model is created before this
                // call.
                CoroutineUtils.launchIn(
                    CoroutineUtils.flowOn(
                        CoroutineUtils.onEach(VideosFlowCollector(model, null), videosFlow),
                        ButtonItem.backgroundDispatcher,
                    ),
                    CoroutineUtils.viewModelScope(model),
                )
                model
            }

            // Positional arguments, with the score preferences first and the dispatcher last.
            32 -> WelcomeViewModel(
                AppComponent.scoreVisibilityPrefs(appComponent),
                viewModelComponent.createViewModelFactory(),
                appComponent.authSessionManager.get(),
                AppComponent.storeHolder(appComponent),
                appComponent.dispatcherProvider.get(),
            )

            else -> throw AssertionError(providerId)
        }
        ) as T
}
