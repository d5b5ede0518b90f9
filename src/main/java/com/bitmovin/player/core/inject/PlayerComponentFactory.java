/*
 * Builds a three-level graph of providers: a root level made from a Context, PlayerConfig,
 * LicenseKeyHolder and AnalyticsSettings, a playlist level made from a PlaylistConfig, and a
 * source level made from a source id and SourceEvents. Control enters through createPlayerBuilder,
 * whose builder constructs PlayerComponentImpl; the root hands out playlist builders, and each
 * playlist component hands out source builders. Each level's initialize method assigns its
 * provider fields in dependency order and reads the parent levels' fields directly through stored
 * parent references. The state shared downward is those parent fields, including the chain
 * storeProvider to playlistStoreProvider to sourceStoreProvider. Results leave through getPlayer,
 * playerApi, playlistService and sourceService, each calling get() on one provider and casting the
 * value.
 */
package com.bitmovin.player.core.inject;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.adaptive.AdaptiveConfigFactory;
import com.bitmovin.player.core.adaptive.AdaptiveEventsFactory;
import com.bitmovin.player.core.adaptive.AdaptiveLoaderFactory;
import com.bitmovin.player.core.adaptive.AdaptivePlaybackFactory;
import com.bitmovin.player.core.adaptive.AdaptiveStateFactory;
import com.bitmovin.player.core.adaptive.AdaptiveTrackFactory;
import com.bitmovin.player.core.ads.AdConfigFactory;
import com.bitmovin.player.core.ads.AdEventHandlerFactory;
import com.bitmovin.player.core.ads.AdManagerFactory;
import com.bitmovin.player.core.ads.SessionFactory;
import com.bitmovin.player.core.advertising.AdLoaderFactory;
import com.bitmovin.player.core.advertising.AdPlayerFactory;
import com.bitmovin.player.core.analytics.AnalyticsCollectorFactory;
import com.bitmovin.player.core.analytics.AnalyticsSettings;
import com.bitmovin.player.core.analytics.TimeProviderFactory;
import com.bitmovin.player.core.audio.AudioControllerFactory;
import com.bitmovin.player.core.audio.AudioEventsFactory;
import com.bitmovin.player.core.audio.AudioLoaderFactory;
import com.bitmovin.player.core.audio.AudioPlaybackFactory;
import com.bitmovin.player.core.audio.AudioStateFactory;
import com.bitmovin.player.core.audio.AudioTrackFactory;
import com.bitmovin.player.core.audio.AudioTrackListFactory;
import com.bitmovin.player.core.buffer.BufferConfigFactory;
import com.bitmovin.player.core.buffer.BufferControllerFactory;
import com.bitmovin.player.core.buffer.BufferSettingsFactory;
import com.bitmovin.player.core.buffer.BufferStorageFactory;
import com.bitmovin.player.core.buffering.BufferLevelFactory;
import com.bitmovin.player.core.decoder.DecoderListFactory;
import com.bitmovin.player.core.decoder.DecoderSelectorFactory;
import com.bitmovin.player.core.download.DownloadTrackerFactory;
import com.bitmovin.player.core.event.EventEmitterFactory;
import com.bitmovin.player.core.event.SourceEvents;
import com.bitmovin.player.core.event.ThreadHandlerFactory;
import com.bitmovin.player.core.extension.ExtensionHostFactory;
import com.bitmovin.player.core.extension.ExtensionLoaderFactory;
import com.bitmovin.player.core.extension.ExtensionManagerFactory;
import com.bitmovin.player.core.extension.ExtensionRegistryFactory;
import com.bitmovin.player.core.ima.SourceFactoryProvider;
import com.bitmovin.player.core.extractor.ExtractorOptionsFactory;
import com.bitmovin.player.core.extractor.ExtractorSetFactory;
import com.bitmovin.player.core.hls.HlsConfigFactory;
import com.bitmovin.player.core.hls.HlsParserFactory;
import com.bitmovin.player.core.hls.HlsReporterFactory;
import com.bitmovin.player.core.hls.HlsSourceFactory;
import com.bitmovin.player.core.playback.AdvertisingModule;
import com.bitmovin.player.core.internal.DeviceCapabilitiesFactory;
import com.bitmovin.player.core.internal.HttpClientFactory;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.playback.MetadataProvider;
import com.bitmovin.player.core.internal.PlaybackApiFactory;
import com.bitmovin.player.core.playback.PlaybackControllerFactory;
import com.bitmovin.player.core.internal.PlaybackModeFactory;
import com.bitmovin.player.core.internal.PlaybackPositionStoreFactory;
import com.bitmovin.player.core.playback.PlayerApi;
import com.bitmovin.player.core.internal.PlayerApiFactory;
import com.bitmovin.player.core.internal.PlayerFactory;
import com.bitmovin.player.core.internal.PlayerSessionFactory;
import com.bitmovin.player.core.internal.PlaylistControllerFactory;
import com.bitmovin.player.core.internal.PlaylistItemFactory;
import com.bitmovin.player.core.internal.PlaylistService;
import com.bitmovin.player.core.internal.PlaylistServiceFactory;
import com.bitmovin.player.core.internal.PlaylistTransitionFactory;
import com.bitmovin.player.core.playback.SessionProviderFactory;
import com.bitmovin.player.core.internal.SourceEntryFactory;
import com.bitmovin.player.core.internal.SourceRegistryFactory;
import com.bitmovin.player.core.internal.SourceService;
import com.bitmovin.player.core.licensing.LicenseCheckerFactory;
import com.bitmovin.player.core.manifest.ManifestCacheFactory;
import com.bitmovin.player.core.manifest.ManifestControllerFactory;
import com.bitmovin.player.core.manifest.ManifestEventsFactory;
import com.bitmovin.player.core.manifest.ManifestLoaderFactory;
import com.bitmovin.player.core.manifest.ManifestParserFactory;
import com.bitmovin.player.core.manifest.ManifestStateFactory;
import com.bitmovin.player.core.manifest.ManifestTracksFactory;
import com.bitmovin.player.core.manifest.ManifestUpdateFactory;
import com.bitmovin.player.core.media.MediaCapabilitiesFactory;
import com.bitmovin.player.core.media.MediaControllerFactory;
import com.bitmovin.player.core.media.MediaItemFactory;
import com.bitmovin.player.core.cast.MediaSourceFactory;
import com.bitmovin.player.core.metadata.MetadataDecoderFactory;
import com.bitmovin.player.core.metadata.MetadataHandlerFactory;
import com.bitmovin.player.core.metadata.MetadataParserFactory;
import com.bitmovin.player.core.metadata.MetadataStoreFactory;
import com.bitmovin.player.core.module.AssetManagerProvider;
import com.bitmovin.player.core.modules.CastContextProvider;
import com.bitmovin.player.core.modules.ClockProvider;
import com.bitmovin.player.core.modules.ConfigProvider;
import com.bitmovin.player.core.modules.DashModuleProvider;
import com.bitmovin.player.core.modules.DecoderProvider;
import com.bitmovin.player.core.modules.EventBusProvider2;
import com.bitmovin.player.core.modules.ExoCacheProvider;
import com.bitmovin.player.core.module.HandlerProvider;
import com.bitmovin.player.core.modules.LooperProvider;
import com.bitmovin.player.core.module.MainHandlerProvider;
import com.bitmovin.player.core.modules.PlaybackSourceProvider;
import com.bitmovin.player.core.modules.PlayerCoreModule;
import com.bitmovin.player.core.modules.PlayerCoreProvider;
import com.bitmovin.player.core.module.PlayerEventBusProvider;
import com.bitmovin.player.core.modules.PlayerEventModule;
import com.bitmovin.player.core.modules.PreferencesProvider;
import com.bitmovin.player.core.module.RendererListProvider;
import com.bitmovin.player.core.module.ScopeFactory;
import com.bitmovin.player.core.modules.SessionManagerProvider;
import com.bitmovin.player.core.modules.TimelineProvider;
import com.bitmovin.player.core.modules.VrRendererProvider;
import com.bitmovin.player.core.network.BandwidthEstimateFactory;
import com.bitmovin.player.core.network.BandwidthMeterFactory;
import com.bitmovin.player.core.network.BandwidthStatsFactory;
import com.bitmovin.player.core.network.MediaRequestFactory;
import com.bitmovin.player.core.network.MediaRequestHandlerFactory;
import com.bitmovin.player.core.network.NetworkDataSourceFactory;
import com.bitmovin.player.core.network.RequestHandlerFactory;
import com.bitmovin.player.core.network.SourceRequestFactory;
import com.bitmovin.player.core.offline.OfflineContentFactory;
import com.bitmovin.player.core.playback.CastMediaLoaderFactory;
import com.bitmovin.player.core.playback.CastPlaybackFactory;
import com.bitmovin.player.core.playback.CastPlayerFactory;
import com.bitmovin.player.core.playback.CastSessionFactory;
import com.bitmovin.player.core.playback.CastSourceFactory;
import com.bitmovin.player.core.playback.PlaybackEngineFactory;
import com.bitmovin.player.core.playback.PlaybackEventsFactory;
import com.bitmovin.player.core.playback.PlaybackSchedulerFactory;
import com.bitmovin.player.core.playback.PlaybackServiceFactory;
import com.bitmovin.player.core.playback.PlaybackSpeedFactory;
import com.bitmovin.player.core.playback.PlaybackStateFactory;
import com.bitmovin.player.core.playback.PlaybackSyncFactory;
import com.bitmovin.player.core.playback.PlaybackTimerFactory;
import com.bitmovin.player.core.playback.PlaybackVolumeFactory;
import com.bitmovin.player.core.player.PlayerImplFactory;
import com.bitmovin.player.core.quality.QualityControllerFactory;
import com.bitmovin.player.core.quality.QualityListFactory;
import com.bitmovin.player.core.quality.QualitySelectorFactory;
import com.bitmovin.player.core.remote.RemoteControlFactory;
import com.bitmovin.player.core.remote.RemoteMessageParserFactory;
import com.bitmovin.player.core.remoting.RemoteSessionFactory;
import com.bitmovin.player.core.remoting.RemoteSourceFactory;
import com.bitmovin.player.core.resource.ResourceCacheFactory;
import com.bitmovin.player.core.resource.ResourceLoaderFactory;
import com.bitmovin.player.core.resource.ResourceTrackerFactory;
import com.bitmovin.player.core.scheduling.ScheduleFactory;
import com.bitmovin.player.core.latency.DrmProvider;
import com.bitmovin.player.core.latency.ErrorMapper;
import com.bitmovin.player.core.source.SourceConfigFactory;
import com.bitmovin.player.core.source.SourceErrorHandlerFactory;
import com.bitmovin.player.core.source.SourceEventRelayFactory;
import com.bitmovin.player.core.latency.SourceItemFactory;
import com.bitmovin.player.core.latency.SourceLoader;
import com.bitmovin.player.core.source.SourceLoadingFactory;
import com.bitmovin.player.core.source.SourceManagerFactory;
import com.bitmovin.player.core.source.SourceMapperFactory;
import com.bitmovin.player.core.source.SourcePositionFactory;
import com.bitmovin.player.core.source.SourceSwitcherFactory;
import com.bitmovin.player.core.source.SourceValidatorFactory;
import com.bitmovin.player.core.state.PlaylistStoreFactory;
import com.bitmovin.player.core.state.ReducerFactory;
import com.bitmovin.player.core.state.SourceReducerFactory;
import com.bitmovin.player.core.state.SourceStoreFactory;
import com.bitmovin.player.core.state.StoreFactory;
import com.bitmovin.player.core.stats.PlaybackStatsFactory;
import com.bitmovin.player.core.stats.SourceStatsFactory;
import com.bitmovin.player.core.stats.StatsCollectorFactory;
import com.bitmovin.player.core.storage.LocalStorageFactory;
import com.bitmovin.player.core.storage.SourceStorageFactory;
import com.bitmovin.player.core.subtitle.SubtitleParserFactory;
import com.bitmovin.player.core.text.TextPlaybackFactory;
import com.bitmovin.player.core.text.TextStateFactory;
import com.bitmovin.player.core.text.TextTrackFactory;
import com.bitmovin.player.core.text.TextTrackListFactory;
import com.bitmovin.player.core.track.SourceTrackFactory;
import com.bitmovin.player.core.track.TrackManagerFactory;
import com.bitmovin.player.core.track.TrackSelectorFactory;
import com.bitmovin.player.core.util.CastOptionsFactory;
import com.bitmovin.player.core.util.ConnectivityMonitorFactory;
import com.bitmovin.player.core.util.ErrorReporterFactory;
import com.bitmovin.player.core.util.IdGeneratorFactory;
import com.bitmovin.player.core.validation.LicenseValidatorFactory;
import com.bitmovin.player.core.video.VideoEventsFactory;
import com.bitmovin.player.core.video.VideoLoaderFactory;
import com.bitmovin.player.core.video.VideoPlaybackFactory;
import com.bitmovin.player.core.video.VideoQualityFactory;
import com.bitmovin.player.core.video.VideoRendererFactory;
import com.bitmovin.player.core.video.VideoTrackFactory;
import com.bitmovin.player.core.view.RenderTimerFactory;
import com.bitmovin.player.core.view.ViewControllerFactory;
import com.bitmovin.player.core.view.ViewEventsFactory;
import com.bitmovin.player.core.view.ViewStateFactory;
import com.bitmovin.player.core.vr.VrControllerFactory;
import com.bitmovin.player.core.vr.VrSourceFactory;

import java.util.Objects;

/**
 * Wires the player, playlist and source scoped dependency graphs.
 */
public final class PlayerComponentFactory {

    /**
     * Entry point of the whole graph. Each call returns a new, stateless builder, so two calls
     * share nothing, and every root component comes from a separate create call.
     */
    public static PlayerComponent.PlayerComponentBuilder createPlayerBuilder() {
        return new PlayerComponentBuilderImpl();
    }

    /**
     * Holds no fields, so one instance can be reused for several create calls. Its constructor is
     * private, and in the code shown only createPlayerBuilder instantiates it.
     */
    public static final class PlayerComponentBuilderImpl implements PlayerComponent.PlayerComponentBuilder {
        private PlayerComponentBuilderImpl() {
        }

        /**
         * All four arguments are checked before anything is constructed, so a null argument throws
         * NullPointerException and leaves no half-built component behind.
         */
        @Override
        public PlayerComponent create(Context context, PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder, AnalyticsSettings analyticsSettings) {
            Objects.requireNonNull(context);
            Objects.requireNonNull(playerConfig);
            Objects.requireNonNull(licenseKeyHolder);
            Objects.requireNonNull(analyticsSettings);
            // Creates a new PlayerCoreModule and PlayerEventModule for every root component. Two
            // create calls therefore produce two independent graphs that share neither module
            // instances nor providers.
            return new PlayerComponentImpl(new PlayerCoreModule(), new PlayerEventModule(), context, playerConfig, licenseKeyHolder, analyticsSettings);
        }
    }

    /**
     * Root scope of the graph. Its provider fields are private but are read directly by
     * PlaylistComponentImpl and SourceComponentImpl, which Java allows because all of them are
     * nested in the same top-level class. Renaming or removing a field here therefore breaks those
     * child initializers.
     */
    public static final class PlayerComponentImpl implements PlayerComponent {
        /**
         * Every provider field in this class is assigned exactly once, inside initialize, and
         * afterwards is only read. Within this class only playerProvider is read, by getPlayer;
         * the rest are arguments to later create calls here or in the child scopes.
         */
        private jh.a playerSessionProvider;
        private jh.a trackSelectorProvider;
        private jh.a offlineContentProvider;
        private jh.a clockProvider;
        private jh.a renderTimerProvider;
        private jh.a viewControllerProvider;
        private jh.a statsCollectorProvider;
        private jh.a vrControllerProvider;
        private jh.a playerEventBusProvider;
        private jh.a castOptionsProvider;
        private jh.a castContextProvider;
        private jh.a castPlaybackProvider;
        private jh.a playbackTimerProvider;
        private jh.a threadHandlerProvider;
        private jh.a playbackStateProvider;
        private jh.a castSessionProvider;
        private jh.a playerProvider;
        private jh.a idGeneratorProvider;
        private jh.a connectivityMonitorProvider;
        private jh.a preferencesProvider;
        private jh.a assetManagerProvider;
        private jh.a remoteSessionProvider;
        private jh.a playerConfigProvider;
        private jh.a contextProvider;
        private jh.a looperProvider;
        private jh.a mainHandlerProvider;
        private jh.a eventEmitterProvider;
        private jh.a reducerProvider;
        private jh.a configProvider;
        private jh.a storeProvider;
        private jh.a deviceCapabilitiesProvider;
        private jh.a localStorageProvider;
        private jh.a scopeProvider;
        private jh.a licenseKeyHolderProvider;
        private jh.a httpClientProvider;
        private jh.a licenseCheckerProvider;
        private jh.a mediaRequestProvider;
        private jh.a resourceCacheProvider;
        private jh.a resourceLoaderProvider;
        private jh.a timeProvider;
        private jh.a decoderListProvider;
        private jh.a decoderSelectorProvider;
        private jh.a subtitleParserProvider;
        private jh.a analyticsSettingsProvider;
        private jh.a analyticsCollectorProvider;
        private jh.a remoteMessageParserProvider;
        private jh.a remoteControlProvider;
        /**
         * A self-reference assigned by a field initializer, which Java runs before the constructor
         * body. It is therefore already set when playlistComponentBuilder passes it to a new
         * PlaylistComponentBuilderImpl.
         */
        private final PlayerComponentImpl playerComponentImpl = this;

        /**
         * Private, so a root is built only through PlayerComponentBuilderImpl.create in the code
         * shown. The constructor does nothing but run initialize, so the whole graph is wired
         * before the constructor returns.
         */
        private PlayerComponentImpl(PlayerCoreModule playerCoreModule, PlayerEventModule playerEventModule, Context context,
                PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder, AnalyticsSettings analyticsSettings) {
            initialize(playerCoreModule, playerEventModule, context, playerConfig, licenseKeyHolder, analyticsSettings);
        }

        /**
         * The statements follow dependency order. Java passes a field's current value, so if a
         * provider field were read before its own assignment, the factory would receive null. A
         * new dependency must therefore be assigned above every line that passes it.
         */
        private void initialize(PlayerCoreModule playerCoreModule, PlayerEventModule playerEventModule, Context context,
                PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder, AnalyticsSettings analyticsSettings) {
            // The builder inputs enter through bg.c_2.a, while derived providers come from a
            // factory's create wrapped by bg.a.a. playerConfigProvider and contextProvider come
            // first because later lines in all three scopes read them.
            playerConfigProvider = bg.c_2.a(playerConfig);
            contextProvider = bg.c_2.a(context);
            // A three-step chain: the looper is built from the module and context, the main
            // handler from the looper, and the event emitter from the main handler. Each step
            // needs the field assigned on the line before it.
            looperProvider = bg.a.a(LooperProvider.create(playerCoreModule, contextProvider));
            mainHandlerProvider = bg.a.a(MainHandlerProvider.create(playerCoreModule, looperProvider));
            eventEmitterProvider = bg.a.a(EventEmitterFactory.create(mainHandlerProvider));
            // The reducer takes no inputs. It has to exist before storeProvider, which combines it
            // with configProvider.
            reducerProvider = bg.a.a(ReducerFactory.create());
            // configProvider is derived from playerConfigProvider alone and is read only by
            // StoreFactory in the code shown.
            configProvider = bg.a.a(ConfigProvider.create(playerConfigProvider));
            // The root link of the store chain. PlaylistStoreFactory receives this field in each
            // playlist component, and SourceStoreFactory in turn receives the playlist store, so
            // all three levels build on this one provider.
            storeProvider = bg.a.a(StoreFactory.create(reducerProvider, (bg.d_2) configProvider));
            // Built from context and player config. It is passed to many factories in all three
            // scopes, including license checking, remote control, track management and manifest
            // parsing.
            deviceCapabilitiesProvider = bg.a.a(DeviceCapabilitiesFactory.create(contextProvider, playerConfigProvider));
            // localStorageProvider is read by licenseChecker and playerProvider here and by
            // PlaybackPositionStoreFactory in the playlist scope.
            localStorageProvider = bg.a.a(LocalStorageFactory.create(contextProvider, eventEmitterProvider));
            // scopeProvider has no inputs. It is passed to factories at all three levels, so every
            // level receives this same root provider field.
            scopeProvider = bg.a.a(ScopeFactory.create());
            // The license key holder enters just before its first reader, licenseCheckerProvider.
            // LicenseValidatorFactory in the playlist scope reads the same field.
            licenseKeyHolderProvider = bg.c_2.a(licenseKeyHolder);
            // httpClientProvider depends only on scopeProvider. LicenseValidatorFactory in the
            // playlist scope reads it too.
            httpClientProvider = bg.a.a(HttpClientFactory.create(scopeProvider));
            // Requires six providers assigned above: scope, event emitter, license key holder,
            // device capabilities, local storage and HTTP client. Moving this statement above any
            // of them would pass null.
            licenseCheckerProvider = bg.a.a(LicenseCheckerFactory.create(scopeProvider, eventEmitterProvider, licenseKeyHolderProvider,
                    deviceCapabilitiesProvider, localStorageProvider, (bg.d_2) httpClientProvider));
            // Built from the root store. The value reaches both playerProvider and, through
            // MediaRequestHandlerFactory, each playlist component.
            mediaRequestProvider = bg.a.a(MediaRequestFactory.create(storeProvider));
            // Has no inputs. The same field is passed to ResourceLoaderFactory here and straight
            // to VideoQualityFactory and TextTrackFactory in the playlist scope, so all three
            // factories receive one provider field.
            resourceCacheProvider = bg.a.a(ResourceCacheFactory.create());
            // resourceLoaderProvider is read by many playlist and source factories, such as
            // PlaybackControllerFactory, the video, audio and adaptive loaders, and
            // MediaSourceFactory.
            resourceLoaderProvider = bg.a.a(ResourceLoaderFactory.create(contextProvider, (bg.d_2) resourceCacheProvider));
            // timeProvider is read by the analytics collector and by BandwidthMeterFactory and
            // BandwidthEstimateFactory in the lower scopes.
            timeProvider = bg.a.a(TimeProviderFactory.create());
            decoderListProvider = bg.a.a(DecoderListFactory.create());
            // The decoder selector is built from the decoder list assigned on the line before.
            decoderSelectorProvider = bg.a.a(DecoderSelectorFactory.create(decoderListProvider));
            // subtitleParserProvider is consumed by the analytics collector and, in the source
            // scope, by MetadataParserFactory.
            subtitleParserProvider = bg.a.a(SubtitleParserFactory.create());
            // The analytics settings input enters right before AnalyticsCollectorFactory, its only
            // reader in the code shown.
            analyticsSettingsProvider = bg.c_2.a(analyticsSettings);
            // Takes seven providers, all assigned above, including the analytics settings and
            // decoder selector. The resulting analyticsCollectorProvider is passed to a large
            // share of the factories in all three scopes, so it must be built before any of them.
            analyticsCollectorProvider = bg.a.a(AnalyticsCollectorFactory.create(contextProvider, storeProvider, scopeProvider,
                    resourceLoaderProvider, timeProvider, decoderSelectorProvider, subtitleParserProvider,
                    (bg.c_2) analyticsSettingsProvider));
            // Has no inputs. It is consumed only by RemoteControlFactory on the next statement.
            remoteMessageParserProvider = bg.a.a(RemoteMessageParserFactory.create());
            // Built from the event emitter, device capabilities and message parser.
            // RemoteSessionFactory, at the end of this method, reads remoteControlProvider.
            remoteControlProvider = bg.a.a(RemoteControlFactory.create(eventEmitterProvider, deviceCapabilitiesProvider,
                    (bg.d_2) remoteMessageParserProvider));
            // The player session combines scope, store, event emitter and analytics collector.
            // playerProvider is its sole consumer in this code.
            playerSessionProvider = bg.a.a(PlayerSessionFactory.create(scopeProvider, storeProvider, eventEmitterProvider,
                    analyticsCollectorProvider));
            // trackSelectorProvider is read by playerProvider and by TrackManagerFactory in each
            // playlist component.
            trackSelectorProvider = bg.a.a(TrackSelectorFactory.create());
            // offlineContentProvider is read by ViewControllerFactory here and by ViewStateFactory
            // in the playlist scope.
            offlineContentProvider = bg.a.a(OfflineContentFactory.create(contextProvider, eventEmitterProvider));
            // Chain of clock, then render timer, then view controller. renderTimerProvider and
            // viewControllerProvider are also passed directly to ViewStateFactory in the playlist
            // scope.
            clockProvider = bg.a.a(ClockProvider.create());
            renderTimerProvider = bg.a.a(RenderTimerFactory.create(clockProvider));
            viewControllerProvider = bg.a.a(ViewControllerFactory.create(eventEmitterProvider, offlineContentProvider,
                    (bg.d_2) renderTimerProvider));
            // The stats collector and VR controller depend only on the event emitter, and
            // playerProvider is their only consumer here.
            statsCollectorProvider = bg.a.a(StatsCollectorFactory.create(eventEmitterProvider));
            vrControllerProvider = bg.a.a(VrControllerFactory.create(eventEmitterProvider));
            // Built from the PlayerEventModule instance made by the builder. ExtensionHostFactory
            // and SessionFactory in the playlist scope read the same field.
            playerEventBusProvider = bg.a.a(PlayerEventBusProvider.create(playerEventModule));
            // Chain of cast options, then cast context (which also takes the Android context),
            // then cast playback. castOptionsProvider and castContextProvider are also read by
            // many playlist and source factories.
            castOptionsProvider = bg.a.a(CastOptionsFactory.create());
            castContextProvider = bg.a.a(CastContextProvider.create(castOptionsProvider, contextProvider));
            castPlaybackProvider = bg.a.a(CastPlaybackFactory.create(scopeProvider, storeProvider, eventEmitterProvider,
                    (bg.d_2) castContextProvider));
            // The playback timer and thread handler both build on the main handler. The thread
            // handler also feeds PlaybackSchedulerFactory and PlaybackServiceFactory in the
            // playlist scope.
            playbackTimerProvider = bg.a.a(PlaybackTimerFactory.create(mainHandlerProvider, eventEmitterProvider));
            threadHandlerProvider = bg.a.a(ThreadHandlerFactory.create(mainHandlerProvider));
            // Requires the thread handler assigned on the line before, and it must precede
            // CastSessionFactory, which consumes it.
            playbackStateProvider = bg.a.a(PlaybackStateFactory.create(storeProvider, eventEmitterProvider,
                    (bg.d_2) threadHandlerProvider));
            // Depends on both castContextProvider and playbackStateProvider, so it has to come
            // after both.
            castSessionProvider = bg.a.a(CastSessionFactory.create(castContextProvider, (bg.d_2) playbackStateProvider));
            // Combines 19 providers, every one of them assigned above. This is the value getPlayer
            // returns, so anything the player needs must be wired before this statement.
            playerProvider = bg.a.a(PlayerImplFactory.create(playerConfigProvider, mainHandlerProvider, eventEmitterProvider,
                    storeProvider, deviceCapabilitiesProvider, localStorageProvider, licenseCheckerProvider, mediaRequestProvider,
                    analyticsCollectorProvider, remoteControlProvider, playerSessionProvider, trackSelectorProvider,
                    viewControllerProvider, statsCollectorProvider, vrControllerProvider, playerEventBusProvider,
                    castPlaybackProvider, playbackTimerProvider, (bg.d_2) castSessionProvider));
            // None of the providers from here to the end of the method feed playerProvider. They
            // are read by the playlist and source scopes, which can be built only after this
            // constructor returns, so they are all assigned before any reader runs.
            idGeneratorProvider = bg.a.a(IdGeneratorFactory.create());
            connectivityMonitorProvider = bg.a.a(ConnectivityMonitorFactory.create(contextProvider));
            // preferencesProvider is read by LicenseValidatorFactory, and assetManagerProvider by
            // BufferStorageFactory in the source scope.
            preferencesProvider = bg.a.a(PreferencesProvider.create(playerCoreModule, contextProvider));
            assetManagerProvider = bg.a.a(AssetManagerProvider.create(playerCoreModule, contextProvider));
            // Depends on remoteControlProvider. Its reader is MetadataDecoderFactory in the source
            // scope.
            remoteSessionProvider = bg.a.a(RemoteSessionFactory.create(remoteControlProvider));
        }

        /**
         * Each call returns a new builder bound to this root. Several playlist components can
         * therefore exist under one root, all reading the same root provider fields.
         */
        @Override
        public PlaylistComponent.PlaylistComponentBuilder playlistComponentBuilder() {
            return new PlaylistComponentBuilderImpl(playerComponentImpl);
        }

        /**
         * Calls get() on playerProvider and casts the result. If the provider returned something
         * that is not a Player, the cast would throw ClassCastException.
         */
        @Override
        public Player getPlayer() {
            return (Player) playerProvider.get();
        }
    }

    /**
     * Middle scope, built from a root and a PlaylistConfig. Its own providers read both the root's
     * fields, through playerComponentImpl, and the fields of this class, and the source scope
     * reads these fields in turn.
     */
    public static final class PlaylistComponentImpl implements PlaylistComponent {
        /**
         * Each field is assigned once in initialize. Several, such as errorReporterProvider,
         * bufferLevelProvider and trackManagerProvider, are read only by SourceComponentImpl.
         */
        private jh.a adPlayerProvider;
        private jh.a bufferLevelProvider;
        private jh.a decoderProvider;
        private jh.a trackManagerProvider;
        private jh.a extensionLoaderProvider;
        private jh.a extensionManagerProvider;
        private jh.a extensionRegistryProvider;
        private jh.a sourceFactoryProvider;
        private jh.a extensionHostProvider;
        private jh.a adManagerProvider;
        private jh.a adSessionProvider;
        private jh.a adEventHandlerProvider;
        private jh.a videoRendererProvider;
        private jh.a playbackPositionStoreProvider;
        private jh.a vrSourceProvider;
        private jh.a viewStateProvider;
        private jh.a playlistControllerProvider;
        private jh.a licenseValidatorProvider;
        private jh.a sourceStatsProvider;
        private jh.a metadataProvider;
        private jh.a castMediaLoaderProvider;
        private jh.a castSourceProvider;
        private jh.a castPlayerProvider;
        private jh.a playbackEventsProvider;
        private jh.a playbackSyncProvider;
        private jh.a playbackSchedulerProvider;
        private jh.a playbackEngineProvider;
        private jh.a playbackModeProvider;
        private jh.a sourceSwitcherProvider;
        private jh.a exoCacheProvider;
        private jh.a playlistConfigProvider;
        private jh.a sourcePositionProvider;
        private jh.a playerCoreProvider;
        private jh.a sourceLoadingProvider;
        private jh.a playlistStoreProvider;
        private jh.a playlistTransitionProvider;
        private jh.a playerApiProvider;
        private jh.a sourceErrorHandlerProvider;
        private jh.a sourceRegistryProvider;
        private jh.a playbackStatsProvider;
        private jh.a resourceTrackerProvider;
        private jh.a mediaRequestHandlerProvider;
        private jh.a playbackControllerProvider;
        private jh.a bandwidthMeterProvider;
        private jh.a requestHandlerProvider;
        private jh.a qualityControllerProvider;
        private jh.a sourceConfigProvider;
        private jh.a mediaControllerProvider;
        private jh.a sourceValidatorProvider;
        private jh.a manifestControllerProvider;
        private jh.a sourceMapperProvider;
        private jh.a audioControllerProvider;
        private jh.a sourceManagerProvider;
        private jh.a advertisingProvider;
        private jh.a drmProvider;
        private jh.a videoPlaybackProvider;
        private jh.a sourceItemProvider;
        private jh.a textPlaybackProvider;
        private jh.a playlistItemProvider;
        private jh.a playbackSpeedProvider;
        private jh.a errorMapperProvider;
        private jh.a playbackVolumeProvider;
        private jh.a sessionProvider;
        private jh.a viewEventsProvider;
        private jh.a eventBusProvider;
        private jh.a playbackApiProvider;
        private jh.a audioTrackProvider;
        private jh.a playbackServiceProvider;
        private jh.a videoQualityProvider;
        private jh.a audioPlaybackProvider;
        private jh.a textTrackProvider;
        private jh.a adaptivePlaybackProvider;
        private jh.a adConfigProvider;
        private jh.a playlistServiceProvider;
        private jh.a scheduleProvider;
        private jh.a errorReporterProvider;
        private jh.a adLoaderProvider;
        private jh.a bufferConfigProvider;
        /**
         * A self-reference, set before the constructor body runs, that sourceComponentBuilder
         * hands to new source builders.
         */
        private final PlaylistComponentImpl playlistComponentImpl = this;
        /**
         * The parent root. It is final and set in the constructor before initialize reads it.
         */
        private final PlayerComponentImpl playerComponentImpl;

        /**
         * The parent must be stored before initialize runs. initialize dereferences
         * playerComponentImpl in its second statement, so swapping these two lines would throw
         * NullPointerException.
         */
        private PlaylistComponentImpl(PlayerComponentImpl playerComponentImpl, PlaylistConfig config) {
            this.playerComponentImpl = playerComponentImpl;
            initialize(config);
        }

        /**
         * Statements follow dependency order, just as in the root. Any provider of this scope must
         * be assigned before it is passed on, while root fields are already complete here because
         * the root's constructor has returned.
         */
        private void initialize(PlaylistConfig config) {
            // The config enters first because playerCoreProvider combines it with the root's
            // playerConfigProvider on the next line.
            playlistConfigProvider = bg.c_2.a(config);
            playerCoreProvider = bg.a.a(PlayerCoreProvider.create(playerComponentImpl.playerConfigProvider, playlistConfigProvider));
            // Second link of the store chain: it takes the root's storeProvider and
            // playerCoreProvider. SourceStoreFactory later takes this field together with a source
            // reducer.
            playlistStoreProvider = bg.a.a(PlaylistStoreFactory.create(playerComponentImpl.storeProvider, playerCoreProvider));
            // Built from the event emitter, the playlist store and the playlist config.
            // playerApi() returns its value, and SourceRegistryFactory consumes it next.
            playerApiProvider = bg.a.a(PlayerApiFactory.create(playerComponentImpl.eventEmitterProvider, playlistStoreProvider,
                    playlistConfigProvider));
            // sourceRegistryProvider depends on the playlist store and the player API. It is read
            // by most later factories in this scope and by many in the source scope, so it is
            // wired early.
            sourceRegistryProvider = bg.a.a(SourceRegistryFactory.create(playlistStoreProvider, (bg.d_2) playerApiProvider));
            // The resource tracker mixes the root store with this scope's source registry, and
            // PlaybackControllerFactory consumes it next.
            resourceTrackerProvider = bg.a.a(ResourceTrackerFactory.create(playerComponentImpl.storeProvider, sourceRegistryProvider));
            // Combines four root providers with the source registry and resource tracker. It is
            // read later by PlaybackStatsFactory and PlaylistServiceFactory.
            playbackControllerProvider = bg.a.a(PlaybackControllerFactory.create(playerComponentImpl.eventEmitterProvider,
                    playerComponentImpl.contextProvider, playerComponentImpl.playerConfigProvider, sourceRegistryProvider,
                    playerComponentImpl.resourceLoaderProvider, resourceTrackerProvider, playerComponentImpl.analyticsCollectorProvider));
            // requestHandlerProvider depends only on the source registry and is consumed by
            // SourceManagerFactory.
            requestHandlerProvider = bg.a.a(RequestHandlerFactory.create(sourceRegistryProvider));
            // SourceConfigFactory, together with the validator and mapper on the next two
            // statements, must come before SourceManagerFactory, which takes all three.
            sourceConfigProvider = bg.a.a(SourceConfigFactory.create(playlistStoreProvider, playerComponentImpl.analyticsCollectorProvider,
                    playerComponentImpl.idGeneratorProvider, playerComponentImpl.scopeProvider, playerComponentImpl.playerConfigProvider));
            sourceValidatorProvider = bg.a.a(SourceValidatorFactory.create());
            sourceMapperProvider = bg.a.a(SourceMapperFactory.create());
            // Takes ten providers. sourceManagerProvider is then read by many later factories,
            // including the session, event bus, schedule, ad, extension and playlist controller
            // factories.
            sourceManagerProvider = bg.a.a(SourceManagerFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, playerComponentImpl.deviceCapabilitiesProvider, requestHandlerProvider,
                    playerComponentImpl.analyticsCollectorProvider, playerComponentImpl.idGeneratorProvider, sourceConfigProvider,
                    sourceValidatorProvider, sourceMapperProvider));
            // drmProvider is read by PlaylistControllerFactory and SourceLoadingFactory further
            // down.
            drmProvider = bg.a.a(DrmProvider.create(playlistStoreProvider, sourceRegistryProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            sourceItemProvider = bg.a.a(SourceItemFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.playerConfigProvider, playerComponentImpl.eventEmitterProvider));
            // The playlist item and error mapper must both exist before SessionProviderFactory,
            // which consumes both. AdvertisingModule reads them again later.
            playlistItemProvider = bg.a.a(PlaylistItemFactory.create(playlistStoreProvider, sourceRegistryProvider, sourceManagerProvider));
            errorMapperProvider = bg.a.a(ErrorMapper.create(playlistStoreProvider));
            sessionProvider = bg.a.a(SessionProviderFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, playerComponentImpl.deviceCapabilitiesProvider,
                    playerComponentImpl.analyticsCollectorProvider, sourceRegistryProvider, playlistItemProvider, errorMapperProvider));
            // The event bus is derived from the session and source manager. It is then passed to
            // the schedule, ad loader, extension host, playlist controller, playlist transition,
            // playback stats and playback service factories.
            eventBusProvider = bg.a.a(EventBusProvider2.create(sessionProvider, sourceManagerProvider));
            // audioTrackProvider is read by PlaylistControllerFactory and AudioControllerFactory.
            audioTrackProvider = bg.a.a(AudioTrackFactory.create(playlistStoreProvider, playerComponentImpl.eventEmitterProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            // Receives eight providers. TextTrackFactory below receives the same ones minus
            // connectivityMonitorProvider, so both share the root resource cache and loader.
            videoQualityProvider = bg.a.a(VideoQualityFactory.create(playerComponentImpl.eventEmitterProvider,
                    playerComponentImpl.connectivityMonitorProvider, sourceRegistryProvider, playerComponentImpl.deviceCapabilitiesProvider,
                    playerComponentImpl.analyticsCollectorProvider, playerComponentImpl.resourceLoaderProvider,
                    playerComponentImpl.resourceCacheProvider, playerComponentImpl.mainHandlerProvider));
            textTrackProvider = bg.a.a(TextTrackFactory.create(playerComponentImpl.eventEmitterProvider, sourceRegistryProvider,
                    playerComponentImpl.deviceCapabilitiesProvider, playerComponentImpl.analyticsCollectorProvider,
                    playerComponentImpl.resourceLoaderProvider, playerComponentImpl.resourceCacheProvider,
                    playerComponentImpl.mainHandlerProvider));
            // adConfigProvider depends only on the event emitter and is consumed by
            // SessionFactory.
            adConfigProvider = bg.a.a(AdConfigFactory.create(playerComponentImpl.eventEmitterProvider));
            // scheduleProvider must come after eventBusProvider and sourceManagerProvider.
            // AdManagerFactory reads it.
            scheduleProvider = bg.a.a(ScheduleFactory.create(playerComponentImpl.eventEmitterProvider, sourceManagerProvider,
                    playlistStoreProvider, playerComponentImpl.scopeProvider, eventBusProvider, playerComponentImpl.mainHandlerProvider));
            // The ad loader must precede AdPlayerFactory, which takes it together with scope,
            // source manager, event emitter and playlist store.
            adLoaderProvider = bg.a.a(AdLoaderFactory.create(playlistStoreProvider, playerComponentImpl.eventEmitterProvider,
                    sourceManagerProvider, eventBusProvider));
            adPlayerProvider = bg.a.a(AdPlayerFactory.create(playerComponentImpl.scopeProvider, sourceManagerProvider,
                    playerComponentImpl.eventEmitterProvider, adLoaderProvider, playlistStoreProvider));
            // Extension chain: decoder, loader, manager (built from the loader), registry and
            // source factory. All five feed ExtensionHostFactory.
            decoderProvider = bg.a.a(DecoderProvider.create(playerComponentImpl.playerConfigProvider));
            extensionLoaderProvider = bg.a.a(ExtensionLoaderFactory.create(playerComponentImpl.scopeProvider));
            extensionManagerProvider = bg.a.a(ExtensionManagerFactory.create(playerComponentImpl.scopeProvider,
                    playerComponentImpl.eventEmitterProvider, extensionLoaderProvider));
            extensionRegistryProvider = bg.a.a(ExtensionRegistryFactory.create());
            sourceFactoryProvider = bg.a.a(SourceFactoryProvider.create(playlistStoreProvider, playerComponentImpl.scopeProvider,
                    playerComponentImpl.playerConfigProvider));
            // Takes 14 providers, mixing root fields (cast options, scope, context, event emitter,
            // player config, player event bus) with this scope's providers assigned above.
            extensionHostProvider = bg.a.a(ExtensionHostFactory.create(playerComponentImpl.castOptionsProvider,
                    playerComponentImpl.scopeProvider, playerComponentImpl.contextProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, playerComponentImpl.playerConfigProvider, decoderProvider,
                    sourceManagerProvider, eventBusProvider, playerComponentImpl.playerEventBusProvider, extensionLoaderProvider,
                    extensionManagerProvider, extensionRegistryProvider, sourceFactoryProvider));
            // Ad chain: the manager takes schedule, ad player and extension host;
            // adSessionProvider takes the manager; adEventHandlerProvider takes the session. Each
            // step depends on the previous one.
            adManagerProvider = bg.a.a(AdManagerFactory.create(playerComponentImpl.eventEmitterProvider,
                    playerComponentImpl.playerConfigProvider, scheduleProvider, adPlayerProvider, extensionHostProvider));
            adSessionProvider = bg.a.a(SessionFactory.create(playerComponentImpl.scopeProvider, playerComponentImpl.contextProvider,
                    playlistStoreProvider, playerComponentImpl.eventEmitterProvider, playerComponentImpl.playerConfigProvider,
                    sourceManagerProvider, adConfigProvider, playerComponentImpl.playerEventBusProvider, adManagerProvider));
            adEventHandlerProvider = bg.a.a(AdEventHandlerFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    adSessionProvider));
            // videoRendererProvider, playbackPositionStoreProvider, vrSourceProvider and
            // viewStateProvider all become inputs to PlaylistControllerFactory.
            videoRendererProvider = bg.a.a(VideoRendererFactory.create(playerComponentImpl.analyticsCollectorProvider,
                    playerComponentImpl.idGeneratorProvider));
            playbackPositionStoreProvider = bg.a.a(PlaybackPositionStoreFactory.create(playerComponentImpl.localStorageProvider,
                    playerComponentImpl.analyticsCollectorProvider, sourceRegistryProvider));
            vrSourceProvider = bg.a.a(VrSourceFactory.create(sourceManagerProvider));
            // Reuses the root's offline content, view controller and render timer providers, so
            // playlist view state and the root view controller receive the same provider fields.
            viewStateProvider = bg.a.a(ViewStateFactory.create(playerComponentImpl.eventEmitterProvider, sourceRegistryProvider,
                    playerComponentImpl.offlineContentProvider, playerComponentImpl.viewControllerProvider,
                    playerComponentImpl.renderTimerProvider));
            // Takes 19 providers gathered from both scopes, and every scope-local one among them
            // is assigned above. PlaybackServiceFactory and PlaylistServiceFactory read
            // playlistControllerProvider.
            playlistControllerProvider = bg.a.a(PlaylistControllerFactory.create(playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, playerComponentImpl.deviceCapabilitiesProvider, sourceManagerProvider,
                    drmProvider, sourceItemProvider, eventBusProvider, audioTrackProvider, videoQualityProvider, textTrackProvider,
                    adSessionProvider, adEventHandlerProvider, videoRendererProvider, playbackPositionStoreProvider, vrSourceProvider,
                    viewStateProvider, playerComponentImpl.viewControllerProvider, playerComponentImpl.resourceLoaderProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            // Reads preferencesProvider and idGeneratorProvider, which the root assigns after
            // playerProvider. That order still works because the root finished initializing before
            // this scope existed.
            licenseValidatorProvider = bg.a.a(LicenseValidatorFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, playerComponentImpl.licenseKeyHolderProvider,
                    playerComponentImpl.deviceCapabilitiesProvider, playerComponentImpl.preferencesProvider,
                    playerComponentImpl.httpClientProvider, playerComponentImpl.idGeneratorProvider));
            // sourceStatsProvider is read by PlaybackEventsFactory and PlaylistServiceFactory.
            sourceStatsProvider = bg.a.a(SourceStatsFactory.create(playlistStoreProvider, playerComponentImpl.analyticsCollectorProvider,
                    playerComponentImpl.eventEmitterProvider, sourceRegistryProvider));
            metadataProvider = bg.a.a(MetadataProvider.create(playlistStoreProvider, playerComponentImpl.eventEmitterProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            // Cast chain: the media loader and the cast source must both exist before
            // CastPlayerFactory, which takes them along with root cast providers.
            castMediaLoaderProvider = bg.a.a(CastMediaLoaderFactory.create(playerComponentImpl.castOptionsProvider,
                    playerComponentImpl.scopeProvider, playerComponentImpl.eventEmitterProvider));
            castSourceProvider = bg.a.a(CastSourceFactory.create(playerComponentImpl.castContextProvider,
                    playerComponentImpl.eventEmitterProvider, sourceRegistryProvider));
            castPlayerProvider = bg.a.a(CastPlayerFactory.create(playerComponentImpl.playerConfigProvider,
                    playerComponentImpl.castOptionsProvider, sourceRegistryProvider, playerComponentImpl.castContextProvider,
                    castMediaLoaderProvider, castSourceProvider));
            // Playback chain: events from source stats, sync from cast source and events,
            // scheduler from sync, and engine from scheduler and cast source. Each step consumes
            // the one before it.
            playbackEventsProvider = bg.a.a(PlaybackEventsFactory.create(playerComponentImpl.eventEmitterProvider, sourceStatsProvider));
            playbackSyncProvider = bg.a.a(PlaybackSyncFactory.create(castSourceProvider, (bg.d_2) playbackEventsProvider));
            playbackSchedulerProvider = bg.a.a(PlaybackSchedulerFactory.create(playerComponentImpl.castContextProvider,
                    playbackSyncProvider, playerComponentImpl.threadHandlerProvider, playerComponentImpl.eventEmitterProvider,
                    playerComponentImpl.mainHandlerProvider));
            playbackEngineProvider = bg.a.a(PlaybackEngineFactory.create(playerComponentImpl.castContextProvider,
                    playerComponentImpl.mainHandlerProvider, playerComponentImpl.eventEmitterProvider, sourceRegistryProvider,
                    playbackSchedulerProvider, castSourceProvider));
            // The playback mode combines cast player, cast context and playback engine with root
            // providers. ExoCacheProvider reads it next.
            playbackModeProvider = bg.a.a(PlaybackModeFactory.create(playlistStoreProvider, sourceRegistryProvider, castPlayerProvider,
                    playerComponentImpl.castContextProvider, playbackEngineProvider, playerComponentImpl.mainHandlerProvider,
                    playerComponentImpl.eventEmitterProvider, playerComponentImpl.deviceCapabilitiesProvider));
            // The source switcher builds on the playback engine. ExoCacheProvider and
            // PlaybackApiFactory both take it.
            sourceSwitcherProvider = bg.a.a(SourceSwitcherFactory.create(playbackEngineProvider, playerComponentImpl.eventEmitterProvider,
                    playerComponentImpl.deviceCapabilitiesProvider));
            // exoCacheProvider needs both the playback mode and the source switcher. The playlist
            // transition, playback stats and playback API factories read it.
            exoCacheProvider = bg.a.a(ExoCacheProvider.create(playbackModeProvider, (bg.d_2) sourceSwitcherProvider));
            // sourcePositionProvider must precede SourceLoadingFactory. sourceLoadingProvider is
            // in turn read by the transition, error handler and playlist service factories.
            sourcePositionProvider = bg.a.a(SourcePositionFactory.create(playbackEngineProvider));
            sourceLoadingProvider = bg.a.a(SourceLoadingFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    drmProvider, sourcePositionProvider));
            playlistTransitionProvider = bg.a.a(PlaylistTransitionFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, eventBusProvider, exoCacheProvider, sourceLoadingProvider));
            sourceErrorHandlerProvider = bg.a.a(SourceErrorHandlerFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, sourceRegistryProvider, playerComponentImpl.analyticsCollectorProvider,
                    sourceLoadingProvider));
            // Takes eight providers, among them playerApiProvider, playbackControllerProvider and
            // exoCacheProvider, all assigned earlier.
            playbackStatsProvider = bg.a.a(PlaybackStatsFactory.create(playlistStoreProvider, playerApiProvider, sourceRegistryProvider,
                    playerComponentImpl.eventEmitterProvider, playbackControllerProvider, castPlayerProvider, eventBusProvider,
                    exoCacheProvider));
            // Joins this scope's source registry with the root's mediaRequestProvider, so media
            // requests of every playlist go through the root provider field.
            mediaRequestHandlerProvider = bg.a.a(MediaRequestHandlerFactory.create(sourceRegistryProvider,
                    playerComponentImpl.mediaRequestProvider));
            // Built from scope, playlist store and the root time provider.
            // BandwidthEstimateFactory in the source scope reads the same root time provider.
            bandwidthMeterProvider = bg.a.a(BandwidthMeterFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.timeProvider));
            qualityControllerProvider = bg.a.a(QualityControllerFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, sourceRegistryProvider, playerComponentImpl.analyticsCollectorProvider));
            mediaControllerProvider = bg.a.a(MediaControllerFactory.create(playlistStoreProvider, sourceRegistryProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            manifestControllerProvider = bg.a.a(ManifestControllerFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    sourceRegistryProvider, playerComponentImpl.eventEmitterProvider, playerComponentImpl.analyticsCollectorProvider));
            // audioControllerProvider depends on audioTrackProvider, assigned much earlier.
            audioControllerProvider = bg.a.a(AudioControllerFactory.create(playlistStoreProvider, playerComponentImpl.scopeProvider,
                    audioTrackProvider));
            // AdvertisingModule reuses the playlist item, error mapper and source config providers
            // that also fed the source manager and session.
            advertisingProvider = bg.a.a(AdvertisingModule.create(playlistStoreProvider, sourceRegistryProvider,
                    playerComponentImpl.scopeProvider, playlistItemProvider, errorMapperProvider, sourceConfigProvider));
            // Video playback, text playback, speed and volume are all built on
            // playbackEngineProvider. Together with viewEventsProvider they feed
            // PlaybackApiFactory.
            videoPlaybackProvider = bg.a.a(VideoPlaybackFactory.create(playbackEngineProvider, playerComponentImpl.eventEmitterProvider,
                    sourceRegistryProvider));
            textPlaybackProvider = bg.a.a(TextPlaybackFactory.create(playbackEngineProvider, playerComponentImpl.eventEmitterProvider,
                    sourceRegistryProvider));
            playbackSpeedProvider = bg.a.a(PlaybackSpeedFactory.create(playlistStoreProvider, playbackEngineProvider));
            playbackVolumeProvider = bg.a.a(PlaybackVolumeFactory.create(playlistStoreProvider, playbackEngineProvider));
            viewEventsProvider = bg.a.a(ViewEventsFactory.create());
            // Takes 17 providers, all assigned above. Both PlaybackServiceFactory and
            // PlaylistServiceFactory consume the result.
            playbackApiProvider = bg.a.a(PlaybackApiFactory.create(playlistStoreProvider, playerComponentImpl.castContextProvider,
                    playbackEngineProvider, playerComponentImpl.eventEmitterProvider, playerComponentImpl.deviceCapabilitiesProvider,
                    sourceSwitcherProvider, sourcePositionProvider, exoCacheProvider, videoPlaybackProvider, textPlaybackProvider,
                    playbackSpeedProvider, playbackVolumeProvider, vrSourceProvider, viewEventsProvider, playbackEventsProvider,
                    castSourceProvider, playbackSchedulerProvider));
            // Must follow playbackStatsProvider, playlistControllerProvider and
            // playbackApiProvider, which it takes as inputs.
            playbackServiceProvider = bg.a.a(PlaybackServiceFactory.create(playlistStoreProvider, playerComponentImpl.eventEmitterProvider,
                    sourceRegistryProvider, playbackStatsProvider, eventBusProvider, playlistControllerProvider, castPlayerProvider,
                    playbackApiProvider, playerComponentImpl.threadHandlerProvider));
            // Audio and adaptive playback both build on the playback engine and are inputs only to
            // PlaylistServiceFactory.
            audioPlaybackProvider = bg.a.a(AudioPlaybackFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playbackEngineProvider));
            adaptivePlaybackProvider = bg.a.a(AdaptivePlaybackFactory.create(playerComponentImpl.scopeProvider, playlistStoreProvider,
                    playbackEngineProvider));
            // Takes 27 providers from both scopes, including the root playbackTimerProvider. It is
            // the value playlistService() returns, and placing it after every input keeps any of
            // them from being passed as null.
            playlistServiceProvider = bg.a.a(PlaylistServiceFactory.create(playlistConfigProvider, playlistStoreProvider,
                    playerComponentImpl.eventEmitterProvider, playerApiProvider, sourceRegistryProvider, playbackControllerProvider,
                    playlistControllerProvider, licenseValidatorProvider, sourceStatsProvider, metadataProvider,
                    playlistTransitionProvider, sourceErrorHandlerProvider, playbackStatsProvider, mediaRequestHandlerProvider,
                    bandwidthMeterProvider, qualityControllerProvider, mediaControllerProvider, manifestControllerProvider,
                    audioControllerProvider, sourceLoadingProvider, advertisingProvider, playerComponentImpl.playbackTimerProvider,
                    castPlayerProvider, playbackApiProvider, playbackServiceProvider, audioPlaybackProvider, adaptivePlaybackProvider));
            // The remaining providers feed no factory in this scope. errorReporterProvider is read
            // by DownloadTrackerFactory, BufferControllerFactory and HlsReporterFactory in the
            // source scope.
            errorReporterProvider = bg.a.a(ErrorReporterFactory.create());
            bufferConfigProvider = bg.a.a(BufferConfigFactory.create());
            // bufferLevelProvider depends on bufferConfigProvider and is read by
            // BufferControllerFactory in the source scope.
            bufferLevelProvider = bg.a.a(BufferLevelFactory.create(bufferConfigProvider));
            // Built from root providers only. MediaItemFactory in the source scope reads it.
            trackManagerProvider = bg.a.a(TrackManagerFactory.create(playerComponentImpl.trackSelectorProvider,
                    playerComponentImpl.contextProvider, playerComponentImpl.deviceCapabilitiesProvider,
                    playerComponentImpl.eventEmitterProvider));
        }

        /**
         * Calls get() on playerApiProvider and casts the value to PlayerApi.
         */
        @Override
        public PlayerApi playerApi() {
            return (PlayerApi) playerApiProvider.get();
        }

        /**
         * Calls get() on playlistServiceProvider and casts the value to PlaylistService.
         */
        @Override
        public PlaylistService playlistService() {
            return (PlaylistService) playlistServiceProvider.get();
        }

        /**
         * Each call returns a new builder bound to this playlist and its root. Several source
         * components can therefore share one playlist's providers.
         */
        @Override
        public SourceComponent.SourceComponentBuilder sourceComponentBuilder() {
            return new SourceComponentBuilderImpl(playerComponentImpl, playlistComponentImpl);
        }
    }

    /**
     * Innermost scope, built per source id and SourceEvents. It reads fields of both its playlist
     * and its root, and exposes one result through sourceService.
     */
    public static final class SourceComponentImpl implements SourceComponent {
        /**
         * Each field is assigned once in initialize, and only sourceServiceProvider is read by an
         * accessor.
         */
        private jh.a sessionManagerProvider;
        private jh.a extractorOptionsProvider;
        private jh.a extractorSetProvider;
        private jh.a downloadTrackerProvider;
        private jh.a handlerProvider;
        private jh.a remoteSourceProvider;
        private jh.a bufferControllerProvider;
        private jh.a playbackSourceProvider;
        private jh.a rendererListProvider;
        private jh.a vrRendererProvider;
        private jh.a timelineProvider;
        private jh.a metadataParserProvider;
        private jh.a metadataDecoderProvider;
        private jh.a metadataStoreProvider;
        private jh.a manifestEventsProvider;
        private jh.a metadataHandlerProvider;
        private jh.a videoEventsProvider;
        private jh.a qualityListProvider;
        private jh.a qualitySelectorProvider;
        private jh.a hlsReporterProvider;
        private jh.a hlsConfigProvider;
        private jh.a hlsParserProvider;
        private jh.a hlsSourceProvider;
        private jh.a sourceLoaderProvider;
        private jh.a sourceTrackProvider;
        private jh.a mediaItemProvider;
        private jh.a bandwidthEstimateProvider;
        private jh.a bandwidthStatsProvider;
        private jh.a manifestStateProvider;
        private jh.a sourceIdProvider;
        private jh.a manifestUpdateProvider;
        private jh.a sourceReducerProvider;
        private jh.a videoLoaderProvider;
        private jh.a sourceStoreProvider;
        private jh.a audioEventsProvider;
        private jh.a sourceEventsProvider;
        private jh.a audioLoaderProvider;
        private jh.a dashModuleProvider;
        private jh.a audioStateProvider;
        private jh.a sourceEventRelayProvider;
        private jh.a adaptiveEventsProvider;
        private jh.a sourceEntryProvider;
        private jh.a adaptiveStateProvider;
        private jh.a manifestParserProvider;
        private jh.a adaptiveLoaderProvider;
        private jh.a sourceStorageProvider;
        private jh.a textStateProvider;
        private jh.a videoTrackProvider;
        private jh.a sourceServiceProvider;
        private jh.a manifestCacheProvider;
        private jh.a audioTrackListProvider;
        private jh.a textTrackListProvider;
        private jh.a adaptiveConfigProvider;
        private jh.a adaptiveTrackProvider;
        private jh.a manifestTracksProvider;
        private jh.a mediaCapabilitiesProvider;
        private jh.a sourceRequestProvider;
        private jh.a networkDataSourceProvider;
        private jh.a manifestLoaderProvider;
        private jh.a mediaSourceProvider;
        private jh.a bufferSettingsProvider;
        private jh.a bufferStorageProvider;
        private final SourceComponentImpl sourceComponentImpl = this;
        /**
         * Both parent references are final and set in the constructor before initialize
         * dereferences them.
         */
        private final PlayerComponentImpl playerComponentImpl;
        private final PlaylistComponentImpl playlistComponentImpl;

        /**
         * Statements follow dependency order. The source id and events enter first because nearly
         * every factory below reads sourceIdProvider, dashModuleProvider or sourceStoreProvider.
         */
        private void initialize(String sourceId, SourceEvents sourceEvents) {
            sourceIdProvider = bg.c_2.a(sourceId);
            // The reducer is keyed by sourceIdProvider, and the next statement combines it with
            // the playlist store. This completes the chain storeProvider, playlistStoreProvider,
            // sourceStoreProvider across the three levels.
            sourceReducerProvider = bg.a.a(SourceReducerFactory.create(sourceIdProvider));
            sourceStoreProvider = bg.a.a(SourceStoreFactory.create(playlistComponentImpl.playlistStoreProvider, sourceReducerProvider));
            // sourceEvents must enter before DashModuleProvider, which is built from it and the
            // root event emitter. dashModuleProvider is passed to a large share of the factories
            // below.
            sourceEventsProvider = bg.c_2.a(sourceEvents);
            dashModuleProvider = bg.a.a(DashModuleProvider.create(sourceEventsProvider, playerComponentImpl.eventEmitterProvider));
            // sourceEventRelayProvider is an input only to the final PlayerFactory call.
            sourceEventRelayProvider = bg.a.a(SourceEventRelayFactory.create(playerComponentImpl.scopeProvider, sourceStoreProvider,
                    dashModuleProvider));
            // Links this source to the playlist's source registry. MediaSourceFactory consumes
            // sourceEntryProvider.
            sourceEntryProvider = bg.a.a(SourceEntryFactory.create(sourceIdProvider, dashModuleProvider, sourceStoreProvider,
                    playlistComponentImpl.sourceRegistryProvider));
            // The manifest parser and source storage must precede the track factories.
            // VideoTrackFactory and TextTrackListFactory take both.
            manifestParserProvider = bg.a.a(ManifestParserFactory.create(playerComponentImpl.deviceCapabilitiesProvider));
            sourceStorageProvider = bg.a.a(SourceStorageFactory.create(playerComponentImpl.contextProvider, dashModuleProvider));
            videoTrackProvider = bg.a.a(VideoTrackFactory.create(sourceIdProvider, playlistComponentImpl.sourceRegistryProvider,
                    manifestParserProvider, sourceStorageProvider));
            // manifestCacheProvider feeds only AudioTrackListFactory, which also reads the root
            // player config.
            manifestCacheProvider = bg.a.a(ManifestCacheFactory.create());
            audioTrackListProvider = bg.a.a(AudioTrackListFactory.create(playerComponentImpl.playerConfigProvider, sourceIdProvider,
                    playlistComponentImpl.sourceRegistryProvider, manifestCacheProvider));
            textTrackListProvider = bg.a.a(TextTrackListFactory.create(sourceIdProvider, playlistComponentImpl.sourceRegistryProvider,
                    manifestParserProvider, sourceStorageProvider));
            // The adaptive config must exist before AdaptiveTrackFactory and
            // ManifestLoaderFactory, and it is also passed directly to the final PlayerFactory
            // call.
            adaptiveConfigProvider = bg.a.a(AdaptiveConfigFactory.create());
            // Needs textTrackListProvider, assigned above, in addition to the adaptive config.
            adaptiveTrackProvider = bg.a.a(AdaptiveTrackFactory.create(sourceIdProvider, playlistComponentImpl.sourceRegistryProvider,
                    textTrackListProvider, sourceStorageProvider, adaptiveConfigProvider));
            // Combines the video, audio and adaptive track providers. MediaSourceFactory and
            // ManifestUpdateFactory read manifestTracksProvider.
            manifestTracksProvider = bg.a.a(ManifestTracksFactory.create(sourceIdProvider, sourceStoreProvider, videoTrackProvider,
                    audioTrackListProvider, (bg.d_2) adaptiveTrackProvider, dashModuleProvider));
            // Chain of media capabilities, then source request, then network data source. Each
            // step takes the one before, plus store and source id.
            mediaCapabilitiesProvider = bg.a.a(MediaCapabilitiesFactory.create(playerComponentImpl.deviceCapabilitiesProvider));
            sourceRequestProvider = bg.a.a(SourceRequestFactory.create(sourceIdProvider, sourceStoreProvider,
                    (bg.d_2) mediaCapabilitiesProvider));
            networkDataSourceProvider = bg.a.a(NetworkDataSourceFactory.create(sourceIdProvider, sourceStoreProvider,
                    playerComponentImpl.scopeProvider, sourceRequestProvider, playerComponentImpl.analyticsCollectorProvider,
                    dashModuleProvider, playerComponentImpl.castOptionsProvider));
            // The manifest loader must exist before MediaSourceFactory, which takes it together
            // with ten providers in total.
            manifestLoaderProvider = bg.a.a(ManifestLoaderFactory.create(sourceIdProvider, sourceStoreProvider, adaptiveConfigProvider));
            // mediaSourceProvider is read by MetadataHandlerFactory and by the final PlayerFactory
            // call.
            mediaSourceProvider = bg.a.a(MediaSourceFactory.create(sourceIdProvider, playerComponentImpl.scopeProvider,
                    sourceStoreProvider, playerComponentImpl.analyticsCollectorProvider, sourceEntryProvider, manifestTracksProvider,
                    networkDataSourceProvider, manifestLoaderProvider, playerComponentImpl.resourceLoaderProvider, dashModuleProvider));
            // Buffer chain: settings and storage first, then session manager, extractor options
            // and extractor set. The download tracker also needs storage, and all of them feed
            // BufferControllerFactory.
            bufferSettingsProvider = bg.a.a(BufferSettingsFactory.create());
            bufferStorageProvider = bg.a.a(BufferStorageFactory.create(playerComponentImpl.assetManagerProvider,
                    playerComponentImpl.scopeProvider));
            sessionManagerProvider = bg.a.a(SessionManagerProvider.create());
            extractorOptionsProvider = bg.a.a(ExtractorOptionsFactory.create(sessionManagerProvider));
            extractorSetProvider = bg.a.a(ExtractorSetFactory.create(bufferStorageProvider, (bg.d_2) extractorOptionsProvider,
                    sourceStorageProvider));
            // Reads the playlist's errorReporterProvider, which the playlist scope assigns near
            // the end of its initialize.
            downloadTrackerProvider = bg.a.a(DownloadTrackerFactory.create(playerComponentImpl.scopeProvider, bufferStorageProvider,
                    sourceStorageProvider, playlistComponentImpl.errorReporterProvider));
            // handlerProvider feeds both RemoteSourceFactory and MetadataDecoderFactory.
            handlerProvider = bg.a.a(HandlerProvider.create());
            remoteSourceProvider = bg.a.a(RemoteSourceFactory.create(handlerProvider));
            // Takes 15 providers from all three scopes, including the playlist's
            // bufferLevelProvider and errorReporterProvider.
            bufferControllerProvider = bg.a.a(BufferControllerFactory.create(sourceIdProvider, playerComponentImpl.scopeProvider,
                    sourceStoreProvider, dashModuleProvider, playlistComponentImpl.sourceRegistryProvider,
                    playerComponentImpl.playerConfigProvider, playerComponentImpl.analyticsCollectorProvider,
                    playerComponentImpl.connectivityMonitorProvider, sourceStorageProvider, bufferSettingsProvider, extractorSetProvider,
                    downloadTrackerProvider, playlistComponentImpl.bufferLevelProvider, playlistComponentImpl.errorReporterProvider,
                    remoteSourceProvider));
            // These three no-input providers feed TimelineProvider. rendererListProvider,
            // vrRendererProvider and playbackSourceProvider are also read by the HLS, quality list
            // and quality selector factories.
            playbackSourceProvider = bg.a.a(PlaybackSourceProvider.create());
            rendererListProvider = bg.a.a(RendererListProvider.create());
            vrRendererProvider = bg.a.a(VrRendererProvider.create());
            timelineProvider = bg.a.a(TimelineProvider.create(playbackSourceProvider, rendererListProvider,
                    (bg.d_2) vrRendererProvider));
            // The metadata parser reuses the root subtitle parser. The decoder reads the root's
            // remoteSessionProvider, assigned last in the root initialize.
            metadataParserProvider = bg.a.a(MetadataParserFactory.create(playerComponentImpl.contextProvider,
                    playerComponentImpl.deviceCapabilitiesProvider, playerComponentImpl.subtitleParserProvider));
            metadataDecoderProvider = bg.a.a(MetadataDecoderFactory.create(playerComponentImpl.deviceCapabilitiesProvider,
                    playerComponentImpl.remoteSessionProvider, mediaCapabilitiesProvider, handlerProvider, dashModuleProvider));
            // The parser, decoder, store and manifest events must all precede
            // MetadataHandlerFactory, which also takes mediaSourceProvider.
            metadataStoreProvider = bg.a.a(MetadataStoreFactory.create(sourceStorageProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            manifestEventsProvider = bg.a.a(ManifestEventsFactory.create(sourceIdProvider, sourceStoreProvider, dashModuleProvider));
            metadataHandlerProvider = bg.a.a(MetadataHandlerFactory.create(sourceIdProvider, playerComponentImpl.playerConfigProvider,
                    playerComponentImpl.mainHandlerProvider, playlistComponentImpl.sourceRegistryProvider, mediaSourceProvider,
                    metadataParserProvider, metadataDecoderProvider, metadataStoreProvider, manifestEventsProvider));
            videoEventsProvider = bg.a.a(VideoEventsFactory.create(playerComponentImpl.scopeProvider, sourceStoreProvider,
                    dashModuleProvider));
            qualityListProvider = bg.a.a(QualityListFactory.create(playerComponentImpl.scopeProvider, sourceIdProvider,
                    sourceStoreProvider, dashModuleProvider, playerComponentImpl.analyticsCollectorProvider, vrRendererProvider));
            qualitySelectorProvider = bg.a.a(QualitySelectorFactory.create(sourceIdProvider, playerComponentImpl.scopeProvider,
                    sourceStoreProvider, dashModuleProvider, playerComponentImpl.analyticsCollectorProvider, playbackSourceProvider));
            // HLS chain: reporter (from the playlist error reporter), config, parser built from
            // both, and HLS source built from the parser and renderer list.
            hlsReporterProvider = bg.a.a(HlsReporterFactory.create(playlistComponentImpl.errorReporterProvider));
            hlsConfigProvider = bg.a.a(HlsConfigFactory.create());
            hlsParserProvider = bg.a.a(HlsParserFactory.create(hlsReporterProvider, (bg.d_2) hlsConfigProvider));
            hlsSourceProvider = bg.a.a(HlsSourceFactory.create(sourceIdProvider, playerComponentImpl.scopeProvider, sourceStoreProvider,
                    dashModuleProvider, playerComponentImpl.analyticsCollectorProvider, rendererListProvider, hlsParserProvider,
                    sourceStorageProvider));
            sourceLoaderProvider = bg.a.a(SourceLoader.create(sourceIdProvider, sourceStoreProvider, dashModuleProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            sourceTrackProvider = bg.a.a(SourceTrackFactory.create(sourceIdProvider, playerComponentImpl.scopeProvider,
                    sourceStoreProvider, dashModuleProvider, playerComponentImpl.analyticsCollectorProvider));
            // Reads three playlist fields, among them trackManagerProvider, which the playlist
            // scope assigns as its last statement.
            mediaItemProvider = bg.a.a(MediaItemFactory.create(sourceIdProvider, playerComponentImpl.playerConfigProvider,
                    playlistComponentImpl.playlistStoreProvider, playlistComponentImpl.sourceRegistryProvider,
                    playlistComponentImpl.trackManagerProvider, dashModuleProvider));
            // The bandwidth estimate uses the root time provider, and BandwidthStatsFactory on the
            // next statement consumes it.
            bandwidthEstimateProvider = bg.a.a(BandwidthEstimateFactory.create(sourceIdProvider, sourceStoreProvider,
                    playerComponentImpl.timeProvider));
            bandwidthStatsProvider = bg.a.a(BandwidthStatsFactory.create(sourceStoreProvider, (bg.d_2) bandwidthEstimateProvider));
            manifestStateProvider = bg.a.a(ManifestStateFactory.create(sourceIdProvider, sourceStoreProvider));
            // Must follow manifestTracksProvider, which it takes together with store and
            // analytics.
            manifestUpdateProvider = bg.a.a(ManifestUpdateFactory.create(sourceIdProvider, sourceStoreProvider, manifestTracksProvider,
                    playerComponentImpl.analyticsCollectorProvider));
            // The video, audio and adaptive loaders each take the source store, the root resource
            // loader and scope. All but the adaptive loader also take dashModuleProvider.
            videoLoaderProvider = bg.a.a(VideoLoaderFactory.create(sourceStoreProvider, dashModuleProvider,
                    playerComponentImpl.resourceLoaderProvider, playerComponentImpl.scopeProvider));
            audioEventsProvider = bg.a.a(AudioEventsFactory.create(playerComponentImpl.scopeProvider, sourceStoreProvider,
                    dashModuleProvider));
            audioLoaderProvider = bg.a.a(AudioLoaderFactory.create(sourceStoreProvider, dashModuleProvider,
                    playerComponentImpl.resourceLoaderProvider, playerComponentImpl.scopeProvider));
            audioStateProvider = bg.a.a(AudioStateFactory.create(sourceIdProvider, sourceStoreProvider,
                    playerComponentImpl.scopeProvider));
            adaptiveEventsProvider = bg.a.a(AdaptiveEventsFactory.create(playerComponentImpl.scopeProvider, sourceStoreProvider,
                    dashModuleProvider));
            adaptiveStateProvider = bg.a.a(AdaptiveStateFactory.create(playerComponentImpl.scopeProvider, sourceStoreProvider,
                    dashModuleProvider));
            adaptiveLoaderProvider = bg.a.a(AdaptiveLoaderFactory.create(sourceStoreProvider, playerComponentImpl.resourceLoaderProvider,
                    playerComponentImpl.scopeProvider));
            textStateProvider = bg.a.a(TextStateFactory.create(sourceIdProvider, sourceStoreProvider, playerComponentImpl.scopeProvider));
            // Built by PlayerFactory from 30 providers, all assigned above, including the
            // playlist's playbackEventsProvider. sourceService returns this value, so it has to be
            // the last assignment.
            sourceServiceProvider = bg.a.a(PlayerFactory.create(playerComponentImpl.analyticsCollectorProvider, sourceStoreProvider,
                    playlistComponentImpl.playbackEventsProvider, sourceEventRelayProvider, mediaSourceProvider,
                    bufferControllerProvider, timelineProvider, metadataHandlerProvider, videoEventsProvider, qualityListProvider,
                    qualitySelectorProvider, hlsSourceProvider, sourceLoaderProvider, sourceTrackProvider, mediaItemProvider,
                    mediaCapabilitiesProvider, bandwidthStatsProvider, manifestEventsProvider, manifestStateProvider,
                    manifestUpdateProvider, videoLoaderProvider, audioEventsProvider, audioLoaderProvider, audioStateProvider,
                    adaptiveConfigProvider, adaptiveEventsProvider, adaptiveStateProvider, adaptiveLoaderProvider, textStateProvider,
                    sourceStorageProvider));
        }

        /**
         * Both parents are stored before initialize, whose first statements read
         * playlistComponentImpl and playerComponentImpl. Reordering would throw
         * NullPointerException.
         */
        private SourceComponentImpl(PlayerComponentImpl playerComponentImpl, PlaylistComponentImpl playlistComponentImpl,
                String sourceId, SourceEvents sourceEvents) {
            this.playerComponentImpl = playerComponentImpl;
            this.playlistComponentImpl = playlistComponentImpl;
            initialize(sourceId, sourceEvents);
        }

        /**
         * Calls get() on sourceServiceProvider and casts the value to SourceService.
         */
        @Override
        public SourceService sourceService() {
            return (SourceService) sourceServiceProvider.get();
        }
    }

    /**
     * Carries the root and playlist references so that every source component it creates reads the
     * same parent provider fields.
     */
    public static final class SourceComponentBuilderImpl implements SourceComponent.SourceComponentBuilder {
        private final PlayerComponentImpl playerComponentImpl;
        private final PlaylistComponentImpl playlistComponentImpl;

        private SourceComponentBuilderImpl(PlayerComponentImpl playerComponentImpl, PlaylistComponentImpl playlistComponentImpl) {
            this.playerComponentImpl = playerComponentImpl;
            this.playlistComponentImpl = playlistComponentImpl;
        }

        /**
         * Both arguments are checked before construction, so a null source id or SourceEvents
         * throws NullPointerException and no component is built. Every call creates a new source
         * component, even for a repeated id.
         */
        @Override
        public SourceComponent create(String sourceId, SourceEvents sourceEvents) {
            Objects.requireNonNull(sourceId);
            Objects.requireNonNull(sourceEvents);
            return new SourceComponentImpl(playerComponentImpl, playlistComponentImpl, sourceId, sourceEvents);
        }
    }

    /**
     * Carries only the root reference, and every playlist component it creates reads that root's
     * fields.
     */
    public static final class PlaylistComponentBuilderImpl implements PlaylistComponent.PlaylistComponentBuilder {
        private final PlayerComponentImpl playerComponentImpl;

        private PlaylistComponentBuilderImpl(PlayerComponentImpl playerComponentImpl) {
            this.playerComponentImpl = playerComponentImpl;
        }

        /**
         * A null config throws NullPointerException before construction. Each call builds a new
         * playlist component with its own providers.
         */
        @Override
        public PlaylistComponent create(PlaylistConfig config) {
            Objects.requireNonNull(config);
            return new PlaylistComponentImpl(playerComponentImpl, config);
        }
    }
}
