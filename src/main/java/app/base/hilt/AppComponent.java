package app.base.hilt;

import android.content.Context;

import com.pl.nrl.NrlApplication;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.analytics.backend.AnalyticsBackend;
import app.analytics.backend.BrazeBackend;
import app.analytics.client.AnalyticsClient;
import app.analytics.firebase.AnalyticsWrapper;
import app.analytics.logging.EventLogger;
import app.analytics.noop.NoopSink;
import app.prefs.PrefsEditor;
import app.settings.PreferencesStore;
import app.settings2.ScoreVisibilityPrefs;

/**
 * The application's singleton component: one per NrlApplication, made by the application's
 * component manager. It hands out the retained component of each activity, which in turn builds
 * the activity's ActivityComponentImpl.
 */
public final class AppComponent implements ApplicationInjector, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final ApplicationContextModule applicationContextModule;
    /** The application context that the module was built with. */
    public final Context applicationContext;

    /** The app's preferences file (mode private, "<package>_preferences"), one editor for all. */
    public final Provider<PrefsEditor> prefsEditorProvider;
    public final Provider<PreferencesStore> preferencesStoreProvider;
    /** The analytics sinks: events and screens to Firebase, custom events to Braze, no log. */
    public final Provider<AnalyticsClient> analyticsClientProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AnalyticsBackend> analyticsBackendProvider;
    /** The services that BaseHiltActivity hands to the activities, one each per application. */
    public final Provider<common.SharedService> sharedServiceProvider = DoubleCheck.provider(
            (Provider<common.SharedService>) common.SharedService::new);
    public final Provider<content.ContentService> contentServiceProvider = DoubleCheck.provider(
            (Provider<content.ContentService>) content.ContentService::new);
    public final Provider<data.DataSource> dataSourceProvider = DoubleCheck.provider(
            (Provider<data.DataSource>) data.DataSource::new);
    public final Provider<config.AppConfig> appConfigProvider = DoubleCheck.provider(
            (Provider<config.AppConfig>) config.AppConfig::new);
    /** The context module: this component holds the application context. */
    public final AppComponent contextModule = this;
    public final Provider<app.settings.EnvironmentRepository> environmentRepositoryProvider;
    public final Provider<app.network.DispatcherProvider> dispatcherProvider;
    /** The start's repositories and their mappers (ServiceProvider's wiring). */
    public final Provider<RepositoryBindings> repositoriesProvider;
    public final Provider<app.auth.AuthSessionManager> authSessionManagerProvider;
    /** The session's team store (also the welcome screen's). */
    public final app.settings.source.StoreBacking teams;
    public final Provider<app.betting.RemoteBettingConfig> remoteBettingConfigProvider;
    /** The game days' progress (pages seen, matches done), one per application. */
    public final Provider<progress.ProgressRepository> progressRepositoryProvider = DoubleCheck.provider(
            (Provider<progress.ProgressRepository>) progress.ProgressRepository::new);

    public AppComponent(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.applicationContextModule = new ApplicationContextModule(applicationContext);
        this.prefsEditorProvider = DoubleCheck.provider((Provider<PrefsEditor>) () -> new PrefsEditor(
                applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE)));
        this.preferencesStoreProvider = DoubleCheck.provider(
                (Provider<PreferencesStore>) () -> new PreferencesStore(prefsEditorProvider.get()));
        this.analyticsClientProvider = DoubleCheck.provider((Provider<AnalyticsClient>) () -> new AnalyticsWrapper(
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(applicationContext)));
        this.eventLoggerProvider = DoubleCheck.provider((Provider<EventLogger>) NoopSink::new);
        this.analyticsBackendProvider = DoubleCheck.provider((Provider<AnalyticsBackend>) () -> new BrazeBackend(
                com.braze.Braze.getInstance(applicationContext)));
        this.environmentRepositoryProvider = DoubleCheck.provider((Provider<app.settings.EnvironmentRepository>) () ->
                new app.settings.EnvironmentRepository(prefsEditorProvider.get()));
        this.dispatcherProvider = DoubleCheck.provider((Provider<app.network.DispatcherProvider>) () ->
                new app.network.DispatcherProvider(kotlinx.coroutines.Dispatchers.getIO(),
                        kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.Dispatchers.getDefault()));
        this.repositoriesProvider = DoubleCheck.provider((Provider<RepositoryBindings>) () -> new RepositoryBindings(
                apiUrlProvider(), new app.auth.EnvironmentRouter(environmentRepositoryProvider.get())));
        // The session's team store: nothing in the tree loads the team list it resolves team claims against, so
        // its load fails and the session keeps the teams it has.
        this.teams = (refresh, continuation) ->
                new data.result.Failure(data.result.StatsError.Unknown);
        this.authSessionManagerProvider = DoubleCheck.provider((Provider<app.auth.AuthSessionManager>) () ->
                new app.auth.AuthSessionManager(apiUrlProvider(), new app.auth.oidc.AuthService(applicationContext,
                        net.openid.appauth.AppAuthConfiguration.DEFAULT), scoreVisibilityPrefs(this),
                        new app.store.StoreHolder(teams), preferencesStoreProvider.get(),
                        notificationSettingsRepository(this), new app.store.StoreHolder(teams), dispatcherProvider.get(),
                        new app.notifications.RepositoryHolder(repositoriesProvider.get().getGameDayRepository())));
        this.remoteBettingConfigProvider = DoubleCheck.provider((Provider<app.betting.RemoteBettingConfig>) () -> {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig =
                    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaultsAsync(com.symetia.nrl.R.xml.remote_config_defaults);
            return new app.betting.RemoteBettingConfig(remoteConfig);
        });
    }

    /** A new provider of the API's URLs on the environment setting. */
    public final app.network.ApiUrlProvider apiUrlProvider() {
        return new app.network.ApiUrlProvider(environmentRepositoryProvider.get());
    }

    /** A new notification settings repository on the shared preferences, telling Braze. */
    public static app.notifications.NotificationSettingsRepository notificationSettingsRepository(AppComponent component) {
        return new app.notifications.NotificationSettingsRepository(component.preferencesStoreProvider.get(),
                new app.auth.BrazeWrapper(com.braze.Braze.getInstance(component.applicationContext)));
    }

    /** A new content repository at each call (not scoped). */
    public static repository.ContentRepository createContentRepository(AppComponent component) {
        return new repository.ContentRepository();
    }

    /** A new holder of the score and age preferences, on the shared preferences store. */
    public static ScoreVisibilityPrefs scoreVisibilityPrefs(AppComponent component) {
        return new ScoreVisibilityPrefs(component.preferencesStoreProvider.get());
    }

    /** A new reporter on the three shared analytics sinks. */
    public final app.analytics.events.EventReporter eventReporter() {
        return new app.analytics.events.EventReporter(analyticsClientProvider.get(), eventLoggerProvider.get(),
                analyticsBackendProvider.get());
    }

    @Override
    public void injectNrlApplication(NrlApplication application) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedBuilder(this);
    }

    /** Builds one ActivityRetainedComponent; the saved-state holder is required, as Hilt asks. */
    static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        RetainedBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponent(appComponent);
        }
    }
}
