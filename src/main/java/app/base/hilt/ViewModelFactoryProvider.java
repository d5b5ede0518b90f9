/*
 * Holds the dependencies for creating view models tied to one saved-state handle. It keeps the
 * shared AppComponent and the handle, and creates one SwitchingProvider per view model. Each
 * provider receives an index from 0 to 32 and a reference back to this object. The static holder
 * helpers and the instance factory methods look up their dependencies from the app component each
 * time they run. The constructor therefore builds nothing beyond the providers themselves.
 */
package app.base.hilt;

import android.content.Context;

import androidx.lifecycle.q0_2;

import app.analytics.backend.AnalyticsBackend;
import app.analytics.client.AnalyticsClient;
import app.analytics.events.EventReporter;
import app.analytics.logging.EventLogger;
import app.content.ContentCache;
import app.content.ContentStore;
import app.holders.StoreHolder;
import app.links.LinkResolver;
import app.matchdata.MatchDataSource;
import app.matches.MatchesRepository;
import app.predictions.PredictionStore;
import app.prefs.PreferencesStore;
import app.session.SessionManager;

public final class ViewModelFactoryProvider extends ActivityComponentHolder {
    /**
     * Every helper and factory method below reads its providers from this component, so it must be
     * set before any of them runs.
     */
    public final AppComponent appComponent;
    public final q0_2 savedStateHandle;
    public final SwitchingProvider articleViewModelProvider;
    public final SwitchingProvider browseTopicsViewModelProvider;
    public final SwitchingProvider gameDayViewModelProvider;
    public final SwitchingProvider hideScoresViewModelProvider;
    public final SwitchingProvider ladderViewModelProvider;
    public final SwitchingProvider latestFeaturedViewModelProvider;
    public final SwitchingProvider latestForYouViewModelProvider;
    public final SwitchingProvider latestViewModelProvider;
    public final SwitchingProvider peltaVioViewModelProvider;
    public final SwitchingProvider matchUpsPlayersViewModelProvider;
    public final SwitchingProvider matchUpsTeamsViewModelProvider;
    public final SwitchingProvider matchesViewModelProvider;
    public final SwitchingProvider moreViewModelProvider;
    public final SwitchingProvider notificationsViewModelProvider;
    public final SwitchingProvider onboardingAgeViewModelProvider;
    public final SwitchingProvider onboardingPushViewModelProvider;
    public final SwitchingProvider splashViewModelProvider;
    public final SwitchingProvider statsMatchUpsViewModelProvider;
    public final SwitchingProvider statsPlayerDetailsViewModelProvider;
    public final SwitchingProvider statsPlayersViewModelProvider;
    public final SwitchingProvider statsTeamDetailsViewModelProvider;
    public final SwitchingProvider statsTeamsViewModelProvider;
    public final SwitchingProvider statsViewModelProvider;
    public final SwitchingProvider teamSettingsViewModelProvider;
    public final SwitchingProvider teamsViewModelProvider;
    public final SwitchingProvider topicListViewModelProvider;
    public final SwitchingProvider videoPlayerFullscreenViewModelProvider;
    public final SwitchingProvider videoPlayerViewModelProvider;
    public final SwitchingProvider videosFeaturedViewModelProvider;
    public final SwitchingProvider videosMatchesViewModelProvider;
    public final SwitchingProvider videosTopicListViewModelProvider;
    public final SwitchingProvider videosViewModelProvider;
    public final SwitchingProvider welcomeViewModelProvider;

    /**
     * The constructor does no lookups on the app component: it only stores the component and the
     * handle, and creates the 33 providers.
     */
    public ViewModelFactoryProvider(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, q0_2 savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Indices run in the same order as the view model names returned by ComponentImpl.b(),
        // from 0 for ArticleViewModel to 32 for WelcomeViewModel. A provider's index and its field
        // name must therefore name the same view model.
        articleViewModelProvider = new SwitchingProvider(appComponent, this, 0);
        browseTopicsViewModelProvider = new SwitchingProvider(appComponent, this, 1);
        gameDayViewModelProvider = new SwitchingProvider(appComponent, this, 2);
        hideScoresViewModelProvider = new SwitchingProvider(appComponent, this, 3);
        ladderViewModelProvider = new SwitchingProvider(appComponent, this, 4);
        latestFeaturedViewModelProvider = new SwitchingProvider(appComponent, this, 5);
        latestForYouViewModelProvider = new SwitchingProvider(appComponent, this, 6);
        latestViewModelProvider = new SwitchingProvider(appComponent, this, 7);
        peltaVioViewModelProvider = new SwitchingProvider(appComponent, this, 8);
        matchUpsPlayersViewModelProvider = new SwitchingProvider(appComponent, this, 9);
        matchUpsTeamsViewModelProvider = new SwitchingProvider(appComponent, this, 10);
        matchesViewModelProvider = new SwitchingProvider(appComponent, this, 11);
        moreViewModelProvider = new SwitchingProvider(appComponent, this, 12);
        notificationsViewModelProvider = new SwitchingProvider(appComponent, this, 13);
        onboardingAgeViewModelProvider = new SwitchingProvider(appComponent, this, 14);
        onboardingPushViewModelProvider = new SwitchingProvider(appComponent, this, 15);
        splashViewModelProvider = new SwitchingProvider(appComponent, this, 16);
        statsMatchUpsViewModelProvider = new SwitchingProvider(appComponent, this, 17);
        statsPlayerDetailsViewModelProvider = new SwitchingProvider(appComponent, this, 18);
        statsPlayersViewModelProvider = new SwitchingProvider(appComponent, this, 19);
        statsTeamDetailsViewModelProvider = new SwitchingProvider(appComponent, this, 20);
        statsTeamsViewModelProvider = new SwitchingProvider(appComponent, this, 21);
        statsViewModelProvider = new SwitchingProvider(appComponent, this, 22);
        teamSettingsViewModelProvider = new SwitchingProvider(appComponent, this, 23);
        teamsViewModelProvider = new SwitchingProvider(appComponent, this, 24);
        topicListViewModelProvider = new SwitchingProvider(appComponent, this, 25);
        videoPlayerFullscreenViewModelProvider = new SwitchingProvider(appComponent, this, 26);
        videoPlayerViewModelProvider = new SwitchingProvider(appComponent, this, 27);
        videosFeaturedViewModelProvider = new SwitchingProvider(appComponent, this, 28);
        videosMatchesViewModelProvider = new SwitchingProvider(appComponent, this, 29);
        videosTopicListViewModelProvider = new SwitchingProvider(appComponent, this, 30);
        videosViewModelProvider = new SwitchingProvider(appComponent, this, 31);
        welcomeViewModelProvider = new SwitchingProvider(appComponent, this, 32);
    }

    /**
     * Static helper that takes the holder explicitly and wraps the app component's ContentStore in
     * a new StoreHolder on each call.
     */
    public static StoreHolder contentStoreHolder(ViewModelFactoryProvider provider) {
        return new StoreHolder((ContentStore) provider.appComponent.contentStoreProvider.get());
    }

    /**
     * Same pattern as contentStoreHolder, but wraps the ContentCache. StoreHolder is built here
     * from one argument, unlike the two-argument form used by BaseApplication.
     */
    public static StoreHolder contentCacheHolder(ViewModelFactoryProvider provider) {
        return new StoreHolder((ContentCache) provider.appComponent.contentCacheProvider.get());
    }

    /**
     * Builds the same three-part EventReporter as ComponentImpl.eventReporter, as a new object on
     * every call.
     */
    public final EventReporter eventReporter() {
        AppComponent appComponent = this.appComponent;
        return new EventReporter((AnalyticsClient) appComponent.analyticsClientProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsBackend) appComponent.analyticsBackendProvider.get());
    }

    /**
     * Gathers six dependencies: four from app component provider fields, the link resolver from a
     * static AppComponent method, and the context from the application context module. It then
     * builds a new MatchDataSource from them on each call.
     */
    public final MatchDataSource matchDataSource() {
        AppComponent appComponent = this.appComponent;
        MatchesRepository matchesRepository = (MatchesRepository) appComponent.matchesRepositoryProvider.get();
        PreferencesStore preferencesStore = (PreferencesStore) appComponent.preferencesStoreProvider.get();
        // Unlike the other four lookups, this one goes through a static AppComponent method that
        // takes the component rather than through a provider field.
        LinkResolver linkResolver = AppComponent.linkResolver(appComponent);
        PredictionStore predictionStore = (PredictionStore) appComponent.predictionStoreProvider.get();
        SessionManager sessionManager = (SessionManager) appComponent.sessionManagerProvider.get();
        Context context = appComponent.applicationContextModule.a;
        // Runs on the context before MatchDataSource is constructed; its return value is
        // discarded.
        gm.b_2.O0(context);
        return new MatchDataSource(matchesRepository, preferencesStore, linkResolver, predictionStore, sessionManager, context);
    }
}
