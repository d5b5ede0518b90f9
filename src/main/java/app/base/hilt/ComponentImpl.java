/*
 * Acts as one object behind many screen-level component interfaces and resolves their dependencies
 * from the shared AppComponent's provider fields. Each factory method builds a new wrapper object
 * on every call. Whether the objects inside that wrapper are shared depends on how the app
 * component's providers scope them. The activity-retained component is kept alongside the app
 * component for the lifetime of this object.
 */
package app.base.hilt;

import com.google.common.collect.ImmutableSet;

import app.analytics.backend.AnalyticsBackend;
import app.analytics.client.AnalyticsClient;
import app.analytics.events.EventReporter;
import app.analytics.logging.EventLogger;
import app.article.screen.ArticleComponent;
import app.deeplink.DeepLinkComponent;
import app.environment.EnvironmentRepository;
import app.gameday.state.GameDayComponent;
import app.interactors.EnvironmentInteractor;
import app.main.Competition;
import app.peltavio.PeltaVioComponent;
import app.onboarding.OnboardingComponent;
import app.stats.ui.StatsComponent;
import app.videoplayer.fullscreen.FullscreenComponent;
import ui.videoplayer.VideoPlayerComponent;

public final class ComponentImpl implements ImageMapper, ArticleComponent, GameDayComponent, Competition, PeltaVioComponent, DeepLinkComponent, OnboardingComponent, StatsComponent, VideoPlayerComponent, FullscreenComponent, yf.a, yf.g_2, ag.a {
    /**
     * Source of every dependency built here; each factory method reads its providers from this
     * field.
     */
    public final AppComponent appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ComponentImpl(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Returns a new EventReporter on each call, assembled from three providers: analytics client,
     * event logger and analytics backend. The casts rely on those providers returning exactly
     * these types.
     */
    public final EventReporter eventReporter() {
        AppComponent appComponent = this.appComponent;
        return new EventReporter((AnalyticsClient) appComponent.analyticsClientProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsBackend) appComponent.analyticsBackendProvider.get());
    }

    // Keys of the view models that can be created in this component.
    public final ImmutableSet b() {
        // The 33 names appear in the same order as the 33 SwitchingProvider fields of
        // ViewModelFactoryProvider, so the name at position 0 (ArticleViewModel) lines up with
        // index 0 and the last (WelcomeViewModel) with index 32.
        return ImmutableSet.of("com.pl.nrl.article.ArticleViewModel", "com.pl.nrl.latest.screens.topiclist.BrowseTopicsViewModel", "com.pl.nrl.game_day.GameDayViewModel", "com.pl.nrl.more.screens.HideScoresViewModel", "com.pl.nrl.ladder.screens.LadderViewModel", "com.pl.nrl.latest.screens.LatestFeaturedViewModel", "com.pl.nrl.latest.screens.LatestForYouViewModel", "com.pl.nrl.latest.screens.LatestViewModel", "com.pl.nrl.match_center.PeltaVioViewModel", "com.pl.nrl.stats.screens.MatchUpsPlayersViewModel", "com.pl.nrl.stats.screens.MatchUpsTeamsViewModel", "com.pl.nrl.matches.screens.MatchesViewModel", "com.pl.nrl.more.screens.MoreViewModel", "com.pl.nrl.more.screens.notifications.NotificationsViewModel", "com.pl.nrl.onboarding.screens.OnboardingAgeViewModel", "com.pl.nrl.onboarding.screens.OnboardingPushViewModel", "com.pl.nrl.screens.SplashViewModel", "com.pl.nrl.stats.screens.StatsMatchUpsViewModel", "com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel", "com.pl.nrl.stats.screens.StatsPlayersViewModel", "com.pl.nrl.stats.screens.StatsTeamDetailsViewModel", "com.pl.nrl.stats.screens.StatsTeamsViewModel", "com.pl.nrl.stats.screens.StatsViewModel", "com.pl.nrl.more.screens.notifications.TeamSettingsViewModel", "com.pl.nrl.more.screens.notifications.TeamsViewModel", "com.pl.nrl.latest.screens.topiclist.TopicListViewModel", "com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel", "com.pl.nrl.videos.screens.videoplayer.VideoPlayerViewModel", "com.pl.nrl.videos.screens.VideosFeaturedViewModel", "com.pl.nrl.videos.screens.VideosMatchesViewModel", "com.pl.nrl.videos.screens.VideosTopicListViewModel", "com.pl.nrl.videos.screens.VideosViewModel", "com.pl.nrl.onboarding.screens.WelcomeViewModel");
    }

    public final EnvironmentInteractor environmentInteractor() {
        // Returns a new interactor on each call, wrapping whatever environment repository the app
        // component's provider hands back.
        return new EnvironmentInteractor((EnvironmentRepository) appComponent.environmentRepositoryProvider.get());
    }
}
