package app.base.hilt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import com.pl.nrl.ladder.screens.LadderViewModel;
import com.pl.nrl.matches.screens.MatchesViewModel;
import com.pl.nrl.onboarding.screens.OnboardingAgeViewModel;
import com.pl.nrl.onboarding.screens.OnboardingPushViewModel;
import com.pl.nrl.onboarding.screens.WelcomeViewModel;
import com.pl.nrl.screens.SplashViewModel;
import com.pl.nrl.stats.screens.*;
import com.pl.nrl.videos.screens.*;
import com.pl.nrl.videos.screens.videoplayer.VideoPlayerViewModel;
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel;

/**
 * The view model component: one per view model that Hilt's factory creates, holding that view
 * model's SavedStateHandle. Its map names each view model class that it can build.
 */
public final class ViewModelComponentImpl implements dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    ViewModelComponentImpl(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent,
            SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    /** The providers of the view models built here, by class. */
    private Map<Class<?>, Provider<ViewModel>> providers() {
        Map<Class<?>, Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(OnboardingAgeViewModel.class, () -> new OnboardingAgeViewModel(singletonComponent.eventReporter(),
                AppComponent.scoreVisibilityPrefs(singletonComponent)));
        map.put(OnboardingPushViewModel.class, () -> new OnboardingPushViewModel(
                AppComponent.notificationSettingsRepository(singletonComponent), singletonComponent.eventReporter()));
        map.put(WelcomeViewModel.class, () -> new WelcomeViewModel(AppComponent.scoreVisibilityPrefs(singletonComponent),
                singletonComponent.eventReporter(), singletonComponent.authSessionManagerProvider.get(),
                new store.StoreHolder(new app.store.StoreHolder(singletonComponent.teams)),
                singletonComponent.dispatcherProvider.get()));
        // Both store holders hold the start repository; the holder of the game-day repository preloads game days.
        map.put(SplashViewModel.class, () -> new SplashViewModel(
                new store.StoreHolder(singletonComponent.repositoriesProvider.get().getStartRepository()),
                AppComponent.scoreVisibilityPrefs(singletonComponent), singletonComponent.authSessionManagerProvider.get(),
                singletonComponent.eventReporter(),
                new store.StoreHolder(singletonComponent.repositoriesProvider.get().getStartRepository()),
                new app.notifications.RepositoryHolder(singletonComponent.repositoriesProvider.get().getGameDayRepository()),
                singletonComponent.remoteBettingConfigProvider.get(), singletonComponent.dispatcherProvider.get()));
        RepositoryBindings repositories = singletonComponent == null ? null : singletonComponent.repositoriesProvider.get();
        map.put(com.pl.nrl.article.ArticleViewModel.class, () -> new com.pl.nrl.article.ArticleViewModel(
                singletonComponent.remoteBettingConfigProvider.get(), savedStateHandle,
                new store.StoreHolder(repositories.getContentMappers()), new store.StoreHolder(repositories.getContentMappers()),
                new social.embed.OEmbedFetcher(new store.StoreHolder(repositories.getContentMappers())),
                singletonComponent.eventReporter(), new playback.analytics.AnalyticsTracker(singletonComponent.eventReporter()),
                singletonComponent.dispatcherProvider.get()));
        map.put(com.pl.nrl.game_day.GameDayViewModel.class, () -> new com.pl.nrl.game_day.GameDayViewModel(savedStateHandle,
                singletonComponent.authSessionManagerProvider.get(), singletonComponent.progressRepositoryProvider.get(),
                singletonComponent.dispatcherProvider.get(), new resources.ResourceProvider(singletonComponent.applicationContext),
                singletonComponent.remoteBettingConfigProvider.get(),
                new app.auth.BrazeWrapper(com.braze.Braze.getInstance(singletonComponent.applicationContext)),
                AppComponent.scoreVisibilityPrefs(singletonComponent), singletonComponent.eventReporter()));
        map.put(com.pl.nrl.match_center.PeltaVioViewModel.class, () -> new com.pl.nrl.match_center.PeltaVioViewModel(
                savedStateHandle, new repository.MatchRepository(repositories.getGameDayRepository()),
                singletonComponent.remoteBettingConfigProvider.get(), new app.mapper.TeamStatsMapper(),
                singletonComponent.eventReporter(), AppComponent.scoreVisibilityPrefs(singletonComponent),
                singletonComponent.authSessionManagerProvider.get(), new store.StoreHolder(repositories.getContentMappers()),
                new playback.analytics.AnalyticsTracker(singletonComponent.eventReporter()),
                singletonComponent.apiUrlProvider(), new resources.ResourceProvider(singletonComponent.applicationContext),
                singletonComponent.dispatcherProvider.get()));
        map.put(VideoPlayerViewModel.class, () -> new VideoPlayerViewModel(repositories.getVideoStore(), savedStateHandle,
                new playback.analytics.AnalyticsTracker(singletonComponent.eventReporter()), singletonComponent.eventReporter(),
                singletonComponent.dispatcherProvider.get()));
        map.put(VideoPlayerFullscreenViewModel.class, () -> new VideoPlayerFullscreenViewModel(repositories.getVideoStore(),
                savedStateHandle, new playback.analytics.AnalyticsTracker(singletonComponent.eventReporter()),
                singletonComponent.dispatcherProvider.get()));
        map.put(VideosTopicListViewModel.class, () -> new VideosTopicListViewModel(repositories.getVideoStore(), savedStateHandle,
                singletonComponent.dispatcherProvider.get()));
        map.put(VideosFeaturedViewModel.class, () -> new VideosFeaturedViewModel(repositories.getVideoStore(),
                singletonComponent.eventReporter(), singletonComponent.dispatcherProvider.get()));
        map.put(VideosMatchesViewModel.class, () -> new VideosMatchesViewModel(repositories.getMatchesStore(),
                singletonComponent.eventReporter(), singletonComponent.dispatcherProvider.get()));
        map.put(VideosViewModel.class, VideosViewModel::new);
        map.put(com.pl.nrl.latest.screens.LatestForYouViewModel.class, () -> new com.pl.nrl.latest.screens.LatestForYouViewModel(
                singletonComponent.authSessionManagerProvider.get(), new store.StoreHolder(repositories.getNewsRepository()),
                singletonComponent.dispatcherProvider.get()));
        // The featured page: the config's competitions, the start page and the latest news.
        map.put(com.pl.nrl.latest.screens.LatestFeaturedViewModel.class, () -> new com.pl.nrl.latest.screens.LatestFeaturedViewModel(
                new store.StoreHolder(repositories.getConfigRepository()), new store.StoreHolder(repositories.getStartRepository()),
                new store.StoreHolder(repositories.getNewsRepository()), singletonComponent.dispatcherProvider.get()));
        // The container: each loading request runs LatestRefreshJob in the background, while the model lives.
        map.put(com.pl.nrl.latest.screens.LatestViewModel.class, () -> {
            com.pl.nrl.latest.screens.LatestViewModel model = new com.pl.nrl.latest.screens.LatestViewModel();
            kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(
                    kotlinx.coroutines.flow.FlowKt.onEach(model.getRefreshFlow(), new app.heroes.LatestRefreshJob(model, null)),
                    singletonComponent.dispatcherProvider.get().getIo()), androidx.lifecycle.ViewModelKt.getViewModelScope(model));
            return model;
        });
        // The static ladder's repository and the live ladder's, each of its own.
        map.put(LadderViewModel.class, () -> new LadderViewModel(savedStateHandle,
                new repository.LadderRepository(repositories.getLadderRepository(), repositories.getConfigRepository()),
                new repository.LadderRepository(repositories.getLadderRepository(), repositories.getConfigRepository()),
                singletonComponent.dispatcherProvider.get(), singletonComponent.remoteBettingConfigProvider.get(),
                singletonComponent.authSessionManagerProvider.get(), singletonComponent.eventReporter(),
                singletonComponent.apiUrlProvider(), AppComponent.scoreVisibilityPrefs(singletonComponent)));
        map.put(MatchesViewModel.class, () -> new MatchesViewModel(savedStateHandle,
                singletonComponent.remoteBettingConfigProvider.get(), new store.StoreHolder(repositories.getSeasonMappers()),
                new store.StoreHolder(repositories.getConfigRepository()), new app.ui.actions.LeaderboardFilterMapper(),
                AppComponent.scoreVisibilityPrefs(singletonComponent), singletonComponent.eventReporter(),
                singletonComponent.dispatcherProvider.get()));
        map.put(StatsViewModel.class, StatsViewModel::new);
        map.put(StatsMatchUpsViewModel.class, () -> new StatsMatchUpsViewModel(
                singletonComponent.remoteBettingConfigProvider.get(), singletonComponent.eventReporter()));
        map.put(StatsPlayersViewModel.class, () -> new StatsPlayersViewModel(repositories.getStatsMappers(),
                singletonComponent.eventReporter(), singletonComponent.dispatcherProvider.get()));
        map.put(StatsTeamsViewModel.class, () -> new StatsTeamsViewModel(repositories.getStatsMappers(),
                singletonComponent.eventReporter(), singletonComponent.dispatcherProvider.get()));
        map.put(StatsPlayerDetailsViewModel.class, () -> new StatsPlayerDetailsViewModel(savedStateHandle,
                repositories.getStatsMappers(), singletonComponent.eventReporter(), singletonComponent.dispatcherProvider.get()));
        map.put(StatsTeamDetailsViewModel.class, () -> new StatsTeamDetailsViewModel(savedStateHandle,
                repositories.getStatsMappers(), singletonComponent.eventReporter(), singletonComponent.dispatcherProvider.get()));
        map.put(MatchUpsPlayersViewModel.class, () -> new MatchUpsPlayersViewModel(repositories.getStatsMappers(),
                repositories.getPlayerRepository(), singletonComponent.dispatcherProvider.get(), singletonComponent.eventReporter()));
        map.put(MatchUpsTeamsViewModel.class, MatchUpsTeamsViewModel::new);
        map.put(com.pl.nrl.more.screens.HideScoresViewModel.class, () -> new com.pl.nrl.more.screens.HideScoresViewModel(
                AppComponent.scoreVisibilityPrefs(singletonComponent)));
        map.put(com.pl.nrl.more.screens.MoreViewModel.class, () -> new com.pl.nrl.more.screens.MoreViewModel(
                singletonComponent.environmentRepositoryProvider.get(), new store.StoreHolder(repositories.getConfigRepository()),
                singletonComponent.authSessionManagerProvider.get(), singletonComponent.apiUrlProvider(),
                singletonComponent.dispatcherProvider.get()));
        return map;
    }

    /** The view model keys, each false: none of these view models is assisted. */
    static Map<Class<?>, Boolean> keys() {
        Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
        for (Class<?> type : new ViewModelComponentImpl(null, null, null, null).providers().keySet()) {
            keys.put(type, Boolean.FALSE);
        }
        return keys;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return providers();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** Hilt's builder: the view model's SavedStateHandle and lifecycle, then the component. */
    static final class Builder implements ViewModelComponentBuilder {
        private final AppComponent singletonComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        Builder(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle,
                    viewModelLifecycle);
        }
    }
}
