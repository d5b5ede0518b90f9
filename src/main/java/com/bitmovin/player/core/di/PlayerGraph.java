/*
 * Builds a three-level object graph for the player. createGraphBuilder returns a
 * PlayerGraphBuilder, and its create method null-checks the inputs and constructs one
 * PlayerComponent, whose constructor wires every player-wide provider field. From a
 * PlayerComponent, createPlaylistComponentFactory yields a factory that builds one
 * PlaylistComponent per PlaylistConfig. That component in turn yields a factory that builds one
 * SourceComponent per source id and SourceConfig. Lower levels keep references to the levels above
 * and read their provider fields directly, so each playlist or source shares the player-level
 * fields while creating its own. Each initialize method assigns fields in dependency order, and
 * the public getters only call get on fields wired during construction.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.adaptive.AdaptiveFactory;
import com.bitmovin.player.core.adaptive.AudioSelectorFactory;
import com.bitmovin.player.core.adaptive.PlaybackObserverFactory;
import com.bitmovin.player.core.adaptive.SourceAdaptiveFactory;
import com.bitmovin.player.core.adaptive.SourceAudioFactory;
import com.bitmovin.player.core.audiofocus.AudioFocusFactory;
import com.bitmovin.player.core.buffer.BufferConfigFactory;
import com.bitmovin.player.core.buffer.BufferSettingsFactory;
import com.bitmovin.player.core.buffer.MediaSourceBuilderFactory;
import com.bitmovin.player.core.buffer.PlaylistBufferFactory;
import com.bitmovin.player.core.cache.CacheFactory;
import com.bitmovin.player.core.cache.SourceCacheFactory;
import com.bitmovin.player.core.config.ConfigMergerFactory;
import com.bitmovin.player.core.wiring.DefaultConfigProvider;
import com.bitmovin.player.core.config.SourceConfigUpdaterFactory;
import com.bitmovin.player.core.connectivity.NetworkMonitorFactory;
import com.bitmovin.player.core.cue.CueControllerFactory;
import com.bitmovin.player.core.cue.CueLoaderFactory;
import com.bitmovin.player.core.cue.CueParserFactory;
import com.bitmovin.player.core.cue.CueTimerFactory;
import com.bitmovin.player.core.engine.PlaybackEngineFactory;
import com.bitmovin.player.core.engine.PlaybackSourceFactory;
import com.bitmovin.player.core.providers2.ContextProvider;
import com.bitmovin.player.core.providers2.ExecutorProvider;
import com.bitmovin.player.core.providers2.SchedulerProvider;
import com.bitmovin.player.core.environment.TimeSourceFactory;
import com.bitmovin.player.core.event.EventBusFactory;
import com.bitmovin.player.core.event.EventRelayFactory;
import com.bitmovin.player.core.exoplayer.ExoPlayerComponents;
import com.bitmovin.player.core.exoplayer.ExoPlayerFactory;
import com.bitmovin.player.core.exoplayer.PlaybackServiceFactory;
import com.bitmovin.player.core.playback.AdapterFactory;
import com.bitmovin.player.core.playback.AdvertisingModule;
import com.bitmovin.player.core.internal.CacheControllerFactory;
import com.bitmovin.player.core.playback.ContextConfigFactory;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.playback.MetadataProvider;
import com.bitmovin.player.core.playback.PlaybackControllerFactory;
import com.bitmovin.player.core.internal.PlaybackSessionStore;
import com.bitmovin.player.core.playback.PlayerApi;
import com.bitmovin.player.core.playback.PlayerEventEmitter;
import com.bitmovin.player.core.internal.PlayerSessionFactory;
import com.bitmovin.player.core.playback.PlaylistApi;
import com.bitmovin.player.core.internal.PlaylistApiFactory;
import com.bitmovin.player.core.internal.PlaylistSessionFactory;
import com.bitmovin.player.core.internal.RepositoryFactory;
import com.bitmovin.player.core.internal.ScopeFactory;
import com.bitmovin.player.core.playback.SessionProviderFactory;
import com.bitmovin.player.core.internal.SourceEntryFactory;
import com.bitmovin.player.core.internal.SourceStateApi;
import com.bitmovin.player.core.internal.SourceStateFactory;
import com.bitmovin.player.core.license.LicenseCheckerFactory;
import com.bitmovin.player.core.loader.CompositeLoaderFactory;
import com.bitmovin.player.core.loader.LoaderControllerFactory;
import com.bitmovin.player.core.loader.LoaderObserverFactory;
import com.bitmovin.player.core.advertising.ValueFactory;
import com.bitmovin.player.core.manifest.ManifestCacheFactory;
import com.bitmovin.player.core.manifest.ManifestControllerFactory;
import com.bitmovin.player.core.manifest.ManifestParserFactory;
import com.bitmovin.player.core.manifest.ManifestReaderFactory;
import com.bitmovin.player.core.manifestloader.ManifestLoaderFactory;
import com.bitmovin.player.core.metadata.BufferRegistry;
import com.bitmovin.player.core.metadata.PlaybackMetadataFactory;
import com.bitmovin.player.core.metadata.SourceRegistry;
import com.bitmovin.player.core.metadata.TrackRegistry;
import com.bitmovin.player.core.module.AssetManagerProvider;
import com.bitmovin.player.core.modules.ClockProvider;
import com.bitmovin.player.core.modules.ConfigProvider;
import com.bitmovin.player.core.module.ConfigSnapshotProvider;
import com.bitmovin.player.core.modules.ControllerProvider;
import com.bitmovin.player.core.modules.DashModuleProvider;
import com.bitmovin.player.core.modules.DecoderProvider;
import com.bitmovin.player.core.modules.DownloaderProvider;
import com.bitmovin.player.core.module.EventBusProvider;
import com.bitmovin.player.core.module.HandlerProvider;
import com.bitmovin.player.core.modules.LooperProvider;
import com.bitmovin.player.core.modules.MediaProvider;
import com.bitmovin.player.core.modules.PlaybackProvider;
import com.bitmovin.player.core.modules.PlaybackSourceProvider;
import com.bitmovin.player.core.modules.PlayerCoreModule;
import com.bitmovin.player.core.modules.PlayerCoreProvider;
import com.bitmovin.player.core.modules.PlayerEventModule;
import com.bitmovin.player.core.modules.PlayerNetworkModule;
import com.bitmovin.player.core.module.PlayerServiceFactory;
import com.bitmovin.player.core.module.PlaylistOptionsProvider;
import com.bitmovin.player.core.module.PlaylistSettingsProvider;
import com.bitmovin.player.core.modules.PlaylistStateModule;
import com.bitmovin.player.core.modules.PreferencesProvider;
import com.bitmovin.player.core.modules.ScopeProviderHolder;
import com.bitmovin.player.core.modules.SessionManagerProvider;
import com.bitmovin.player.core.modules.SettingsProvider;
import com.bitmovin.player.core.module.SourceDefaultsProvider;
import com.bitmovin.player.core.module.SourceOptionsProvider;
import com.bitmovin.player.core.modules.StateBusProvider;
import com.bitmovin.player.core.module.StateProvider;
import com.bitmovin.player.core.modules.TimelineProvider;
import com.bitmovin.player.core.modules.TrackProvider;
import com.bitmovin.player.core.modules.VrRendererProvider;
import com.bitmovin.player.core.network.BandwidthEstimator;
import com.bitmovin.player.core.network.HttpClientFactory;
import com.bitmovin.player.core.subtitle.PlaybackSessionFactory;
import com.bitmovin.player.core.playbacksession.PlaybackSessionObserverFactory;
import com.bitmovin.player.core.playbacksession.SessionEventFactory;
import com.bitmovin.player.core.playbacksession.SessionObserverFactory;
import com.bitmovin.player.core.playbacksession.SessionSelectorFactory;
import com.bitmovin.player.core.playbacksession.SourceSessionFactory;
import com.bitmovin.player.core.player.PlayerFactory;
import com.bitmovin.player.core.quality.BitrateFilterFactory;
import com.bitmovin.player.core.quality.QualityControllerFactory;
import com.bitmovin.player.core.quality.QualityEventFactory;
import com.bitmovin.player.core.quality.QualityFilterFactory;
import com.bitmovin.player.core.quality.QualityObserverFactory;
import com.bitmovin.player.core.quality.QualitySelectorFactory;
import com.bitmovin.player.core.quality.QualityStateFactory;
import com.bitmovin.player.core.quality.QualitySwitchFactory;
import com.bitmovin.player.core.registry.DashParserFactory;
import com.bitmovin.player.core.registry.PlaybackSourceRegistry;
import com.bitmovin.player.core.remote.RemoteFactory;
import com.bitmovin.player.core.request.MediaPlayerBridgeFactory;
import com.bitmovin.player.core.request.MediaRequestDispatcherFactory;
import com.bitmovin.player.core.request.MediaRequestFactory;
import com.bitmovin.player.core.request.PlaylistRequestFactory;
import com.bitmovin.player.core.request.RequestHeaderFactory;
import com.bitmovin.player.core.request.RequestInterceptorFactory;
import com.bitmovin.player.core.request.RequestObserverFactory;
import com.bitmovin.player.core.request.SourceRequestFactory;
import com.bitmovin.player.core.schedule.ScheduleFactory;
import com.bitmovin.player.core.schedule.ScheduleStoreFactory;
import com.bitmovin.player.core.schedule.ScheduledSourceFactory;
import com.bitmovin.player.core.schedule.ScopedHandlerFactory;
import com.bitmovin.player.core.ima.SourceFactoryProvider;
import com.bitmovin.player.core.scope.FactoryScopeFactory;
import com.bitmovin.player.core.scope.PlaylistScopeFactory;
import com.bitmovin.player.core.scope.PlaylistTransitionFactory;
import com.bitmovin.player.core.segment.SegmentLoaderFactory;
import com.bitmovin.player.core.service.PlaylistServiceFactory;
import com.bitmovin.player.core.thumbnail.ServiceFactory;
import com.bitmovin.player.core.session.SessionManager;
import com.bitmovin.player.core.settings.SettingsModule;
import com.bitmovin.player.core.settings.SourceConfig;
import com.bitmovin.player.core.latency.DrmProvider;
import com.bitmovin.player.core.latency.ErrorMapper;
import com.bitmovin.player.core.source.LatencyBufferFactory;
import com.bitmovin.player.core.source.LatencyController;
import com.bitmovin.player.core.source.LiveStateFactory;
import com.bitmovin.player.core.source.QualityFactory;
import com.bitmovin.player.core.source.SourceDrmFactory;
import com.bitmovin.player.core.latency.SourceItemFactory;
import com.bitmovin.player.core.source.SourceLoadFactory;
import com.bitmovin.player.core.latency.SourceLoader;
import com.bitmovin.player.core.source.SourceQueueFactory;
import com.bitmovin.player.core.stats.SourceStatsFactory;
import com.bitmovin.player.core.stats.StatsEventFactory;
import com.bitmovin.player.core.stats.StatsFactory;
import com.bitmovin.player.core.subtitle.SubtitleControllerFactory;
import com.bitmovin.player.core.subtitle.SubtitleStateFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackFactory;
import com.bitmovin.player.core.threading.ExecutorFactory;
import com.bitmovin.player.core.threading.SchedulerFactory;
import com.bitmovin.player.core.threading.SessionIdFactory;
import com.bitmovin.player.core.threading.SourceBuilder;
import com.bitmovin.player.core.threading.ThreadPoolSource;
import com.bitmovin.player.core.timeline.TimelineClockFactory;
import com.bitmovin.player.core.timeline.TimelineFactory;
import com.bitmovin.player.core.track.TrackFilterFactory;
import com.bitmovin.player.core.track.TrackObserverFactory;
import com.bitmovin.player.core.track.TrackSelectionStateFactory;
import com.bitmovin.player.core.track.TrackSelectorBridgeFactory;
import com.bitmovin.player.core.track.TrackStateObserverFactory;
import com.bitmovin.player.core.trackselection.AdaptiveTrackSelectionFactoryProvider;
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelectorFactory;
import com.bitmovin.player.core.trackselection.LoaderFactory;
import com.bitmovin.player.core.vr.VrControllerFactory;
import com.bitmovin.player.core.vr.VrPlaylistFactory;
import com.bitmovin.player.core.vr.VrSessionFactory;

import java.util.Objects;

/**
 * Dependency graph wiring the player, playlist and source scopes together.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PlayerGraph {

    // Entry-point factory for the top scope. Its constructor is private, so outside PlayerGraph an
    // instance can be obtained only through createGraphBuilder. The builder keeps no state, so
    // every create call produces a separate PlayerComponent with its own module objects and its
    // own provider fields.
    public static final class PlayerGraphBuilder implements PlayerCore.Factory {
        /**
         * Private so that callers outside PlayerGraph go through createGraphBuilder; the enclosing
         * class can still call it because nested-class private members are accessible throughout
         * the top-level class.
         */
        private PlayerGraphBuilder() {
        }

        /**
         * Each argument goes through Objects.requireNonNull before anything is built, so a null
         * context, config, license key holder or ExoPlayer factory throws NullPointerException
         * here. The PlayerComponent constructor is therefore reached only with non-null inputs.
         * After the checks, three new module objects and the four arguments go to the component,
         * which wires all of its fields eagerly inside its constructor.
         */
        @Override
        public PlayerCore create(Context appContext, PlayerConfig config, LicenseKeyHolder licenseKey, ExoPlayerFactory exoPlayerFactory) {
            Objects.requireNonNull(appContext);
            Objects.requireNonNull(config);
            Objects.requireNonNull(licenseKey);
            Objects.requireNonNull(exoPlayerFactory);
            // The three modules are created inside this call rather than held by the builder, so
            // two components made by one builder never share module instances.
            return new PlayerComponent(
                    new PlayerCoreModule(),
                    new PlayerEventModule(),
                    new PlayerNetworkModule(),
                    appContext,
                    config,
                    licenseKey,
                    exoPlayerFactory
            );
        }
    }

    // Top-level scope that holds the player-wide provider fields. PlaylistComponent and
    // SourceComponent read these private fields directly; Java allows this because all of them are
    // nested in PlayerGraph. Each field is assigned once, during construction, and this class does
    // not reassign it afterwards. As a result, every playlist built from this component sees the
    // same field objects.
    public static final class PlayerComponent implements PlayerCore {

        /**
         * Each slot is null until initialize assigns it. A factory call placed above the
         * assignment of one of its inputs would therefore receive null instead of a wired value.
         */
        private jh.a playerConfigProvider;
        private jh.a contextProvider;
        private jh.a looperProvider;
        private jh.a handlerProvider;
        private jh.a settingsProvider;
        private jh.a threadPoolProvider;
        private jh.a configProvider;
        private jh.a schedulerProvider;
        private jh.a preferencesProvider;
        private jh.a cacheProvider;
        private jh.a scopeProvider;
        private jh.a licenseKeyProvider;
        private jh.a scopeFactoryProvider;
        private jh.a sessionProvider;
        private jh.a mediaRequestProvider;
        private jh.a trackSelectionProvider;
        private jh.a trackSelectorProvider;
        private jh.a exoPlayerProvider;
        private jh.a httpClientProvider;
        private jh.a bandwidthProvider;
        private jh.a networkMonitorProvider;
        private jh.a exoPlayerFactoryProvider;
        private jh.a playbackServiceProvider;
        private jh.a playbackEngineProvider;
        private jh.a playbackSourceProvider;
        private jh.a playerSessionProvider;
        private jh.a defaultConfigProvider;
        private jh.a audioFocusProvider;
        private jh.a vrRendererProvider;
        private jh.a vrSessionFactoryProvider;
        private jh.a vrControllerProvider;
        private jh.a factoryScopeProvider;
        private jh.a serviceProvider;
        private jh.a playerServiceProvider;
        private jh.a controllerProvider;
        private jh.a stateProvider;
        private jh.a playerSettingsProvider;
        private jh.a playerProvider;
        private jh.a executorProvider;
        private jh.a appContextProvider;
        private jh.a playbackStateProvider;
        private jh.a sharedPreferencesProvider;
        private jh.a assetManagerProvider;
        private jh.a sourceRegistryProvider;

        /**
         * Holds the same reference as this. It is handed to PlaylistComponentFactory, so every
         * playlist built from this player reads this instance's provider fields.
         */
        private final PlayerComponent self = this;

        /**
         * The constructor only delegates to initialize. Every field is therefore wired before the
         * constructor returns, and so before getPlayer or createPlaylistComponentFactory can run
         * on the instance.
         */
        private PlayerComponent(
                PlayerCoreModule playerCoreModule,
                PlayerEventModule playerEventModule,
                PlayerNetworkModule playerNetworkModule,
                Context appContext,
                PlayerConfig playerConfig,
                LicenseKeyHolder licenseKeyHolder,
                ExoPlayerFactory exoPlayerFactory
        ) {
            // The module objects and arguments are passed straight through; none of the three
            // modules is stored in a field, so they are reachable afterwards only through whatever
            // the factories built from them keep.
            initialize(playerCoreModule, playerEventModule, playerNetworkModule, appContext, playerConfig, licenseKeyHolder, exoPlayerFactory);
        }

        /**
         * Calls get on the field built from PlayerFactory and casts the result to Player.
         * PlayerFactory draws on nineteen other provider fields, each assigned before it in
         * initialize, so all of them are in place when this getter is reached.
         */
        @Override
        public Player getPlayer() {
            return (Player) playerProvider.get();
        }

        /**
         * Each call returns a new factory bound to this component through self. Playlists made
         * through any of these factories share this player's provider fields but each gets its own
         * PlaylistComponent.
         */
        @Override
        public PlaylistBase.Factory createPlaylistComponentFactory() {
            return new PlaylistComponentFactory(self);
        }

        /**
         * Assigns the fields so that each factory call receives only fields set above it. The four
         * constructor arguments are wrapped with bg.c_2.a, while every value built by a factory
         * create or getInstance call is wrapped with bg.a.a. Moving a line above any of its inputs
         * would hand null to that factory. The module parameters are used only as inputs to
         * LooperProvider, HandlerProvider-free module factories and the like, and are not kept.
         */
        private void initialize(
                PlayerCoreModule playerCoreModule,
                PlayerEventModule playerEventModule,
                PlayerNetworkModule playerNetworkModule,
                Context appContext,
                PlayerConfig playerConfig,
                LicenseKeyHolder licenseKeyHolder,
                ExoPlayerFactory exoPlayerFactory
        ) {
            // Config and context come first because the looper, configuration, preferences and
            // cache providers below are all built from one or both of them.
            this.playerConfigProvider = bg.c_2.a(playerConfig);
            this.contextProvider = bg.c_2.a(appContext);
            // The chain must stay in this order: the handler provider is built from the looper
            // provider, and the settings provider from the handler provider. The settings provider
            // is in turn an input to a large share of the factories in all three components.
            this.looperProvider = bg.a.a(LooperProvider.create(playerCoreModule, this.contextProvider));
            this.handlerProvider = bg.a.a(HandlerProvider.create(playerCoreModule, this.looperProvider));
            this.settingsProvider = bg.a.a(SettingsModule.create(this.handlerProvider));
            // The scheduler needs both the thread pool and the config provider, so both are
            // assigned first. configProvider is cast to bg.d_2 at the call, which succeeds only if
            // the value stored from bg.a.a has that type; otherwise construction stops with
            // ClassCastException.
            this.threadPoolProvider = bg.a.a(ThreadPoolSource.getInstance());
            this.configProvider = bg.a.a(ConfigProvider.create(this.playerConfigProvider));
            this.schedulerProvider = bg.a.a(SchedulerFactory.create(this.threadPoolProvider, (bg.d_2) this.configProvider));
            // Preferences come from the context plus the player config, and cache from the context
            // plus settings. Both are inputs to the session manager below and to many playlist and
            // source factories.
            this.preferencesProvider = bg.a.a(ContextConfigFactory.create(this.contextProvider, this.playerConfigProvider));
            this.cacheProvider = bg.a.a(CacheFactory.create(this.contextProvider, this.settingsProvider));
            // The scope provider must precede scopeFactoryProvider and the session manager, which
            // both take it. It is also read by most playlist-level and source-level factories
            // through playerComponent.scopeProvider.
            this.scopeProvider = bg.a.a(ScopeProviderHolder.getInstance());
            // The license key holder is wrapped like the other constructor arguments. It is read
            // by SessionManager here and later by the playlist's LicenseCheckerFactory.
            this.licenseKeyProvider = bg.c_2.a(licenseKeyHolder);
            this.scopeFactoryProvider = bg.a.a(ScopeFactory.create(this.scopeProvider));
            // The session manager takes six fields, all assigned above: scope, settings, license
            // key, preferences, cache and the scope factory cast to bg.d_2.
            this.sessionProvider = bg.a.a(SessionManager.create(
                    this.scopeProvider,
                    this.settingsProvider,
                    this.licenseKeyProvider,
                    this.preferencesProvider,
                    this.cacheProvider,
                    (bg.d_2) this.scopeFactoryProvider));
            // Built from the player scheduler. The playlist level reads it through
            // playerComponent.mediaRequestProvider for MediaRequestDispatcherFactory.
            this.mediaRequestProvider = bg.a.a(MediaRequestFactory.create(this.schedulerProvider));
            // The adaptive track selection provider feeds the codec-priority track selector,
            // together with the context. Both fields are reused by playlist-level AdaptiveFactory
            // and StatsFactory. trackSelectorProvider is also taken by several playlist and source
            // factories.
            this.trackSelectionProvider = bg.a.a(AdaptiveTrackSelectionFactoryProvider.getInstance());
            this.trackSelectorProvider = bg.a.a(CodecPriorityTrackSelectorFactory.create(this.contextProvider, (bg.d_2) this.trackSelectionProvider));
            this.exoPlayerProvider = bg.a.a(ExoPlayerComponents.getInstance());
            // The HTTP client is assigned first because the bandwidth estimator is built from it.
            // The estimator and the network monitor are then both inputs to the playback service
            // below.
            this.httpClientProvider = bg.a.a(HttpClientFactory.getInstance());
            this.bandwidthProvider = bg.a.a(BandwidthEstimator.create(this.httpClientProvider));
            this.networkMonitorProvider = bg.a.a(NetworkMonitorFactory.getInstance());
            // The ExoPlayer factory argument is wrapped here and cast to bg.c_2 when passed on,
            // which succeeds only if the wrapped value has that type.
            this.exoPlayerFactoryProvider = bg.c_2.a(exoPlayerFactory);
            // The playback service takes eight fields: context, scheduler, scope, track selector,
            // ExoPlayer components, bandwidth, network monitor and the ExoPlayer factory. It is
            // the field passed most often across all three components, so no line above this one
            // can depend on it.
            this.playbackServiceProvider = bg.a.a(PlaybackServiceFactory.create(
                    this.contextProvider,
                    this.schedulerProvider,
                    this.scopeProvider,
                    this.trackSelectorProvider,
                    this.exoPlayerProvider,
                    this.bandwidthProvider,
                    this.networkMonitorProvider,
                    (bg.c_2) this.exoPlayerFactoryProvider));
            // The playback engine is cast to bg.d_2 as the last input to PlaybackSourceFactory.
            // The resulting playbackSourceProvider is used by PlayerFactory and by
            // PlaybackSourceRegistry at the end of initialize.
            this.playbackEngineProvider = bg.a.a(PlaybackEngineFactory.getInstance());
            this.playbackSourceProvider = bg.a.a(PlaybackSourceFactory.create(this.settingsProvider, this.preferencesProvider, (bg.d_2) this.playbackEngineProvider));
            // The player session depends on the playback service, so it has to come after it.
            this.playerSessionProvider = bg.a.a(PlayerSessionFactory.create(this.scopeProvider, this.schedulerProvider, this.settingsProvider, this.playbackServiceProvider));
            this.defaultConfigProvider = bg.a.a(DefaultConfigProvider.getInstance());
            // This is a VR chain: renderer, then session factory, then controller. The controller
            // also takes audio focus and settings. The playlist level reuses the audio focus, VR
            // controller and VR session factory fields for VrPlaylistFactory.
            this.audioFocusProvider = bg.a.a(AudioFocusFactory.create(this.contextProvider, this.settingsProvider));
            this.vrRendererProvider = bg.a.a(VrRendererProvider.getInstance());
            this.vrSessionFactoryProvider = bg.a.a(VrSessionFactory.create(this.vrRendererProvider));
            this.vrControllerProvider = bg.a.a(VrControllerFactory.create(this.settingsProvider, this.audioFocusProvider, (bg.d_2) this.vrSessionFactoryProvider));
            // FactoryScopeFactory and ServiceFactory each take only the settings provider, and
            // both results feed PlayerFactory.
            this.factoryScopeProvider = bg.a.a(FactoryScopeFactory.create(this.settingsProvider));
            this.serviceProvider = bg.a.a(ServiceFactory.create(this.settingsProvider));
            // The event module contributes one provider. The network module contributes three:
            // controller, state and player settings. The state provider is also read by the
            // playlist's PlaylistApiFactory.
            this.playerServiceProvider = bg.a.a(PlayerServiceFactory.create(playerEventModule));
            this.controllerProvider = bg.a.a(ControllerProvider.create(playerNetworkModule));
            this.stateProvider = bg.a.a(StateProvider.create(playerNetworkModule));
            this.playerSettingsProvider = bg.a.a(SettingsProvider.create(playerNetworkModule));
            // The player is built from nineteen fields. The last of them, playerSettingsProvider,
            // is cast to bg.d_2. This assignment must follow every line that sets one of those
            // inputs.
            this.playerProvider = bg.a.a(PlayerFactory.create(
                    this.playerConfigProvider,
                    this.handlerProvider,
                    this.settingsProvider,
                    this.schedulerProvider,
                    this.preferencesProvider,
                    this.cacheProvider,
                    this.sessionProvider,
                    this.mediaRequestProvider,
                    this.playbackServiceProvider,
                    this.playbackSourceProvider,
                    this.playerSessionProvider,
                    this.defaultConfigProvider,
                    this.vrControllerProvider,
                    this.factoryScopeProvider,
                    this.serviceProvider,
                    this.playerServiceProvider,
                    this.controllerProvider,
                    this.stateProvider,
                    (bg.d_2) this.playerSettingsProvider));
            // The fields from here to the end are not inputs to the player. They are read by the
            // lower scopes: executorProvider by latency, live-state, playback-observer and
            // license-checker factories, and appContextProvider by AdaptiveFactory and
            // ManifestControllerFactory. playbackStateProvider is read by ScheduledSourceFactory
            // and SourceRequestFactory, and sharedPreferencesProvider by LicenseCheckerFactory.
            this.executorProvider = bg.a.a(ExecutorProvider.getInstance());
            this.appContextProvider = bg.a.a(ContextProvider.create(this.contextProvider));
            this.playbackStateProvider = bg.a.a(SchedulerProvider.getInstance());
            this.sharedPreferencesProvider = bg.a.a(PreferencesProvider.create(playerCoreModule, this.contextProvider));
            // The asset manager provider is read only by the source-level ManifestReaderFactory.
            // The registry built from the playback source provider is read by the source-level
            // SourceRegistry.
            this.assetManagerProvider = bg.a.a(AssetManagerProvider.create(playerCoreModule, this.contextProvider));
            this.sourceRegistryProvider = bg.a.a(PlaybackSourceRegistry.create(this.playbackSourceProvider));
        }
    }

    // Middle scope, created once per PlaylistConfig. It keeps a reference to its PlayerComponent
    // and combines that component's provider fields with its own. Its own fields are in turn read
    // directly by SourceComponent. Two playlists created from the same player get separate
    // PlaylistComponent instances and separate PlaylistStateModule objects, but share the
    // player-level fields.
    public static final class PlaylistComponent implements PlaylistBase {

        /**
         * Like the player-level slots, each field stays null until initialize reaches its
         * assignment, so the order of the lines in initialize is what keeps every factory input
         * non-null.
         */
        private jh.a playlistConfigProvider;
        private jh.a threadsProvider;
        private jh.a schedulerProvider;
        private jh.a playlistProvider;
        private jh.a repositoryProvider;
        private jh.a loaderProvider;
        private jh.a controllerProvider;
        private jh.a sourceProvider;
        private jh.a latencyProvider;
        private jh.a bufferProvider;
        private jh.a qualityProvider;
        private jh.a playlistStateProvider;
        private jh.a drmProvider;
        private jh.a sourceItemProvider;
        private jh.a playbackSessionProvider;
        private jh.a errorMapperProvider;
        private jh.a sessionProvider;
        private jh.a decoderProvider;
        private jh.a playbackSessionFactoryProvider;
        private jh.a adaptiveProvider;
        private jh.a statsProvider;
        private jh.a analyticsProvider;
        private jh.a remoteProvider;
        private jh.a eventBusProvider;
        private jh.a eventRelayProvider;
        private jh.a configSnapshotProvider;
        private jh.a scopedHandlerProvider;
        private jh.a scheduleProvider;
        private jh.a scheduleStoreProvider;
        private jh.a sourceFactoryProvider;
        private jh.a scheduledSourceProvider;
        private jh.a compositeLoaderProvider;
        private jh.a loaderControllerProvider;
        private jh.a loaderObserverProvider;
        private jh.a playbackObserverProvider;
        private jh.a cacheControllerProvider;
        private jh.a playlistServiceProvider;
        private jh.a vrPlaylistProvider;
        private jh.a adapterProvider;
        private jh.a licenseCheckerProvider;
        private jh.a playlistScopeProvider;
        private jh.a metadataProvider;
        private jh.a downloaderProvider;
        private jh.a sourceOptionsProvider;
        private jh.a sourceDrmProvider;
        private jh.a eventEmitterProvider;
        private jh.a sourceLoadProvider;
        private jh.a trackProvider;
        private jh.a transitionProvider;
        private jh.a mediaRequestDispatcherProvider;
        private jh.a mediaPlayerBridgeProvider;
        private jh.a subtitleControllerProvider;
        private jh.a playlistBufferProvider;
        private jh.a qualityControllerProvider;
        private jh.a playbackSessionObserverProvider;
        private jh.a advertisingProvider;
        private jh.a playbackProvider;
        private jh.a playlistOptionsProvider;
        private jh.a playlistSettingsProvider;
        private jh.a mediaProvider;
        private jh.a playlistApiProvider;
        private jh.a sourceDefaultsProvider;
        private jh.a timeSourceProvider;
        private jh.a manifestParserProvider;
        private jh.a manifestLoaderProvider;
        private jh.a configMergerProvider;

        /**
         * Same reference as this; passed to SourceComponentFactory so that sources read this
         * playlist's fields.
         */
        private final PlaylistComponent self = this;
        /**
         * The owning player scope. initialize dereferences it on its second statement, so it has
         * to be assigned before initialize runs.
         */
        private final PlayerComponent playerComponent;

        private PlaylistComponent(
                PlayerComponent playerComponent,
                PlaylistStateModule playlistStateModule,
                PlaylistConfig playlistConfig
        ) {
            // Must come before initialize. The threads provider in initialize reads
            // playerComponent.playerConfigProvider, and an unassigned reference would throw
            // NullPointerException there.
            this.playerComponent = playerComponent;
            initialize(playlistStateModule, playlistConfig);
        }

        /**
         * Returns a new factory holding both this playlist and its player. Sources built through
         * it read fields of both scopes, such as this playlist's scheduler and repository
         * providers.
         */
        @Override
        public SourceCore.Factory createSourceComponentFactory() {
            return new SourceComponentFactory(playerComponent, self);
        }

        /**
         * Calls get on the field built by PlaylistSessionFactory and casts the result to
         * PlayerApi; any other runtime type would throw ClassCastException here.
         */
        @Override
        public PlayerApi getPlaylistState() {
            return (PlayerApi) playlistProvider.get();
        }

        /**
         * Calls get on the field built by PlaylistApiFactory, which combines twenty-seven provider
         * fields. The getter is usable only because the constructor has already run initialize to
         * completion.
         */
        @Override
        public PlaylistApi getPlaylistController() {
            return (PlaylistApi) playlistApiProvider.get();
        }

        /**
         * Wires playlist-level fields in dependency order, reading player-level fields through
         * playerComponent. The scheduler built here, from the player scheduler and a threads
         * provider that combines player and playlist config, is taken by most later playlist
         * factories. SourceComponent also derives its per-source scheduler from it. Eight fields
         * built from playlistStateModule are assigned without bg.a.a, unlike all the others in
         * this method.
         */
        private void initialize(PlaylistStateModule playlistStateModule, PlaylistConfig playlistConfig) {
            this.playlistConfigProvider = bg.c_2.a(playlistConfig);
            // The threads provider needs both configs, and the playlist scheduler is built from it
            // plus the player scheduler. Both therefore come first.
            this.threadsProvider = bg.a.a(PlayerCoreProvider.create(playerComponent.playerConfigProvider, this.playlistConfigProvider));
            this.schedulerProvider = bg.a.a(ExecutorFactory.create(playerComponent.schedulerProvider, this.threadsProvider));
            // The playlist session comes before the repository, which takes it cast to bg.d_2. The
            // repository is an input to a large number of later playlist factories and to several
            // source-level factories.
            this.playlistProvider = bg.a.a(PlaylistSessionFactory.create(playerComponent.settingsProvider, this.schedulerProvider, this.playlistConfigProvider));
            this.repositoryProvider = bg.a.a(RepositoryFactory.create(this.schedulerProvider, (bg.d_2) this.playlistProvider));
            // LoaderFactory takes the player-level scheduler rather than this playlist's
            // scheduler, together with the playlist repository.
            this.loaderProvider = bg.a.a(LoaderFactory.create(playerComponent.schedulerProvider, this.repositoryProvider));
            // The playback controller mixes five player-level fields with the playlist repository
            // and loader. It is later passed to PlaylistTransitionFactory and PlaylistApiFactory.
            this.controllerProvider = bg.a.a(PlaybackControllerFactory.create(
                    playerComponent.settingsProvider,
                    playerComponent.contextProvider,
                    playerComponent.playerConfigProvider,
                    this.repositoryProvider,
                    playerComponent.trackSelectorProvider,
                    this.loaderProvider,
                    playerComponent.playbackServiceProvider));
            this.sourceProvider = bg.a.a(PlaylistRequestFactory.create(this.repositoryProvider));
            // The latency controller, latency buffer and quality fields must all be set before
            // LiveStateFactory below, which takes all three.
            this.latencyProvider = bg.a.a(LatencyController.create(
                    this.schedulerProvider,
                    playerComponent.playbackServiceProvider,
                    playerComponent.executorProvider,
                    playerComponent.scopeProvider,
                    playerComponent.playerConfigProvider));
            this.bufferProvider = bg.a.a(LatencyBufferFactory.getInstance());
            this.qualityProvider = bg.a.a(QualityFactory.getInstance());
            // Live state takes ten inputs. The result, playlistStateProvider, is read by
            // PlaybackSessionStore, DecoderProvider, RemoteFactory, the event bus and relay,
            // ScheduledSourceFactory, LoaderControllerFactory, PlaylistServiceFactory and
            // AdapterFactory.
            this.playlistStateProvider = bg.a.a(LiveStateFactory.create(
                    playerComponent.scopeProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    playerComponent.preferencesProvider,
                    this.sourceProvider,
                    playerComponent.playbackServiceProvider,
                    playerComponent.executorProvider,
                    this.latencyProvider,
                    this.bufferProvider,
                    this.qualityProvider));
            // The DRM provider is assigned here because SourceDrmFactory and AdapterFactory read
            // it later. Source items are built from player-level fields plus the playlist
            // scheduler.
            this.drmProvider = bg.a.a(DrmProvider.create(this.schedulerProvider, this.repositoryProvider, playerComponent.playbackServiceProvider));
            this.sourceItemProvider = bg.a.a(SourceItemFactory.create(playerComponent.scopeProvider, this.schedulerProvider, playerComponent.playerConfigProvider, playerComponent.settingsProvider));
            // The playback session store and the error mapper must both precede
            // SessionProviderFactory, which takes them. AdvertisingModule also reads both of them.
            this.playbackSessionProvider = bg.a.a(PlaybackSessionStore.create(this.schedulerProvider, this.repositoryProvider, this.playlistStateProvider));
            this.errorMapperProvider = bg.a.a(ErrorMapper.create(this.schedulerProvider));
            // The session provider takes eight fields from both scopes. DecoderProvider then
            // combines it with live state.
            this.sessionProvider = bg.a.a(SessionProviderFactory.create(
                    playerComponent.scopeProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    playerComponent.preferencesProvider,
                    playerComponent.playbackServiceProvider,
                    this.repositoryProvider,
                    this.playbackSessionProvider,
                    this.errorMapperProvider));
            // The decoder field feeds remote, event bus, scheduled source, adapter, event emitter
            // and transition factories, so it is placed before all of them.
            this.decoderProvider = bg.a.a(DecoderProvider.create(this.sessionProvider, this.playlistStateProvider));
            this.playbackSessionFactoryProvider = bg.a.a(PlaybackSessionFactory.create(this.schedulerProvider, playerComponent.settingsProvider, playerComponent.playbackServiceProvider));
            // AdaptiveFactory and StatsFactory take the same player-level track selector, track
            // selection and handler fields. Both results go to AdapterFactory.
            this.adaptiveProvider = bg.a.a(AdaptiveFactory.create(
                    playerComponent.settingsProvider,
                    playerComponent.appContextProvider,
                    this.repositoryProvider,
                    playerComponent.preferencesProvider,
                    playerComponent.playbackServiceProvider,
                    playerComponent.trackSelectorProvider,
                    playerComponent.trackSelectionProvider,
                    playerComponent.handlerProvider));
            this.statsProvider = bg.a.a(StatsFactory.create(
                    playerComponent.settingsProvider,
                    this.repositoryProvider,
                    playerComponent.preferencesProvider,
                    playerComponent.playbackServiceProvider,
                    playerComponent.trackSelectorProvider,
                    playerComponent.trackSelectionProvider,
                    playerComponent.handlerProvider));
            // The value built by ValueFactory from settings is read only by
            // LoaderControllerFactory.
            this.analyticsProvider = bg.a.a(ValueFactory.create(playerComponent.settingsProvider));
            // Remote, event bus and event relay come before CompositeLoaderFactory. The relay
            // takes the event bus, so the bus has to be assigned first.
            this.remoteProvider = bg.a.a(RemoteFactory.create(
                    playerComponent.settingsProvider,
                    this.playlistStateProvider,
                    this.schedulerProvider,
                    playerComponent.scopeProvider,
                    this.decoderProvider,
                    playerComponent.handlerProvider));
            this.eventBusProvider = bg.a.a(EventBusFactory.create(this.schedulerProvider, playerComponent.settingsProvider, this.playlistStateProvider, this.decoderProvider));
            this.eventRelayProvider = bg.a.a(EventRelayFactory.create(playerComponent.scopeProvider, this.playlistStateProvider, playerComponent.settingsProvider, this.eventBusProvider, this.schedulerProvider));
            // These four fields feed ScheduledSourceFactory. ScheduleFactory takes the scoped
            // handler, so the scoped handler is assigned before it.
            this.configSnapshotProvider = bg.a.a(ConfigSnapshotProvider.create(playerComponent.playerConfigProvider));
            this.scopedHandlerProvider = bg.a.a(ScopedHandlerFactory.create(playerComponent.scopeProvider));
            this.scheduleProvider = bg.a.a(ScheduleFactory.create(playerComponent.scopeProvider, playerComponent.settingsProvider, this.scopedHandlerProvider));
            this.scheduleStoreProvider = bg.a.a(ScheduleStoreFactory.getInstance());
            this.sourceFactoryProvider = bg.a.a(SourceFactoryProvider.create(this.schedulerProvider, playerComponent.scopeProvider, playerComponent.playerConfigProvider));
            // The scheduled source takes fourteen fields. Among them are the player-level
            // playbackStateProvider and playerServiceProvider, both of which the player component
            // assigns before any playlist can exist.
            this.scheduledSourceProvider = bg.a.a(ScheduledSourceFactory.create(
                    playerComponent.playbackStateProvider,
                    playerComponent.scopeProvider,
                    playerComponent.contextProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    playerComponent.playerConfigProvider,
                    this.configSnapshotProvider,
                    this.playlistStateProvider,
                    this.decoderProvider,
                    playerComponent.playerServiceProvider,
                    this.scopedHandlerProvider,
                    this.scheduleProvider,
                    this.scheduleStoreProvider,
                    this.sourceFactoryProvider));
            // The composite loader joins remote, event relay and scheduled source. The loader
            // controller then takes it, and the loader observer takes the controller, so these
            // three lines must stay in this order.
            this.compositeLoaderProvider = bg.a.a(CompositeLoaderFactory.create(
                    playerComponent.settingsProvider,
                    playerComponent.playerConfigProvider,
                    this.remoteProvider,
                    this.eventRelayProvider,
                    this.scheduledSourceProvider));
            this.loaderControllerProvider = bg.a.a(LoaderControllerFactory.create(
                    playerComponent.scopeProvider,
                    playerComponent.contextProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    playerComponent.playerConfigProvider,
                    this.playlistStateProvider,
                    this.analyticsProvider,
                    playerComponent.playerServiceProvider,
                    this.compositeLoaderProvider));
            this.loaderObserverProvider = bg.a.a(LoaderObserverFactory.create(playerComponent.scopeProvider, this.schedulerProvider, this.loaderControllerProvider));
            // The playback observer, cache controller, playlist service and VR playlist are all
            // inputs to AdapterFactory, so they come before it.
            this.playbackObserverProvider = bg.a.a(PlaybackObserverFactory.create(playerComponent.playbackServiceProvider, playerComponent.executorProvider));
            this.cacheControllerProvider = bg.a.a(CacheControllerFactory.create(playerComponent.cacheProvider, playerComponent.playbackServiceProvider, this.repositoryProvider));
            this.playlistServiceProvider = bg.a.a(PlaylistServiceFactory.create(this.playlistStateProvider));
            this.vrPlaylistProvider = bg.a.a(VrPlaylistFactory.create(
                    playerComponent.settingsProvider,
                    this.repositoryProvider,
                    playerComponent.audioFocusProvider,
                    playerComponent.vrControllerProvider,
                    playerComponent.vrSessionFactoryProvider));
            // The adapter takes nineteen fields from both scopes, all assigned above. Its result
            // is one of the inputs to PlaylistApiFactory.
            this.adapterProvider = bg.a.a(AdapterFactory.create(
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    playerComponent.preferencesProvider,
                    this.playlistStateProvider,
                    this.drmProvider,
                    this.sourceItemProvider,
                    this.decoderProvider,
                    this.playbackSessionFactoryProvider,
                    this.adaptiveProvider,
                    this.statsProvider,
                    this.loaderControllerProvider,
                    this.loaderObserverProvider,
                    this.playbackObserverProvider,
                    this.cacheControllerProvider,
                    this.playlistServiceProvider,
                    this.vrPlaylistProvider,
                    playerComponent.vrControllerProvider,
                    playerComponent.trackSelectorProvider,
                    playerComponent.playbackServiceProvider));
            // The license checker is the only playlist factory that takes licenseKeyProvider and
            // sharedPreferencesProvider from the player.
            this.licenseCheckerProvider = bg.a.a(LicenseCheckerFactory.create(
                    playerComponent.scopeProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    playerComponent.licenseKeyProvider,
                    playerComponent.preferencesProvider,
                    playerComponent.sharedPreferencesProvider,
                    playerComponent.scopeFactoryProvider,
                    playerComponent.executorProvider));
            this.playlistScopeProvider = bg.a.a(PlaylistScopeFactory.create(this.schedulerProvider, playerComponent.playbackServiceProvider, playerComponent.settingsProvider, this.repositoryProvider));
            this.metadataProvider = bg.a.a(MetadataProvider.create(this.schedulerProvider, playerComponent.settingsProvider, playerComponent.playbackServiceProvider));
            // Not wrapped with bg.a.a. The source options provider feeds SourceDrmFactory, whose
            // result is then taken by both the event emitter and source load factories.
            this.downloaderProvider = DownloaderProvider.create(playlistStateModule);
            this.sourceOptionsProvider = SourceOptionsProvider.create(playlistStateModule);
            this.sourceDrmProvider = bg.a.a(SourceDrmFactory.create(playerComponent.scopeProvider, this.schedulerProvider, this.drmProvider, this.sourceOptionsProvider));
            this.eventEmitterProvider = bg.a.a(PlayerEventEmitter.create(
                    playerComponent.scopeProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    this.decoderProvider,
                    this.downloaderProvider,
                    this.sourceDrmProvider));
            this.sourceLoadProvider = bg.a.a(SourceLoadFactory.create(
                    playerComponent.scopeProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    this.repositoryProvider,
                    playerComponent.playbackServiceProvider,
                    this.sourceDrmProvider));
            // Also taken directly from the module without bg.a.a. It has to precede
            // PlaylistTransitionFactory, which reads it along with the downloader provider.
            this.trackProvider = TrackProvider.create(playlistStateModule);
            this.transitionProvider = bg.a.a(PlaylistTransitionFactory.create(
                    this.schedulerProvider,
                    this.playlistProvider,
                    this.repositoryProvider,
                    playerComponent.settingsProvider,
                    this.controllerProvider,
                    this.trackProvider,
                    this.decoderProvider,
                    this.downloaderProvider));
            // The request dispatcher, player bridge, subtitle controller, playlist buffer, quality
            // controller and session observer are each built from fields already set. All six are
            // passed to PlaylistApiFactory.
            this.mediaRequestDispatcherProvider = bg.a.a(MediaRequestDispatcherFactory.create(this.repositoryProvider, playerComponent.mediaRequestProvider));
            this.mediaPlayerBridgeProvider = bg.a.a(MediaPlayerBridgeFactory.create(playerComponent.scopeProvider, this.schedulerProvider, playerComponent.exoPlayerProvider));
            this.subtitleControllerProvider = bg.a.a(SubtitleControllerFactory.create(
                    playerComponent.scopeProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    this.repositoryProvider,
                    playerComponent.playbackServiceProvider));
            this.playlistBufferProvider = bg.a.a(PlaylistBufferFactory.create(this.schedulerProvider, this.repositoryProvider, playerComponent.playbackServiceProvider));
            this.qualityControllerProvider = bg.a.a(QualityControllerFactory.create(
                    playerComponent.scopeProvider,
                    this.schedulerProvider,
                    this.repositoryProvider,
                    playerComponent.settingsProvider,
                    playerComponent.playbackServiceProvider));
            this.playbackSessionObserverProvider = bg.a.a(PlaybackSessionObserverFactory.create(this.schedulerProvider, playerComponent.scopeProvider, this.playbackSessionFactoryProvider));
            // The advertising module reuses the playback session store, error mapper and latency
            // controller assigned earlier.
            this.advertisingProvider = bg.a.a(AdvertisingModule.create(
                    this.schedulerProvider,
                    this.repositoryProvider,
                    playerComponent.scopeProvider,
                    this.playbackSessionProvider,
                    this.errorMapperProvider,
                    this.latencyProvider));
            // Four more fields come straight from playlistStateModule without bg.a.a. They are the
            // last inputs needed by PlaylistApiFactory.
            this.playbackProvider = PlaybackProvider.create(playlistStateModule);
            this.playlistOptionsProvider = PlaylistOptionsProvider.create(playlistStateModule);
            this.playlistSettingsProvider = PlaylistSettingsProvider.create(playlistStateModule);
            this.mediaProvider = MediaProvider.create(playlistStateModule);
            // The playlist API takes twenty-seven fields, including the player-level
            // stateProvider. It is placed after every playlist field it reads.
            this.playlistApiProvider = bg.a.a(PlaylistApiFactory.create(
                    this.playlistConfigProvider,
                    this.schedulerProvider,
                    playerComponent.settingsProvider,
                    this.playlistProvider,
                    this.repositoryProvider,
                    this.controllerProvider,
                    this.adapterProvider,
                    this.licenseCheckerProvider,
                    this.playlistScopeProvider,
                    this.metadataProvider,
                    this.eventEmitterProvider,
                    this.sourceLoadProvider,
                    this.transitionProvider,
                    this.mediaRequestDispatcherProvider,
                    this.mediaPlayerBridgeProvider,
                    this.subtitleControllerProvider,
                    this.playlistBufferProvider,
                    this.qualityControllerProvider,
                    this.playbackSessionObserverProvider,
                    this.sourceDrmProvider,
                    this.advertisingProvider,
                    playerComponent.stateProvider,
                    this.trackProvider,
                    this.playbackProvider,
                    this.playlistOptionsProvider,
                    this.playlistSettingsProvider,
                    this.mediaProvider));
            // The fields from here on are not inputs to the playlist API; the source scope reads
            // them. sourceDefaultsProvider goes to SourceStateFactory, and timeSourceProvider to
            // the segment loader, manifest controller and cue timer. manifestLoaderProvider goes
            // to the manifest controller, and configMergerProvider to BufferConfigFactory.
            this.sourceDefaultsProvider = SourceDefaultsProvider.create(playlistStateModule);
            this.timeSourceProvider = bg.a.a(TimeSourceFactory.getInstance());
            this.manifestParserProvider = bg.a.a(ManifestParserFactory.getInstance());
            // The manifest parser must be assigned first because the manifest loader is built from
            // it.
            this.manifestLoaderProvider = bg.a.a(ManifestLoaderFactory.create(this.manifestParserProvider));
            this.configMergerProvider = bg.a.a(ConfigMergerFactory.create(
                    playerComponent.defaultConfigProvider,
                    playerComponent.contextProvider,
                    playerComponent.preferencesProvider,
                    playerComponent.settingsProvider));
        }
    }

    // Factory bound to one PlayerComponent. Its private constructor means instances come only from
    // createPlaylistComponentFactory.
    public static final class PlaylistComponentFactory implements PlaylistBase.Factory {

        private final PlayerComponent playerComponent;

        private PlaylistComponentFactory(PlayerComponent playerComponent) {
            this.playerComponent = playerComponent;
        }

        /**
         * A null PlaylistConfig throws NullPointerException before construction. Each call creates
         * a new PlaylistStateModule, so state built from that module is not shared between
         * playlists, even those created by the same factory.
         */
        @Override
        public PlaylistBase createPlaylistComponent(PlaylistConfig playlistConfig) {
            Objects.requireNonNull(playlistConfig);
            return new PlaylistComponent(
                    playerComponent,
                    new PlaylistStateModule(),
                    playlistConfig
            );
        }
    }

    // Innermost scope, created once per source id and SourceConfig. It holds references to both
    // enclosing components and reads their fields directly. getSourceState returns the aggregate
    // that initialize builds last.
    public static final class SourceComponent implements SourceCore {

        private jh.a sourceIdProvider;
        private jh.a sessionIdProvider;
        private jh.a sourceSchedulerProvider;
        private jh.a sourceConfigProvider;
        private jh.a sessionManagerProvider;
        private jh.a sourceQueueProvider;
        private jh.a sourceEntryProvider;
        private jh.a bitrateFilterProvider;
        private jh.a sourceCacheProvider;
        private jh.a sourceAdaptiveProvider;
        private jh.a qualityFilterProvider;
        private jh.a sourceSessionProvider;
        private jh.a sourceStatsProvider;
        private jh.a trackFilterProvider;
        private jh.a trackSelectionStateProvider;
        private jh.a qualitySelectorProvider;
        private jh.a bufferSettingsProvider;
        private jh.a requestHeaderProvider;
        private jh.a sourceRequestProvider;
        private jh.a qualityObserverProvider;
        private jh.a mediaSourceBuilderProvider;
        private jh.a manifestCacheProvider;
        private jh.a manifestReaderProvider;
        private jh.a clockProvider;
        private jh.a timelineClockProvider;
        private jh.a timelineProvider;
        private jh.a segmentLoaderProvider;
        private jh.a dashModuleProvider;
        private jh.a dashParserProvider;
        private jh.a manifestControllerProvider;
        private jh.a stateBusProvider;
        private jh.a timelineStateProvider;
        private jh.a eventBusProvider;
        private jh.a playbackSourceProvider;
        private jh.a trackRegistryProvider;
        private jh.a sourceRegistryProvider;
        private jh.a bufferRegistryProvider;
        private jh.a qualityStateProvider;
        private jh.a playbackMetadataProvider;
        private jh.a sourceAudioProvider;
        private jh.a subtitleTrackProvider;
        private jh.a subtitleStateProvider;
        private jh.a cueTimerProvider;
        private jh.a cueParserProvider;
        private jh.a cueLoaderProvider;
        private jh.a cueControllerProvider;
        private jh.a sourceLoaderProvider;
        private jh.a configUpdaterProvider;
        private jh.a bufferConfigProvider;
        private jh.a requestInterceptorProvider;
        private jh.a requestObserverProvider;
        private jh.a qualityEventProvider;
        private jh.a qualitySwitchProvider;
        private jh.a audioSelectorProvider;
        private jh.a sessionObserverProvider;
        private jh.a sessionSelectorProvider;
        private jh.a sessionEventProvider;
        private jh.a trackObserverProvider;
        private jh.a trackStateObserverProvider;
        private jh.a trackSelectorBridgeProvider;
        private jh.a statsEventProvider;
        private jh.a sourceStateProvider;

        /**
         * Same reference as this. Nothing in the shown code passes it on.
         */
        private final SourceComponent self = this;
        private final PlayerComponent playerComponent;
        private final PlaylistComponent playlistComponent;

        /**
         * Both parent references are stored before initialize runs, because its early steps read
         * playlistComponent.schedulerProvider and playerComponent.settingsProvider.
         */
        private SourceComponent(
                PlayerComponent playerComponent,
                PlaylistComponent playlistComponent,
                String sourceId,
                SourceConfig sourceConfig
        ) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
            initialize(sourceId, sourceConfig);
        }

        /**
         * Calls get on the field built by SourceStateFactory and casts the result to
         * SourceStateApi; any other runtime type would throw ClassCastException here.
         */
        @Override
        public SourceStateApi getSourceState() {
            return (SourceStateApi) sourceStateProvider.get();
        }

        /**
         * Starts from the source id and config, then derives a session id and a per-source
         * scheduler. It builds filters, caches, request, manifest, timeline, subtitle, cue,
         * quality and track fields, and finishes with SourceStateFactory, which takes thirty
         * fields. As in the other components, each line may read only fields assigned above it,
         * whether in this scope or in either parent.
         */
        private void initialize(String sourceId, SourceConfig sourceConfig) {
            // The session id is built from the source id. The source scheduler is then built from
            // the playlist scheduler plus that session id, so these three steps must stay in this
            // order.
            this.sourceIdProvider = bg.c_2.a(sourceId);
            this.sessionIdProvider = bg.a.a(SessionIdFactory.create(this.sourceIdProvider));
            this.sourceSchedulerProvider = bg.a.a(SourceBuilder.create(playlistComponent.schedulerProvider, this.sessionIdProvider));
            this.sourceConfigProvider = bg.c_2.a(sourceConfig);
            // The session manager combines this source's config with the player settings. It is an
            // input to a large share of the source-level factories that follow.
            this.sessionManagerProvider = bg.a.a(SessionManagerProvider.create(this.sourceConfigProvider, playerComponent.settingsProvider));
            // The source queue and source entry each use the per-source scheduler and the session
            // manager. The entry also takes the playlist repository.
            this.sourceQueueProvider = bg.a.a(SourceQueueFactory.create(playerComponent.scopeProvider, this.sourceSchedulerProvider, this.sessionManagerProvider));
            this.sourceEntryProvider = bg.a.a(SourceEntryFactory.create(this.sourceIdProvider, this.sessionManagerProvider, this.sourceSchedulerProvider, playlistComponent.repositoryProvider));
            // The bitrate filter and source cache are both inputs to SourceAdaptiveFactory and
            // SourceStatsFactory, so they are assigned first.
            this.bitrateFilterProvider = bg.a.a(BitrateFilterFactory.create(playerComponent.preferencesProvider));
            this.sourceCacheProvider = bg.a.a(SourceCacheFactory.create(playerComponent.contextProvider, this.sessionManagerProvider));
            this.sourceAdaptiveProvider = bg.a.a(SourceAdaptiveFactory.create(this.sourceIdProvider, playlistComponent.repositoryProvider, this.bitrateFilterProvider, this.sourceCacheProvider));
            // The quality filter feeds SourceSessionFactory, which also reads the player config
            // and the playlist repository.
            this.qualityFilterProvider = bg.a.a(QualityFilterFactory.getInstance());
            this.sourceSessionProvider = bg.a.a(SourceSessionFactory.create(playerComponent.playerConfigProvider, this.sourceIdProvider, playlistComponent.repositoryProvider, this.qualityFilterProvider));
            this.sourceStatsProvider = bg.a.a(SourceStatsFactory.create(this.sourceIdProvider, playlistComponent.repositoryProvider, this.bitrateFilterProvider, this.sourceCacheProvider));
            this.trackFilterProvider = bg.a.a(TrackFilterFactory.getInstance());
            // Track selection state combines source stats, source cache and the track filter.
            // QualitySelectorFactory then takes it cast to bg.d_2.
            this.trackSelectionStateProvider = bg.a.a(TrackSelectionStateFactory.create(
                    this.sourceIdProvider,
                    playlistComponent.repositoryProvider,
                    this.sourceStatsProvider,
                    this.sourceCacheProvider,
                    this.trackFilterProvider));
            // The quality selector needs the adaptive, session, track selection state and session
            // manager fields. It is reused by MediaSourceBuilderFactory and QualitySwitchFactory.
            this.qualitySelectorProvider = bg.a.a(QualitySelectorFactory.create(
                    this.sourceIdProvider,
                    this.sourceSchedulerProvider,
                    this.sourceAdaptiveProvider,
                    this.sourceSessionProvider,
                    (bg.d_2) this.trackSelectionStateProvider,
                    this.sessionManagerProvider));
            // Buffer settings come from player preferences. They are passed cast to bg.d_2 into
            // RequestHeaderFactory, and the header field then feeds SourceRequestFactory.
            this.bufferSettingsProvider = bg.a.a(BufferSettingsFactory.create(playerComponent.preferencesProvider));
            this.requestHeaderProvider = bg.a.a(RequestHeaderFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider, (bg.d_2) this.bufferSettingsProvider));
            this.sourceRequestProvider = bg.a.a(SourceRequestFactory.create(
                    this.sourceIdProvider,
                    this.sourceSchedulerProvider,
                    playerComponent.scopeProvider,
                    this.requestHeaderProvider,
                    playerComponent.playbackServiceProvider,
                    this.sessionManagerProvider,
                    playerComponent.playbackStateProvider));
            this.qualityObserverProvider = bg.a.a(QualityObserverFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider, this.trackFilterProvider));
            // The media source builder takes ten fields, including the source entry, quality
            // selector, source request and quality observer assigned just above. Its result feeds
            // PlaybackMetadataFactory and SourceStateFactory.
            this.mediaSourceBuilderProvider = bg.a.a(MediaSourceBuilderFactory.create(
                    this.sourceIdProvider,
                    playerComponent.scopeProvider,
                    this.sourceSchedulerProvider,
                    playerComponent.playbackServiceProvider,
                    this.sourceEntryProvider,
                    this.qualitySelectorProvider,
                    this.sourceRequestProvider,
                    this.qualityObserverProvider,
                    playerComponent.trackSelectorProvider,
                    this.sessionManagerProvider));
            // The manifest reader uses the player asset manager and scope. The timeline combines
            // that reader with a timeline clock built from ClockProvider, passed cast to bg.d_2,
            // and with the source cache.
            this.manifestCacheProvider = bg.a.a(ManifestCacheFactory.getInstance());
            this.manifestReaderProvider = bg.a.a(ManifestReaderFactory.create(playerComponent.assetManagerProvider, playerComponent.scopeProvider));
            this.clockProvider = bg.a.a(ClockProvider.getInstance());
            this.timelineClockProvider = bg.a.a(TimelineClockFactory.create(this.clockProvider));
            this.timelineProvider = bg.a.a(TimelineFactory.create(this.manifestReaderProvider, (bg.d_2) this.timelineClockProvider, this.sourceCacheProvider));
            // The segment loader takes the playlist-level time source, which the playlist assigns
            // after its API, so it is already set by the time any source exists.
            this.segmentLoaderProvider = bg.a.a(SegmentLoaderFactory.create(
                    playerComponent.scopeProvider,
                    this.manifestReaderProvider,
                    this.sourceCacheProvider,
                    playlistComponent.timeSourceProvider));
            // The DASH module feeds the DASH parser and, later, SourceRegistry, so it is assigned
            // before both.
            this.dashModuleProvider = bg.a.a(DashModuleProvider.getInstance());
            this.dashParserProvider = bg.a.a(DashParserFactory.create(this.dashModuleProvider));
            // The manifest controller takes fifteen fields from all three scopes. Among them are
            // the playlist's manifest loader and time source and the player's appContextProvider.
            this.manifestControllerProvider = bg.a.a(ManifestControllerFactory.create(
                    this.sourceIdProvider,
                    playerComponent.scopeProvider,
                    this.sourceSchedulerProvider,
                    this.sessionManagerProvider,
                    playlistComponent.repositoryProvider,
                    playerComponent.playerConfigProvider,
                    playerComponent.playbackServiceProvider,
                    playerComponent.appContextProvider,
                    this.sourceCacheProvider,
                    this.manifestCacheProvider,
                    this.timelineProvider,
                    this.segmentLoaderProvider,
                    playlistComponent.manifestLoaderProvider,
                    playlistComponent.timeSourceProvider,
                    this.dashParserProvider));
            // The state bus, timeline state and event bus are combined into the playback source,
            // with the event bus cast to bg.d_2. The state bus is reused by SubtitleStateFactory,
            // the timeline state by CueControllerFactory, and the event bus by
            // SubtitleTrackFactory.
            this.stateBusProvider = bg.a.a(StateBusProvider.getInstance());
            this.timelineStateProvider = bg.a.a(TimelineProvider.getInstance());
            this.eventBusProvider = bg.a.a(EventBusProvider.getInstance());
            this.playbackSourceProvider = bg.a.a(PlaybackSourceProvider.create(this.stateBusProvider, this.timelineStateProvider, (bg.d_2) this.eventBusProvider));
            // The track, source and buffer registries and the quality state must all precede
            // PlaybackMetadataFactory, which takes all four. SourceRegistry is the one
            // source-level consumer of the player's sourceRegistryProvider.
            this.trackRegistryProvider = bg.a.a(TrackRegistry.create(playerComponent.contextProvider, playerComponent.preferencesProvider, playerComponent.networkMonitorProvider));
            this.sourceRegistryProvider = bg.a.a(SourceRegistry.create(
                    playerComponent.preferencesProvider,
                    playerComponent.sourceRegistryProvider,
                    this.bufferSettingsProvider,
                    this.dashModuleProvider,
                    this.sessionManagerProvider));
            this.bufferRegistryProvider = bg.a.a(BufferRegistry.create(this.sourceCacheProvider, playerComponent.playbackServiceProvider));
            this.qualityStateProvider = bg.a.a(QualityStateFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider, this.sessionManagerProvider));
            this.playbackMetadataProvider = bg.a.a(PlaybackMetadataFactory.create(
                    this.sourceIdProvider,
                    playerComponent.playerConfigProvider,
                    playerComponent.handlerProvider,
                    playlistComponent.repositoryProvider,
                    this.mediaSourceBuilderProvider,
                    this.trackRegistryProvider,
                    this.sourceRegistryProvider,
                    this.bufferRegistryProvider,
                    this.qualityStateProvider));
            // Source audio, subtitle track and subtitle state are per-source fields that feed
            // SourceStateFactory directly.
            this.sourceAudioProvider = bg.a.a(SourceAudioFactory.create(playerComponent.scopeProvider, this.sourceSchedulerProvider, this.sessionManagerProvider));
            this.subtitleTrackProvider = bg.a.a(SubtitleTrackFactory.create(
                    playerComponent.scopeProvider,
                    this.sourceIdProvider,
                    this.sourceSchedulerProvider,
                    this.sessionManagerProvider,
                    playerComponent.playbackServiceProvider,
                    this.eventBusProvider));
            this.subtitleStateProvider = bg.a.a(SubtitleStateFactory.create(
                    this.sourceIdProvider,
                    playerComponent.scopeProvider,
                    this.sourceSchedulerProvider,
                    this.sessionManagerProvider,
                    playerComponent.playbackServiceProvider,
                    this.stateBusProvider));
            // The cue chain runs in order: timer from the playlist time source, then parser, then
            // loader, then controller. The loader takes the parser cast to bg.d_2.
            this.cueTimerProvider = bg.a.a(CueTimerFactory.create(playlistComponent.timeSourceProvider));
            this.cueParserProvider = bg.a.a(CueParserFactory.getInstance());
            this.cueLoaderProvider = bg.a.a(CueLoaderFactory.create(this.cueTimerProvider, (bg.d_2) this.cueParserProvider));
            this.cueControllerProvider = bg.a.a(CueControllerFactory.create(
                    this.sourceIdProvider,
                    playerComponent.scopeProvider,
                    this.sourceSchedulerProvider,
                    this.sessionManagerProvider,
                    playerComponent.playbackServiceProvider,
                    this.timelineStateProvider,
                    this.cueLoaderProvider,
                    this.sourceCacheProvider));
            // The source loader and config updater both depend on the session manager and the
            // playback service.
            this.sourceLoaderProvider = bg.a.a(SourceLoader.create(this.sourceIdProvider, this.sourceSchedulerProvider, this.sessionManagerProvider, playerComponent.playbackServiceProvider));
            this.configUpdaterProvider = bg.a.a(SourceConfigUpdaterFactory.create(
                    this.sourceIdProvider,
                    playerComponent.scopeProvider,
                    this.sourceSchedulerProvider,
                    this.sessionManagerProvider,
                    playerComponent.playbackServiceProvider));
            // Buffer config reads the playlist-level scheduler rather than the per-source one,
            // together with the playlist's config merger.
            this.bufferConfigProvider = bg.a.a(BufferConfigFactory.create(
                    this.sourceIdProvider,
                    playerComponent.playerConfigProvider,
                    playlistComponent.schedulerProvider,
                    playlistComponent.repositoryProvider,
                    playlistComponent.configMergerProvider,
                    this.sessionManagerProvider));
            // The request interceptor uses the player's ExoPlayer components field. It is passed
            // cast to bg.d_2 into RequestObserverFactory.
            this.requestInterceptorProvider = bg.a.a(RequestInterceptorFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider, playerComponent.exoPlayerProvider));
            this.requestObserverProvider = bg.a.a(RequestObserverFactory.create(this.sourceSchedulerProvider, (bg.d_2) this.requestInterceptorProvider));
            // The quality switch reuses the quality selector built earlier. The audio and session
            // selectors take the player track selector.
            this.qualityEventProvider = bg.a.a(QualityEventFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider));
            this.qualitySwitchProvider = bg.a.a(QualitySwitchFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider, this.qualitySelectorProvider, playerComponent.playbackServiceProvider));
            this.audioSelectorProvider = bg.a.a(AudioSelectorFactory.create(this.sourceSchedulerProvider, this.sessionManagerProvider, playerComponent.trackSelectorProvider, playerComponent.scopeProvider));
            // These observer and event fields each take the per-source scheduler plus the scope,
            // and most of them also take the session manager. All of them are inputs to
            // SourceStateFactory.
            this.sessionObserverProvider = bg.a.a(SessionObserverFactory.create(playerComponent.scopeProvider, this.sourceSchedulerProvider, this.sessionManagerProvider));
            this.sessionSelectorProvider = bg.a.a(SessionSelectorFactory.create(this.sourceSchedulerProvider, this.sessionManagerProvider, playerComponent.trackSelectorProvider, playerComponent.scopeProvider));
            this.sessionEventProvider = bg.a.a(SessionEventFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider, playerComponent.scopeProvider));
            this.trackObserverProvider = bg.a.a(TrackObserverFactory.create(playerComponent.scopeProvider, this.sourceSchedulerProvider, this.sessionManagerProvider));
            this.trackStateObserverProvider = bg.a.a(TrackStateObserverFactory.create(playerComponent.scopeProvider, this.sourceSchedulerProvider, this.sessionManagerProvider));
            this.trackSelectorBridgeProvider = bg.a.a(TrackSelectorBridgeFactory.create(this.sourceSchedulerProvider, playerComponent.trackSelectorProvider, playerComponent.scopeProvider));
            this.statsEventProvider = bg.a.a(StatsEventFactory.create(this.sourceIdProvider, this.sourceSchedulerProvider, playerComponent.scopeProvider));
            // Built last because it takes thirty fields, including the playlist's
            // sourceDefaultsProvider. getSourceState relies on this field being set, which holds
            // once the constructor has returned.
            this.sourceStateProvider = bg.a.a(SourceStateFactory.create(
                    playerComponent.playbackServiceProvider,
                    this.sourceSchedulerProvider,
                    playlistComponent.sourceDefaultsProvider,
                    this.sourceQueueProvider,
                    this.mediaSourceBuilderProvider,
                    this.manifestControllerProvider,
                    this.playbackSourceProvider,
                    this.playbackMetadataProvider,
                    this.sourceAudioProvider,
                    this.subtitleTrackProvider,
                    this.subtitleStateProvider,
                    this.cueControllerProvider,
                    this.sourceLoaderProvider,
                    this.configUpdaterProvider,
                    this.bufferConfigProvider,
                    this.bufferSettingsProvider,
                    this.requestObserverProvider,
                    this.qualityStateProvider,
                    this.qualityEventProvider,
                    this.qualitySwitchProvider,
                    this.audioSelectorProvider,
                    this.sessionObserverProvider,
                    this.sessionSelectorProvider,
                    this.sessionEventProvider,
                    this.trackFilterProvider,
                    this.trackObserverProvider,
                    this.trackStateObserverProvider,
                    this.trackSelectorBridgeProvider,
                    this.statsEventProvider,
                    this.sourceCacheProvider));
        }
    }

    // Factory bound to one player and one playlist. Its private constructor means instances come
    // only from createSourceComponentFactory.
    public static final class SourceComponentFactory implements SourceCore.Factory {

        private final PlayerComponent playerComponent;
        private final PlaylistComponent playlistComponent;

        private SourceComponentFactory(
                PlayerComponent playerComponent,
                PlaylistComponent playlistComponent
        ) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
        }

        /**
         * A null source id or config throws NullPointerException before any source field is built.
         * Otherwise each call returns a new SourceComponent sharing this factory's player and
         * playlist components.
         */
        @Override
        public SourceCore createSourceComponent(
                String sourceId,
                SourceConfig sourceConfig
        ) {
            Objects.requireNonNull(sourceId);
            Objects.requireNonNull(sourceConfig);
            return new SourceComponent(
                    playerComponent,
                    playlistComponent,
                    sourceId,
                    sourceConfig
            );
        }
    }

    // Public entry point for the whole graph. It returns a new stateless builder on each call, and
    // PlayerGraph itself stores nothing.
    public static PlayerCore.Factory createGraphBuilder() {
        return new PlayerGraphBuilder();
    }
}
