/*
 * Builds three nested levels of dependency providers for a media player. The player level is built
 * from a context, a player config, a license key holder and an ExoConfig. A playlist level is
 * built per PlaylistConfig, and a source level per source id and SourceReference. Each factory
 * checks its arguments for null and then constructs a component, whose private initialize method
 * fills provider fields in dependency order by passing fields already assigned into later create
 * calls. Lower levels keep references to their parents and read the parents' provider fields
 * directly, so every playlist and source graph passes on the same player store, dispatcher,
 * ExoPlayer and event emitter providers. Callers go from createFactory to getPlayer, then through
 * createPlaylistComponentFactory and createSourceComponentFactory to the playlist and source
 * getters.
 */
package com.bitmovin.player.core.di;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.ads.AdLoaderFactory;
import com.bitmovin.player.core.ads.AdPlaybackFactory;
import com.bitmovin.player.core.ads.AdScheduleFactory;
import com.bitmovin.player.core.ads.AdServiceFactory;
import com.bitmovin.player.core.audio.AudioFocusFactory;
import com.bitmovin.player.core.audio.AudioServiceFactory;
import com.bitmovin.player.core.audio.AudioSessionFactory;
import com.bitmovin.player.core.bandwidth.BandwidthEstimatorFactory;
import com.bitmovin.player.core.bandwidth.BandwidthMeterFactory;
import com.bitmovin.player.core.buffer.BufferServiceFactory;
import com.bitmovin.player.core.buffer.BufferSettingsFactory;
import com.bitmovin.player.core.clock.SystemClockFactory;
import com.bitmovin.player.core.content.ContentCacheFactory;
import com.bitmovin.player.core.content.ContentIndexFactory;
import com.bitmovin.player.core.content.ContentMetadataFactory;
import com.bitmovin.player.core.content.ContentParserFactory;
import com.bitmovin.player.core.content.ContentSelectionFactory;
import com.bitmovin.player.core.content.ContentServiceFactory;
import com.bitmovin.player.core.content.ContentStateFactory;
import com.bitmovin.player.core.content.ContentTracksFactory;
import com.bitmovin.player.core.decoder.DecoderSelectorFactory;
import com.bitmovin.player.core.decoder.ThumbnailDecoderFactory;
import com.bitmovin.player.core.display.DisplayServiceFactory;
import com.bitmovin.player.core.event.ListenerRegistryFactory;
import com.bitmovin.player.core.event.PlayerEventEmitterFactory;
import com.bitmovin.player.core.event.PlaylistEventEmitterFactory;
import com.bitmovin.player.core.event.SourceEventContextFactory;
import com.bitmovin.player.core.event.SourceEventEmitterFactory;
import com.bitmovin.player.core.exoplayer.ExoConfig;
import com.bitmovin.player.core.exoplayer.ExoPlayerBuilderFactory;
import com.bitmovin.player.core.exoplayer.ExoPlayerFactory;
import com.bitmovin.player.core.frame.FrameRateEstimatorFactory;
import com.bitmovin.player.core.frame.FrameSamplerFactory;
import com.bitmovin.player.core.image.ImageDecoderFactory;
import com.bitmovin.player.core.lifecycle.LifecycleObserverFactory;
import com.bitmovin.player.core.lifecycle.LifecycleRegistryFactory;
import com.bitmovin.player.core.lifecycle.PlaylistLifecycleFactory;
import com.bitmovin.player.core.live.LiveClockFactory;
import com.bitmovin.player.core.live.LiveEdgeFactory;
import com.bitmovin.player.core.live.LiveOverlayFactory;
import com.bitmovin.player.core.live.LiveServiceFactory;
import com.bitmovin.player.core.manifest.ManifestCacheFactory;
import com.bitmovin.player.core.manifest.ManifestLoaderFactory;
import com.bitmovin.player.core.manifest.ManifestParserFactory;
import com.bitmovin.player.core.manifest.ManifestServiceFactory;
import com.bitmovin.player.core.media.MediaEventRelayFactory;
import com.bitmovin.player.core.media.MediaEventServiceFactory;
import com.bitmovin.player.core.media.MediaItemFactory;
import com.bitmovin.player.core.media.MediaLoaderFactory;
import com.bitmovin.player.core.media.MediaPreparationFactory;
import com.bitmovin.player.core.media.MediaPreparerFactory;
import com.bitmovin.player.core.media.MediaSourceFactory;
import com.bitmovin.player.core.media.MediaSourceListFactory;
import com.bitmovin.player.core.module.CombinedConfigFactory;
import com.bitmovin.player.core.module.ConnectionModule;
import com.bitmovin.player.core.module.CoreConfigModule;
import com.bitmovin.player.core.module.CueParserFactory;
import com.bitmovin.player.core.module.DecoderSettingsFactory;
import com.bitmovin.player.core.module.DispatcherFactory;
import com.bitmovin.player.core.module.EventBusModule;
import com.bitmovin.player.core.module.EventMessageParserFactory;
import com.bitmovin.player.core.module.EventSettingsFactory;
import com.bitmovin.player.core.module.FrameSettingsFactory;
import com.bitmovin.player.core.module.MetadataDecoderFactory;
import com.bitmovin.player.core.module.MetadataParserFactory;
import com.bitmovin.player.core.module.OrientationSourceFactory;
import com.bitmovin.player.core.modules.PlayerCoreModule;
import com.bitmovin.player.core.modules.PlayerNetworkModule;
import com.bitmovin.player.core.module.PlaylistConfigModule;
import com.bitmovin.player.core.modules.PlaylistStateModule;
import com.bitmovin.player.core.module.ProvideAdStateFactory;
import com.bitmovin.player.core.module.ProvideConnectionFactory;
import com.bitmovin.player.core.module.ProvideConnectivityFactory;
import com.bitmovin.player.core.module.ProvideCoreConfigFactory;
import com.bitmovin.player.core.module.ProvideErrorStateFactory;
import com.bitmovin.player.core.module.ProvideEventBusFactory;
import com.bitmovin.player.core.module.ProvideEventBusListenerFactory;
import com.bitmovin.player.core.module.ProvideHandlerFactory;
import com.bitmovin.player.core.module.ProvideHttpClientFactory;
import com.bitmovin.player.core.module.ProvideImageLoaderFactory;
import com.bitmovin.player.core.module.ProvideLiveStateFactory;
import com.bitmovin.player.core.module.ProvideLoadStateFactory;
import com.bitmovin.player.core.module.ProvideNetworkConfigFactory;
import com.bitmovin.player.core.module.ProvidePlaybackStatusFactory;
import com.bitmovin.player.core.module.ProvidePlaylistSettingsFactory;
import com.bitmovin.player.core.module.ProvideScopeFactory;
import com.bitmovin.player.core.module.ProvideSourceListStateFactory;
import com.bitmovin.player.core.module.ProvideSourceStatusFactory;
import com.bitmovin.player.core.module.ProvideTimelineStateFactory;
import com.bitmovin.player.core.module.SeekHandlerFactory;
import com.bitmovin.player.core.module.SourceConfigFactory;
import com.bitmovin.player.core.playback.PlaybackControllerFactory;
import com.bitmovin.player.core.playback.PlaybackSpeedFactory;
import com.bitmovin.player.core.playback.PlaybackStateFactory;
import com.bitmovin.player.core.playback.PlaybackTransitionFactory;
import com.bitmovin.player.core.playback.PositionCalculatorFactory;
import com.bitmovin.player.core.playback.SeekPolicyFactory;
import com.bitmovin.player.core.playback.SeekTrackerFactory;
import com.bitmovin.player.core.playback.SourcePlaybackFactory;
import com.bitmovin.player.core.playback.SourceTimelineFactory;
import com.bitmovin.player.core.playback.TimelineFactory;
import com.bitmovin.player.core.playback.TimelineServiceFactory;
import com.bitmovin.player.core.player.PlayerFactory;
import com.bitmovin.player.core.quality.QualityEventsFactory;
import com.bitmovin.player.core.quality.QualityMetadataFactory;
import com.bitmovin.player.core.quality.QualityServiceFactory;
import com.bitmovin.player.core.render.ThumbnailRendererFactory;
import com.bitmovin.player.core.resource.ResourceLoaderFactory;
import com.bitmovin.player.core.resource.SourceResourceFactory;
import com.bitmovin.player.core.segment.SegmentEventsFactory;
import com.bitmovin.player.core.segment.SegmentIndexFactory;
import com.bitmovin.player.core.segment.SegmentLoaderFactory;
import com.bitmovin.player.core.segment.SegmentSelectionFactory;
import com.bitmovin.player.core.segment.SegmentTrackFactory;
import com.bitmovin.player.core.session.DeviceCapabilitiesFactory;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.subtitle.PlaybackSessionFactory;
import com.bitmovin.player.core.playback.PlaylistApi;
import com.bitmovin.player.core.session.PlaylistApiFactory;
import com.bitmovin.player.core.session.PlaylistController;
import com.bitmovin.player.core.session.PlaylistControllerFactory;
import com.bitmovin.player.core.session.PlaylistPlayerFactory;
import com.bitmovin.player.core.session.PlaylistSeekFactory;
import com.bitmovin.player.core.session.PlaylistSourcesFactory;
import com.bitmovin.player.core.session.PlaylistTransitionFactory;
import com.bitmovin.player.core.session.PreloadServiceFactory;
import com.bitmovin.player.core.session.SeekControllerFactory;
import com.bitmovin.player.core.session.SelectionAction;
import com.bitmovin.player.core.session.SelectionActionFactory;
import com.bitmovin.player.core.session.SessionMonitorFactory;
import com.bitmovin.player.core.session.SourceStateFactory;
import com.bitmovin.player.core.session.SourceSwitcherFactory;
import com.bitmovin.player.core.session.VolumeServiceFactory;
import com.bitmovin.player.core.state.SourceReference;
import com.bitmovin.player.core.state.StoreFactory;
import com.bitmovin.player.core.subtitle.SubtitleControllerFactory;
import com.bitmovin.player.core.subtitle.SubtitleEventsFactory;
import com.bitmovin.player.core.subtitle.SubtitleSelectionFactory;
import com.bitmovin.player.core.subtitle.SubtitleServiceFactory;
import com.bitmovin.player.core.subtitle.SubtitleStateFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailCacheFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailParserFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailServiceFactory;
import com.bitmovin.player.core.timing.ClockSourceFactory;
import com.bitmovin.player.core.timing.TimerFactory;
import com.bitmovin.player.core.track.AudioTrackFactory;
import com.bitmovin.player.core.track.AudioTrackServiceFactory;
import com.bitmovin.player.core.track.AudioTrackStateFactory;
import com.bitmovin.player.core.tracking.SourceTrackingFactory;
import com.bitmovin.player.core.tracking.TrackingDataFactory;
import com.bitmovin.player.core.tracking.TrackingServiceFactory;
import com.bitmovin.player.core.ui.OverlayRegistryFactory;
import com.bitmovin.player.core.ui.ScreenInfoFactory;
import com.bitmovin.player.core.ui.SurfaceRegistryFactory;
import com.bitmovin.player.core.ui.ViewRegistryFactory;
import com.bitmovin.player.core.video.VideoQualitySelectionFactory;
import com.bitmovin.player.core.video.VideoQualityServiceFactory;
import com.bitmovin.player.core.video.VideoSurfaceFactory;
import com.bitmovin.player.core.video.VideoTrackFactory;
import com.bitmovin.player.core.video.VideoTrackSelectionFactory;
import com.bitmovin.player.core.vr.VrControllerFactory;
import com.bitmovin.player.core.vr.VrOrientationFactory;
import com.bitmovin.player.core.vr.VrServiceFactory;

import java.util.Objects;

/**
 * Wires the player, playlist and source object graphs. Each component holds one provider per
 * dependency; scoped dependencies are wrapped so that they are created only once.
 */
public final class PlayerComponents {

    /**
     * Each call returns a new factory. PlayerComponentFactory has no fields, so nothing is cached
     * here, and two factories produce unrelated player graphs.
     */
    public static PlayerComponentApi.Factory createFactory() {
        return new PlayerComponentFactory();
    }

    /**
     * Top-level factory. Its only constructor is private, so within this code instances come from
     * createFactory.
     */
    public static final class PlayerComponentFactory implements PlayerComponentApi.Factory {

        private PlayerComponentFactory() {
        }

        /**
         * The four requireNonNull checks throw NullPointerException before any module or provider
         * exists, so a null argument cannot reach the factory calls inside initialize.
         */
        @Override
        public PlayerComponentApi createPlayerComponent(Context context, PlayerConfig playerConfig, LicenseKeyHolder licenseKeyHolder, ExoConfig exoConfig) {
            Objects.requireNonNull(context);
            Objects.requireNonNull(playerConfig);
            Objects.requireNonNull(licenseKeyHolder);
            Objects.requireNonNull(exoConfig);
            // New module instances are made for every component, so two players built by the same
            // factory never share modules. The modules are only passed to initialize and are not
            // kept as fields.
            return new PlayerComponent(new PlayerCoreModule(), new ConnectionModule(), new CoreConfigModule(), new PlayerNetworkModule(), context, playerConfig, licenseKeyHolder, exoConfig);
        }
    }

    /**
     * Holds the player-wide provider fields. PlaylistComponent and SourceComponentImpl read these
     * private fields directly, which Java permits because all of them are nested in the same outer
     * class. Renaming, removing or reassigning a field here therefore changes the wiring of the
     * lower levels as well.
     */
    public static final class PlayerComponent implements PlayerComponentApi {
        /**
         * Every provider field is declared as jh.a without a type argument. Call sites cast some
         * of them to bg.d_2 or bg.c_2, and the getters cast the values they read back to concrete
         * types.
         */
        private jh.a playerConfigProvider;
        private jh.a contextProvider;
        private jh.a handlerProvider;
        private jh.a scopeProvider;
        private jh.a storeProvider;
        private jh.a listenerRegistryProvider;
        private jh.a eventSettingsProvider;
        private jh.a playerEventEmitterProvider;
        private jh.a deviceCapabilitiesProvider;
        private jh.a resourceLoaderProvider;
        private jh.a connectionProvider;
        private jh.a mediaEventRelayProvider;
        private jh.a dispatcherProvider;
        private jh.a lifecycleRegistryProvider;
        private jh.a lifecycleObserverProvider;
        private jh.a exoPlayerBuilderProvider;
        private jh.a clockSourceProvider;
        private jh.a timerProvider;
        private jh.a systemClockProvider;
        private jh.a exoConfigProvider;
        private jh.a exoPlayerProvider;
        private jh.a bandwidthMeterProvider;
        private jh.a bandwidthEstimatorProvider;
        private jh.a sessionMonitorProvider;
        private jh.a trackingDataProvider;
        private jh.a displayServiceProvider;
        private jh.a orientationSourceProvider;
        private jh.a vrOrientationProvider;
        private jh.a vrServiceProvider;
        private jh.a audioFocusProvider;
        private jh.a bufferSettingsProvider;
        private jh.a coreConfigProvider;
        private jh.a httpClientProvider;
        private jh.a networkConfigProvider;
        private jh.a connectivityProvider;
        private jh.a playerProvider;
        private jh.a viewRegistryProvider;
        private jh.a screenInfoProvider;
        private jh.a surfaceRegistryProvider;
        private jh.a imageLoaderProvider;
        private jh.a frameRateEstimatorProvider;
        /**
         * Self reference handed to each PlaylistComponentFactory, so every playlist created from
         * this player reads the same provider fields.
         */
        private final PlayerComponent playerComponent = this;

        /**
         * Assigns each provider field once. Each create call may only receive fields assigned on
         * earlier lines: Java passes a field's current value, so moving a line above one of its
         * inputs would hand null to that factory. The casts to bg.d_2 at some call sites are
         * checked at runtime and would throw ClassCastException while the component is being
         * constructed.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final PlayerCoreModule playerCoreModule, final ConnectionModule connectionModule, final CoreConfigModule coreConfigModule, final PlayerNetworkModule playerNetworkModule, final Context context, final PlayerConfig playerConfig, final LicenseKeyHolder licenseKeyHolder, final ExoConfig exoConfig)  {
            // The caller-supplied config and context go through bg.c_2.a. The factory-built
            // dependencies below go through bg.a.a instead.
            this.playerConfigProvider = bg.c_2.a(playerConfig);
            this.contextProvider = bg.c_2.a(context);
            // Handler, scope and store form a chain. The handler needs the context, the scope
            // needs the handler, and the store needs the scope, so these three lines must keep
            // this order.
            this.handlerProvider = bg.a.a(ProvideHandlerFactory.create(playerCoreModule, contextProvider));
            this.scopeProvider = bg.a.a(ProvideScopeFactory.create(playerCoreModule, handlerProvider));
            this.storeProvider = bg.a.a(StoreFactory.create(scopeProvider));
            // The listener registry and the event settings built from the player config are both
            // inputs to the player event emitter on the next line, so they must stay above it.
            this.listenerRegistryProvider = bg.a.a(ListenerRegistryFactory.create());
            this.eventSettingsProvider = bg.a.a(EventSettingsFactory.create(playerConfigProvider));
            // Only this call site casts the event settings provider to bg.d_2. The emitter built
            // here is later the base of the playlist emitter and, through it, of each source
            // emitter.
            this.playerEventEmitterProvider = bg.a.a(PlayerEventEmitterFactory.create(listenerRegistryProvider, (bg.d_2) eventSettingsProvider));
            // Device capabilities combine the context with the player config. The playlist and
            // source levels pass this provider to seek, quality, track, content parser, ad loader
            // and manifest factories.
            this.deviceCapabilitiesProvider = bg.a.a(DeviceCapabilitiesFactory.create(contextProvider, playerConfigProvider));
            this.resourceLoaderProvider = bg.a.a(ResourceLoaderFactory.create(contextProvider, storeProvider));
            this.connectionProvider = bg.a.a(ProvideConnectionFactory.create(connectionModule));
            // The media event relay is built on the player event emitter. The playlist level
            // passes this same provider to MediaEventServiceFactory.
            this.mediaEventRelayProvider = bg.a.a(MediaEventRelayFactory.create(playerEventEmitterProvider));
            this.dispatcherProvider = bg.a.a(DispatcherFactory.create());
            this.lifecycleRegistryProvider = bg.a.a(LifecycleRegistryFactory.create());
            // The lifecycle observer needs the lifecycle registry assigned on the line above. Both
            // are also passed to the playlist-level video quality and audio track services.
            this.lifecycleObserverProvider = bg.a.a(LifecycleObserverFactory.create(contextProvider, (bg.d_2) lifecycleRegistryProvider));
            this.exoPlayerBuilderProvider = bg.a.a(ExoPlayerBuilderFactory.create());
            this.clockSourceProvider = bg.a.a(ClockSourceFactory.create());
            // The timer takes the clock source from the previous line. The system clock assigned
            // next is separate, and each source component also gives it to its manifest loader.
            this.timerProvider = bg.a.a(TimerFactory.create(clockSourceProvider));
            this.systemClockProvider = bg.a.a(SystemClockFactory.create());
            // ExoConfig is bound the same way as the other caller-supplied values. It is assigned
            // just before the ExoPlayer factory, which is its only consumer here and receives it
            // cast to bg.c_2.
            this.exoConfigProvider = bg.c_2.a(exoConfig);
            // Needs seven earlier fields: context, event emitter, dispatcher, lifecycle observer,
            // builder, timer and system clock. Many playlist and source services take this
            // provider, so it must be assigned before anything that depends on it.
            this.exoPlayerProvider = bg.a.a(ExoPlayerFactory.create(contextProvider, playerEventEmitterProvider, dispatcherProvider, lifecycleObserverProvider, exoPlayerBuilderProvider, timerProvider, systemClockProvider, (bg.c_2) exoConfigProvider));
            this.bandwidthMeterProvider = bg.a.a(BandwidthMeterFactory.create());
            // Combines store, device capabilities and the bandwidth meter from the previous line.
            // The frame rate estimator at the end of this method takes it as its only input.
            this.bandwidthEstimatorProvider = bg.a.a(BandwidthEstimatorFactory.create(storeProvider, deviceCapabilitiesProvider, (bg.d_2) bandwidthMeterProvider));
            // Uses the ExoPlayer provider from three lines above, so it cannot move before that
            // assignment.
            this.sessionMonitorProvider = bg.a.a(SessionMonitorFactory.create(dispatcherProvider, playerEventEmitterProvider, storeProvider, exoPlayerProvider));
            this.trackingDataProvider = bg.a.a(TrackingDataFactory.create());
            this.displayServiceProvider = bg.a.a(DisplayServiceFactory.create(contextProvider, storeProvider));
            this.orientationSourceProvider = bg.a.a(OrientationSourceFactory.create());
            // VR chain: the orientation source feeds the VR orientation, and the VR service then
            // adds store and display service. The playlist VR controller later receives the VR
            // service and VR orientation providers.
            this.vrOrientationProvider = bg.a.a(VrOrientationFactory.create(orientationSourceProvider));
            this.vrServiceProvider = bg.a.a(VrServiceFactory.create(storeProvider, displayServiceProvider, (bg.d_2) vrOrientationProvider));
            this.audioFocusProvider = bg.a.a(AudioFocusFactory.create(storeProvider));
            this.bufferSettingsProvider = bg.a.a(BufferSettingsFactory.create(storeProvider));
            // The core config and the three network providers below come from the modules made in
            // createPlayerComponent. Of these four, only the network config is read again outside
            // this method, by the playlist controller.
            this.coreConfigProvider = bg.a.a(ProvideCoreConfigFactory.create(coreConfigModule));
            this.httpClientProvider = bg.a.a(ProvideHttpClientFactory.create(playerNetworkModule));
            this.networkConfigProvider = bg.a.a(ProvideNetworkConfigFactory.create(playerNetworkModule));
            this.connectivityProvider = bg.a.a(ProvideConnectivityFactory.create(playerNetworkModule));
            // Root of the player graph, built after every input it lists. getPlayer reads this
            // field, so any new Player dependency must be assigned above this line.
            this.playerProvider = bg.a.a(PlayerFactory.create(playerConfigProvider, scopeProvider, storeProvider, playerEventEmitterProvider, deviceCapabilitiesProvider, resourceLoaderProvider, connectionProvider, mediaEventRelayProvider, exoPlayerProvider, bandwidthEstimatorProvider, sessionMonitorProvider, trackingDataProvider, vrServiceProvider, audioFocusProvider, bufferSettingsProvider, coreConfigProvider, httpClientProvider, networkConfigProvider, (bg.d_2) connectivityProvider));
            // The remaining fields are not inputs to the Player. The playlist and source levels
            // use them: the view registry for playback state, the controller and the video
            // surface; screen info for video quality and thumbnails; the surface registry for
            // media sources; the image loader for thumbnail loading; and the frame rate estimator
            // for manifest parsing.
            this.viewRegistryProvider = bg.a.a(ViewRegistryFactory.create());
            this.screenInfoProvider = bg.a.a(ScreenInfoFactory.create(contextProvider));
            this.surfaceRegistryProvider = bg.a.a(SurfaceRegistryFactory.create());
            this.imageLoaderProvider = bg.a.a(ProvideImageLoaderFactory.create(playerCoreModule, contextProvider));
            this.frameRateEstimatorProvider = bg.a.a(FrameRateEstimatorFactory.create(bandwidthEstimatorProvider));
        }

        /**
         * Each call makes a new factory bound to this player. Several playlist components can
         * therefore hang off one player and share its provider fields.
         */
        @Override
        public PlaylistComponentApi.Factory createPlaylistComponentFactory() {
            return new PlaylistComponentFactory(playerComponent);
        }

        /**
         * Private, and called only from PlayerComponentFactory. All wiring happens in initialize
         * before the constructor returns, so a constructed component has all its provider fields
         * set.
         */
        private PlayerComponent(final PlayerCoreModule playerCoreModule, final ConnectionModule connectionModule, final CoreConfigModule coreConfigModule, final PlayerNetworkModule playerNetworkModule, final Context context, final PlayerConfig playerConfig, final LicenseKeyHolder licenseKeyHolder, final ExoConfig exoConfig) {
            this.initialize(playerCoreModule, connectionModule, coreConfigModule, playerNetworkModule, context, playerConfig, licenseKeyHolder, exoConfig);
        }

        /**
         * Reads the value from the root provider assigned in initialize. Because the field has no
         * type argument, the value is cast to Player; a wrong binding would show up here as
         * ClassCastException.
         */
        @Override
        public Player getPlayer() {
            return (Player)this.playerProvider.get();
        }
    }

    /**
     * Holds the per-playlist provider fields. It combines its own config, event bus and state
     * modules with the player component's fields, which it reads through the final playerComponent
     * reference.
     */
    public static final class PlaylistComponent implements PlaylistComponentApi {
        private jh.a playlistConfigProvider;
        private jh.a combinedConfigProvider;
        private jh.a playlistEventEmitterProvider;
        private jh.a playlistApiProvider;
        private jh.a playlistSourcesProvider;
        private jh.a playlistLifecycleProvider;
        private jh.a playbackSessionProvider;
        private jh.a mediaSourceListProvider;
        private jh.a playbackStateProvider;
        private jh.a seekPolicyProvider;
        private jh.a positionCalculatorProvider;
        private jh.a playbackControllerProvider;
        private jh.a timelineProvider;
        private jh.a playbackSpeedProvider;
        private jh.a sourceSwitcherProvider;
        private jh.a seekTrackerProvider;
        private jh.a seekControllerProvider;
        private jh.a seekHandlerProvider;
        private jh.a subtitleServiceProvider;
        private jh.a videoQualityServiceProvider;
        private jh.a audioTrackServiceProvider;
        private jh.a eventBusProvider;
        private jh.a eventBusListenerProvider;
        private jh.a videoSurfaceProvider;
        private jh.a preloadServiceProvider;
        private jh.a bufferServiceProvider;
        private jh.a vrControllerProvider;
        private jh.a playlistPlayerProvider;
        private jh.a playlistSettingsProvider;
        private jh.a audioServiceProvider;
        private jh.a volumeServiceProvider;
        private jh.a sourceStatusProvider;
        private jh.a timelineStateProvider;
        private jh.a timelineServiceProvider;
        private jh.a playlistTransitionProvider;
        private jh.a playbackTransitionProvider;
        private jh.a playbackStatusProvider;
        private jh.a audioSessionProvider;
        private jh.a mediaEventServiceProvider;
        private jh.a mediaLoaderProvider;
        private jh.a qualityServiceProvider;
        private jh.a adServiceProvider;
        private jh.a contentServiceProvider;
        private jh.a subtitleControllerProvider;
        private jh.a playlistSeekProvider;
        private jh.a errorStateProvider;
        private jh.a loadStateProvider;
        private jh.a adStateProvider;
        private jh.a liveStateProvider;
        private jh.a playlistControllerProvider;
        private jh.a sourceListStateProvider;
        private jh.a overlayRegistryProvider;
        private jh.a thumbnailCacheProvider;
        private jh.a imageDecoderProvider;
        private jh.a trackingServiceProvider;
        private final PlaylistComponent playlistComponent = this;
        /**
         * Set in the constructor before initialize runs. Without it, the first access to a player
         * field in initialize would throw NullPointerException.
         */
        private final PlayerComponent playerComponent;

        /**
         * Follows the same order rule as the player level: each create call takes only fields
         * assigned above it, whether on this component or on the parent player component.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final PlaylistConfigModule playlistConfigModule, final EventBusModule eventBusModule, final PlaylistStateModule playlistStateModule, final PlaylistConfig playlistConfig) {
            // The playlist config is bound through bg.c_2.a, like the player's caller-supplied
            // values.
            this.playlistConfigProvider = bg.c_2.a(playlistConfig);
            // Merges the player config and the playlist config. The playlist event emitter on the
            // next line depends on it, so it must come first.
            this.combinedConfigProvider = bg.a.a(CombinedConfigFactory.create(playerComponent.playerConfigProvider, playlistConfigProvider));
            // Built from the player-level emitter. In turn it is the input to each source-level
            // emitter, giving a three-level chain of emitter providers.
            this.playlistEventEmitterProvider = bg.a.a(PlaylistEventEmitterFactory.create(playerComponent.playerEventEmitterProvider, combinedConfigProvider));
            // The playlist API needs the store, the playlist emitter and the playlist config.
            // PlaylistSourcesFactory receives it cast to bg.d_2 on the next line.
            this.playlistApiProvider = bg.a.a(PlaylistApiFactory.create(playerComponent.storeProvider, playlistEventEmitterProvider, playlistConfigProvider));
            // The playlist sources provider is read by many services here and by the video,
            // subtitle, audio and segment tracks of each source component.
            this.playlistSourcesProvider = bg.a.a(PlaylistSourcesFactory.create(playlistEventEmitterProvider, (bg.d_2) playlistApiProvider));
            this.playlistLifecycleProvider = bg.a.a(PlaylistLifecycleFactory.create(playerComponent.playerEventEmitterProvider, playlistSourcesProvider));
            // The playback session takes five of its seven inputs from the player level. It must
            // come after playlistLifecycleProvider, which it also receives.
            this.playbackSessionProvider = bg.a.a(PlaybackSessionFactory.create(playerComponent.storeProvider, playerComponent.contextProvider, playerComponent.playerConfigProvider, playlistSourcesProvider, playerComponent.lifecycleObserverProvider, playlistLifecycleProvider, playerComponent.exoPlayerProvider));
            this.mediaSourceListProvider = bg.a.a(MediaSourceListFactory.create(playlistSourcesProvider));
            // Playback state, seek policy and position calculator are all inputs to the playback
            // controller, so these three must stay above it.
            this.playbackStateProvider = bg.a.a(PlaybackStateFactory.create(playlistEventEmitterProvider, playerComponent.exoPlayerProvider, playerComponent.viewRegistryProvider, playerComponent.dispatcherProvider, playerComponent.playerConfigProvider));
            this.seekPolicyProvider = bg.a.a(SeekPolicyFactory.create());
            this.positionCalculatorProvider = bg.a.a(PositionCalculatorFactory.create());
            // The playback controller is later passed to the source switcher, the seek handler,
            // the buffer service and the playlist player.
            this.playbackControllerProvider = bg.a.a(PlaybackControllerFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.deviceCapabilitiesProvider, mediaSourceListProvider, playerComponent.exoPlayerProvider, playerComponent.viewRegistryProvider, playbackStateProvider, seekPolicyProvider, positionCalculatorProvider));
            this.timelineProvider = bg.a.a(TimelineFactory.create(playlistEventEmitterProvider, playlistSourcesProvider, playerComponent.exoPlayerProvider));
            this.playbackSpeedProvider = bg.a.a(PlaybackSpeedFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playerComponent.playerConfigProvider, playerComponent.storeProvider));
            // Seek wiring runs in this order. The source switcher needs the playback controller.
            // The seek controller needs the switcher and the seek tracker. The seek handler then
            // combines the seek controller with the playback controller.
            this.sourceSwitcherProvider = bg.a.a(SourceSwitcherFactory.create(playlistEventEmitterProvider, playlistSourcesProvider, playbackControllerProvider));
            this.seekTrackerProvider = bg.a.a(SeekTrackerFactory.create(playlistEventEmitterProvider));
            this.seekControllerProvider = bg.a.a(SeekControllerFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.deviceCapabilitiesProvider, playerComponent.exoPlayerProvider, playlistSourcesProvider, sourceSwitcherProvider, seekTrackerProvider));
            this.seekHandlerProvider = bg.a.a(SeekHandlerFactory.create(seekControllerProvider, playbackControllerProvider));
            this.subtitleServiceProvider = bg.a.a(SubtitleServiceFactory.create(playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.exoPlayerProvider));
            // The video quality and audio track services each take the player's lifecycle
            // observer, lifecycle registry and scope, together with the playlist sources.
            this.videoQualityServiceProvider = bg.a.a(VideoQualityServiceFactory.create(playerComponent.storeProvider, playerComponent.screenInfoProvider, playlistSourcesProvider, playerComponent.deviceCapabilitiesProvider, playerComponent.exoPlayerProvider, playerComponent.lifecycleObserverProvider, playerComponent.lifecycleRegistryProvider, playerComponent.scopeProvider));
            this.audioTrackServiceProvider = bg.a.a(AudioTrackServiceFactory.create(playerComponent.storeProvider, playlistSourcesProvider, playerComponent.deviceCapabilitiesProvider, playerComponent.exoPlayerProvider, playerComponent.lifecycleObserverProvider, playerComponent.lifecycleRegistryProvider, playerComponent.scopeProvider));
            // The event bus and its listener come from the EventBusModule created per playlist in
            // PlaylistComponentFactory.
            this.eventBusProvider = bg.a.a(ProvideEventBusFactory.create(eventBusModule));
            // not scoped: a new instance on every request
            this.eventBusListenerProvider = ProvideEventBusListenerFactory.create(eventBusModule);
            // The video surface ties the ExoPlayer provider to the player's view registry.
            this.videoSurfaceProvider = bg.a.a(VideoSurfaceFactory.create(playerComponent.exoPlayerProvider, playerComponent.viewRegistryProvider));
            this.preloadServiceProvider = bg.a.a(PreloadServiceFactory.create(playerComponent.resourceLoaderProvider, playerComponent.exoPlayerProvider, playlistSourcesProvider));
            this.bufferServiceProvider = bg.a.a(BufferServiceFactory.create(playbackControllerProvider));
            this.vrControllerProvider = bg.a.a(VrControllerFactory.create(playerComponent.storeProvider, playlistSourcesProvider, playerComponent.displayServiceProvider, playerComponent.vrServiceProvider, playerComponent.vrOrientationProvider));
            // Aggregates most services assigned above, including both event bus providers. The
            // playlist controller later receives it.
            this.playlistPlayerProvider = bg.a.a(PlaylistPlayerFactory.create(playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.deviceCapabilitiesProvider, playbackControllerProvider, timelineProvider, playbackSpeedProvider, seekHandlerProvider, subtitleServiceProvider, videoQualityServiceProvider, audioTrackServiceProvider, eventBusProvider, eventBusListenerProvider, videoSurfaceProvider, preloadServiceProvider, bufferServiceProvider, vrControllerProvider, playerComponent.vrServiceProvider, playerComponent.lifecycleObserverProvider, playerComponent.exoPlayerProvider));
            // The playlist settings come from the PlaylistConfigModule made per playlist. Only the
            // playlist controller reads them.
            this.playlistSettingsProvider = bg.a.a(ProvidePlaylistSettingsFactory.create(playlistConfigModule));
            this.audioServiceProvider = bg.a.a(AudioServiceFactory.create(playlistEventEmitterProvider, playerComponent.exoPlayerProvider, playerComponent.storeProvider, playlistSourcesProvider));
            this.volumeServiceProvider = bg.a.a(VolumeServiceFactory.create(playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.exoPlayerProvider));
            // The state providers from PlaylistStateModule are assigned straight from their create
            // calls, without the bg.a.a call used for most fields. The timeline state must exist
            // before the timeline service on the next line.
            this.sourceStatusProvider = ProvideSourceStatusFactory.create(playlistStateModule);
            this.timelineStateProvider = ProvideTimelineStateFactory.create(playlistStateModule);
            // The timeline service is an input to both transition providers below, so it must
            // precede them.
            this.timelineServiceProvider = bg.a.a(TimelineServiceFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, timelineProvider, timelineStateProvider));
            this.playlistTransitionProvider = bg.a.a(PlaylistTransitionFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playerComponent.storeProvider, seekHandlerProvider, sourceStatusProvider, timelineServiceProvider));
            this.playbackTransitionProvider = bg.a.a(PlaybackTransitionFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playerComponent.storeProvider, playlistSourcesProvider, playerComponent.exoPlayerProvider, timelineServiceProvider));
            // The playback status is another direct module provider. The audio session and the
            // playlist controller both receive it.
            this.playbackStatusProvider = ProvidePlaybackStatusFactory.create(playlistStateModule);
            // The audio session needs the playback session, the playback status, the seek handler
            // and the source status, so all four must already be assigned.
            this.audioSessionProvider = bg.a.a(AudioSessionFactory.create(playlistEventEmitterProvider, playlistApiProvider, playlistSourcesProvider, playerComponent.storeProvider, playbackSessionProvider, playbackStatusProvider, seekHandlerProvider, sourceStatusProvider));
            // Reuses the player-level media event relay together with the playlist sources.
            this.mediaEventServiceProvider = bg.a.a(MediaEventServiceFactory.create(playlistSourcesProvider, playerComponent.mediaEventRelayProvider));
            // The media loader takes the player's ExoPlayer builder rather than the ExoPlayer
            // itself. The source-level media preparer does the same.
            this.mediaLoaderProvider = bg.a.a(MediaLoaderFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playerComponent.exoPlayerBuilderProvider));
            this.qualityServiceProvider = bg.a.a(QualityServiceFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playerComponent.storeProvider, playlistSourcesProvider, playerComponent.exoPlayerProvider));
            this.adServiceProvider = bg.a.a(AdServiceFactory.create(playlistEventEmitterProvider, playlistSourcesProvider, playerComponent.exoPlayerProvider));
            this.contentServiceProvider = bg.a.a(ContentServiceFactory.create(playerComponent.dispatcherProvider, playlistEventEmitterProvider, playlistSourcesProvider, playerComponent.storeProvider, playerComponent.exoPlayerProvider));
            // The subtitle controller wraps the subtitle service assigned earlier, using the
            // player dispatcher.
            this.subtitleControllerProvider = bg.a.a(SubtitleControllerFactory.create(playlistEventEmitterProvider, playerComponent.dispatcherProvider, subtitleServiceProvider));
            // Playlist seeking reuses the source switcher, seek tracker and playback state from
            // the seek wiring above.
            this.playlistSeekProvider = bg.a.a(PlaylistSeekFactory.create(playlistEventEmitterProvider, playlistSourcesProvider, playerComponent.dispatcherProvider, sourceSwitcherProvider, seekTrackerProvider, playbackStateProvider));
            // The error, load, ad and live states are direct module providers. Only the playlist
            // controller on the following line uses them.
            this.errorStateProvider = ProvideErrorStateFactory.create(playlistStateModule);
            this.loadStateProvider = ProvideLoadStateFactory.create(playlistStateModule);
            this.adStateProvider = ProvideAdStateFactory.create(playlistStateModule);
            this.liveStateProvider = ProvideLiveStateFactory.create(playlistStateModule);
            // Root of the playlist graph, built after every input it lists, including the player's
            // network config. getPlaylistController reads this field.
            this.playlistControllerProvider = bg.a.a(PlaylistControllerFactory.create(playlistConfigProvider, playlistEventEmitterProvider, playerComponent.storeProvider, playlistApiProvider, playlistSourcesProvider, playbackSessionProvider, playlistPlayerProvider, playlistSettingsProvider, audioServiceProvider, volumeServiceProvider, playlistTransitionProvider, playbackTransitionProvider, audioSessionProvider, mediaEventServiceProvider, mediaLoaderProvider, qualityServiceProvider, adServiceProvider, contentServiceProvider, subtitleControllerProvider, timelineServiceProvider, playlistSeekProvider, playerComponent.networkConfigProvider, playbackStatusProvider, errorStateProvider, loadStateProvider, adStateProvider, liveStateProvider));
            // Not used at this level. Each source component passes it to SelectionActionFactory.
            this.sourceListStateProvider = ProvideSourceListStateFactory.create(playlistStateModule);
            // These four fields feed the source level. The overlay registry is read by the
            // thumbnail renderer, the thumbnail service and the live overlay. The image decoder is
            // read by the thumbnail service, and the tracking service by the ad schedule. The
            // thumbnail cache reaches the source level only through the image decoder.
            this.overlayRegistryProvider = bg.a.a(OverlayRegistryFactory.create());
            this.thumbnailCacheProvider = bg.a.a(ThumbnailCacheFactory.create());
            this.imageDecoderProvider = bg.a.a(ImageDecoderFactory.create(thumbnailCacheProvider));
            this.trackingServiceProvider = bg.a.a(TrackingServiceFactory.create(playerComponent.trackingDataProvider, playerComponent.contextProvider, playerComponent.deviceCapabilitiesProvider, playerComponent.storeProvider));
        }

        /**
         * Returns the value of playlistApiProvider cast to PlaylistApi, the same provider the
         * playlist sources, audio session and controller were built from.
         */
        @Override
        public PlaylistApi getPlaylistComponent() {
            return (PlaylistApi)this.playlistApiProvider.get();
        }

        /**
         * Returns the value of the root playlist provider cast to PlaylistController.
         */
        @Override
        public PlaylistController getPlaylistController() {
            return (PlaylistController)this.playlistControllerProvider.get();
        }

        /**
         * Each call makes a new source factory bound to this playlist and its player. Sources
         * created through it read fields from both.
         */
        @Override
        public SourceComponent.SourceComponentFactory createSourceComponentFactory() {
            return new SourceComponentFactoryImpl(playerComponent, playlistComponent);
        }

        /**
         * The parent reference must be stored before initialize runs, because initialize reads
         * player fields on its second line.
         */
        private PlaylistComponent(final PlayerComponent playerComponent, final PlaylistConfigModule playlistConfigModule, final EventBusModule eventBusModule, final PlaylistStateModule playlistStateModule, final PlaylistConfig playlistConfig) {
            this.playerComponent = playerComponent;
            this.initialize(playlistConfigModule, eventBusModule, playlistStateModule, playlistConfig);
        }
    }

    /**
     * Holds only the parent player reference. Each playlist it creates gets its own modules.
     */
    public static final class PlaylistComponentFactory implements PlaylistComponentApi.Factory {
        private final PlayerComponent playerComponent;

        private PlaylistComponentFactory(final PlayerComponent playerComponent) {
            this.playerComponent = playerComponent;
        }

        @Override
        public PlaylistComponentApi createPlaylistComponent(PlaylistConfig playlistConfig) {
            // Rejects a null config before any module is made.
            Objects.requireNonNull(playlistConfig);
            // Config, event bus and state modules are created per playlist component, so playlists
            // of the same player do not share these module instances.
            return new PlaylistComponent(playerComponent, new PlaylistConfigModule(), new EventBusModule(), new PlaylistStateModule(), playlistConfig);
        }
    }

    /**
     * Holds the per-source provider fields, built from a source id and a SourceReference. It reads
     * fields of both the player and the playlist components through its two final references.
     */
    public static final class SourceComponentImpl implements SourceComponent {
        private jh.a sourceIdProvider;
        private jh.a sourceEventContextProvider;
        private jh.a sourceEventEmitterProvider;
        private jh.a sourceReferenceProvider;
        private jh.a sourceConfigProvider;
        private jh.a sourcePlaybackProvider;
        private jh.a sourceStateProvider;
        private jh.a contentParserProvider;
        private jh.a sourceResourceProvider;
        private jh.a videoTrackProvider;
        private jh.a contentCacheProvider;
        private jh.a subtitleTrackProvider;
        private jh.a audioTrackProvider;
        private jh.a segmentIndexProvider;
        private jh.a segmentTrackProvider;
        private jh.a contentTracksProvider;
        private jh.a adLoaderProvider;
        private jh.a mediaItemProvider;
        private jh.a mediaSourceProvider;
        private jh.a contentIndexProvider;
        private jh.a adPlaybackProvider;
        private jh.a thumbnailParserProvider;
        private jh.a thumbnailLoaderProvider;
        private jh.a decoderSettingsProvider;
        private jh.a decoderSelectorProvider;
        private jh.a thumbnailDecoderProvider;
        private jh.a thumbnailRendererProvider;
        private jh.a frameSettingsProvider;
        private jh.a frameSamplerProvider;
        private jh.a thumbnailServiceProvider;
        private jh.a metadataParserProvider;
        private jh.a cueParserProvider;
        private jh.a eventMessageParserProvider;
        private jh.a metadataDecoderProvider;
        private jh.a manifestLoaderProvider;
        private jh.a manifestParserProvider;
        private jh.a manifestCacheProvider;
        private jh.a contentMetadataProvider;
        private jh.a manifestServiceProvider;
        private jh.a videoQualitySelectionProvider;
        private jh.a qualityMetadataProvider;
        private jh.a qualityEventsProvider;
        private jh.a liveOverlayProvider;
        private jh.a liveClockProvider;
        private jh.a liveEdgeProvider;
        private jh.a liveServiceProvider;
        private jh.a sourceTimelineProvider;
        private jh.a sourceTrackingProvider;
        private jh.a adScheduleProvider;
        private jh.a mediaPreparerProvider;
        private jh.a mediaPreparationProvider;
        private jh.a contentStateProvider;
        private jh.a contentSelectionProvider;
        private jh.a videoTrackSelectionProvider;
        private jh.a subtitleEventsProvider;
        private jh.a subtitleSelectionProvider;
        private jh.a subtitleStateProvider;
        private jh.a segmentEventsProvider;
        private jh.a segmentLoaderProvider;
        private jh.a segmentSelectionProvider;
        private jh.a audioTrackStateProvider;
        private jh.a selectionActionProvider;
        private final SourceComponentImpl sourceComponentImpl = this;
        private final PlayerComponent playerComponent;
        /**
         * Both parent references are set in the constructor before initialize, which reads fields
         * of each.
         */
        private final PlaylistComponent playlistComponent;

        /**
         * Same order rule: each create call receives only fields assigned above it here or held by
         * a parent. The selection action, assigned last, aggregates most of the source-level
         * fields.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final String sourceId, final SourceReference sourceReference) {
            // The source id is bound through bg.c_2.a and passed to many source services, so each
            // one is tied to this source.
            this.sourceIdProvider = bg.c_2.a(sourceId);
            this.sourceEventContextProvider = bg.a.a(SourceEventContextFactory.create(sourceIdProvider));
            // The source emitter combines the playlist emitter with an event context built from
            // the source id on the line above.
            this.sourceEventEmitterProvider = bg.a.a(SourceEventEmitterFactory.create(playlistComponent.playlistEventEmitterProvider, sourceEventContextProvider));
            this.sourceReferenceProvider = bg.c_2.a(sourceReference);
            // The source config is derived from the SourceReference plus the player store. Many
            // services below take it, so it comes early.
            this.sourceConfigProvider = bg.a.a(SourceConfigFactory.create(sourceReferenceProvider, playerComponent.storeProvider));
            this.sourcePlaybackProvider = bg.a.a(SourcePlaybackFactory.create(playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider));
            // The source state combines id, config and emitter with the playlist sources. The ad
            // playback provider receives it.
            this.sourceStateProvider = bg.a.a(SourceStateFactory.create(sourceIdProvider, sourceConfigProvider, sourceEventEmitterProvider, playlistComponent.playlistSourcesProvider));
            // The content parser and the source resource are both inputs to the video and audio
            // tracks below.
            this.contentParserProvider = bg.a.a(ContentParserFactory.create(playerComponent.deviceCapabilitiesProvider));
            this.sourceResourceProvider = bg.a.a(SourceResourceFactory.create(playerComponent.contextProvider, sourceConfigProvider));
            this.videoTrackProvider = bg.a.a(VideoTrackFactory.create(sourceIdProvider, playlistComponent.playlistSourcesProvider, contentParserProvider, sourceResourceProvider));
            this.contentCacheProvider = bg.a.a(ContentCacheFactory.create());
            // The subtitle track uses the content cache assigned just above, plus the player
            // config.
            this.subtitleTrackProvider = bg.a.a(SubtitleTrackFactory.create(playerComponent.playerConfigProvider, sourceIdProvider, playlistComponent.playlistSourcesProvider, contentCacheProvider));
            this.audioTrackProvider = bg.a.a(AudioTrackFactory.create(sourceIdProvider, playlistComponent.playlistSourcesProvider, contentParserProvider, sourceResourceProvider));
            // The segment index is shared by the segment track, the content index and the
            // selection action.
            this.segmentIndexProvider = bg.a.a(SegmentIndexFactory.create());
            this.segmentTrackProvider = bg.a.a(SegmentTrackFactory.create(sourceIdProvider, playlistComponent.playlistSourcesProvider, audioTrackProvider, sourceResourceProvider, segmentIndexProvider));
            // The content tracks provider receives the segment track cast to bg.d_2. The ad
            // playback and content selection providers later read it.
            this.contentTracksProvider = bg.a.a(ContentTracksFactory.create(sourceIdProvider, sourceEventEmitterProvider, videoTrackProvider, subtitleTrackProvider, (bg.d_2) segmentTrackProvider, sourceConfigProvider));
            // Ad loader, media item and media source form a chain in that order. The ad loader is
            // also passed to the manifest parser, the media item and the selection action.
            this.adLoaderProvider = bg.a.a(AdLoaderFactory.create(playerComponent.deviceCapabilitiesProvider));
            this.mediaItemProvider = bg.a.a(MediaItemFactory.create(sourceIdProvider, sourceEventEmitterProvider, (bg.d_2) adLoaderProvider));
            // The media source adds the player dispatcher, ExoPlayer and surface registry to the
            // media item.
            this.mediaSourceProvider = bg.a.a(MediaSourceFactory.create(sourceIdProvider, sourceEventEmitterProvider, playerComponent.dispatcherProvider, mediaItemProvider, playerComponent.exoPlayerProvider, sourceConfigProvider, playerComponent.surfaceRegistryProvider));
            this.contentIndexProvider = bg.a.a(ContentIndexFactory.create(sourceIdProvider, sourceEventEmitterProvider, segmentIndexProvider));
            // Ad playback needs source state, content tracks, media source and content index, so
            // all four must be assigned above.
            this.adPlaybackProvider = bg.a.a(AdPlaybackFactory.create(sourceIdProvider, playerComponent.dispatcherProvider, sourceEventEmitterProvider, playerComponent.exoPlayerProvider, sourceStateProvider, contentTracksProvider, mediaSourceProvider, contentIndexProvider, playerComponent.lifecycleObserverProvider, sourceConfigProvider));
            this.thumbnailParserProvider = bg.a.a(ThumbnailParserFactory.create());
            // The thumbnail loader uses the player-level image loader and dispatcher.
            this.thumbnailLoaderProvider = bg.a.a(ThumbnailLoaderFactory.create(playerComponent.imageLoaderProvider, playerComponent.dispatcherProvider));
            this.decoderSettingsProvider = bg.a.a(DecoderSettingsFactory.create());
            // Decoder settings feed the decoder selector. The thumbnail decoder then receives the
            // selector cast to bg.d_2, together with the loader and the source resource.
            this.decoderSelectorProvider = bg.a.a(DecoderSelectorFactory.create(decoderSettingsProvider));
            this.thumbnailDecoderProvider = bg.a.a(ThumbnailDecoderFactory.create(thumbnailLoaderProvider, (bg.d_2) decoderSelectorProvider, sourceResourceProvider));
            // The thumbnail renderer draws on the playlist-level overlay registry, which the live
            // overlay also uses.
            this.thumbnailRendererProvider = bg.a.a(ThumbnailRendererFactory.create(playerComponent.dispatcherProvider, thumbnailLoaderProvider, sourceResourceProvider, playlistComponent.overlayRegistryProvider));
            this.frameSettingsProvider = bg.a.a(FrameSettingsFactory.create());
            // The frame sampler takes the frame settings from the line above. The frame settings
            // are also passed to the manifest parser.
            this.frameSamplerProvider = bg.a.a(FrameSamplerFactory.create(frameSettingsProvider));
            // Combines the thumbnail parser, decoder, renderer and sampler with the playlist image
            // decoder and overlay registry, and with the player's screen info, config and
            // ExoPlayer.
            this.thumbnailServiceProvider = bg.a.a(ThumbnailServiceFactory.create(sourceIdProvider, playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider, playlistComponent.playlistSourcesProvider, playerComponent.playerConfigProvider, playerComponent.exoPlayerProvider, playerComponent.screenInfoProvider, sourceResourceProvider, thumbnailParserProvider, thumbnailDecoderProvider, thumbnailRendererProvider, playlistComponent.imageDecoderProvider, playlistComponent.overlayRegistryProvider, frameSamplerProvider));
            this.metadataParserProvider = bg.a.a(MetadataParserFactory.create());
            this.cueParserProvider = bg.a.a(CueParserFactory.create());
            this.eventMessageParserProvider = bg.a.a(EventMessageParserFactory.create());
            // The metadata decoder combines the three parsers assigned just above, with the event
            // message parser cast to bg.d_2. These parsers are also reused individually: the cue
            // parser by the live service, the event message parser by the quality metadata, and
            // the metadata parser by the quality events.
            this.metadataDecoderProvider = bg.a.a(MetadataDecoderFactory.create(metadataParserProvider, cueParserProvider, (bg.d_2) eventMessageParserProvider));
            // The manifest loader uses only player-level inputs: context, device capabilities and
            // system clock.
            this.manifestLoaderProvider = bg.a.a(ManifestLoaderFactory.create(playerComponent.contextProvider, playerComponent.deviceCapabilitiesProvider, playerComponent.systemClockProvider));
            // The manifest parser takes the player frame rate estimator, the ad loader, the frame
            // settings and the source config.
            this.manifestParserProvider = bg.a.a(ManifestParserFactory.create(playerComponent.deviceCapabilitiesProvider, playerComponent.frameRateEstimatorProvider, adLoaderProvider, frameSettingsProvider, sourceConfigProvider));
            this.manifestCacheProvider = bg.a.a(ManifestCacheFactory.create(sourceResourceProvider, playerComponent.exoPlayerProvider));
            this.contentMetadataProvider = bg.a.a(ContentMetadataFactory.create(sourceIdProvider, sourceEventEmitterProvider, sourceConfigProvider));
            // The manifest service joins the loader, parser, cache and content metadata with ad
            // playback and the player scope.
            this.manifestServiceProvider = bg.a.a(ManifestServiceFactory.create(sourceIdProvider, playerComponent.playerConfigProvider, playerComponent.scopeProvider, playlistComponent.playlistSourcesProvider, adPlaybackProvider, manifestLoaderProvider, manifestParserProvider, manifestCacheProvider, contentMetadataProvider));
            this.videoQualitySelectionProvider = bg.a.a(VideoQualitySelectionFactory.create(playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider));
            this.qualityMetadataProvider = bg.a.a(QualityMetadataFactory.create(playerComponent.dispatcherProvider, sourceIdProvider, sourceEventEmitterProvider, sourceConfigProvider, playerComponent.exoPlayerProvider, eventMessageParserProvider));
            this.qualityEventsProvider = bg.a.a(QualityEventsFactory.create(sourceIdProvider, playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider, playerComponent.exoPlayerProvider, metadataParserProvider));
            // Live chain in order: the overlay uses the playlist overlay registry, and the edge
            // combines it with the live clock cast to bg.d_2. The live service then adds the cue
            // parser and the source resource.
            this.liveOverlayProvider = bg.a.a(LiveOverlayFactory.create(playlistComponent.overlayRegistryProvider));
            this.liveClockProvider = bg.a.a(LiveClockFactory.create());
            this.liveEdgeProvider = bg.a.a(LiveEdgeFactory.create(liveOverlayProvider, (bg.d_2) liveClockProvider));
            this.liveServiceProvider = bg.a.a(LiveServiceFactory.create(sourceIdProvider, playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider, playerComponent.exoPlayerProvider, cueParserProvider, liveEdgeProvider, sourceResourceProvider));
            this.sourceTimelineProvider = bg.a.a(SourceTimelineFactory.create(sourceIdProvider, sourceEventEmitterProvider, sourceConfigProvider, playerComponent.exoPlayerProvider));
            this.sourceTrackingProvider = bg.a.a(SourceTrackingFactory.create(sourceIdProvider, playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider, playerComponent.exoPlayerProvider));
            // The ad schedule takes the playlist-level tracking service, emitter and sources
            // rather than the source emitter.
            this.adScheduleProvider = bg.a.a(AdScheduleFactory.create(sourceIdProvider, playerComponent.playerConfigProvider, playlistComponent.playlistEventEmitterProvider, playlistComponent.playlistSourcesProvider, playlistComponent.trackingServiceProvider, sourceConfigProvider));
            this.mediaPreparerProvider = bg.a.a(MediaPreparerFactory.create(sourceIdProvider, sourceEventEmitterProvider, playerComponent.exoPlayerBuilderProvider));
            // Media preparation receives the preparer from the line above cast to bg.d_2. The
            // preparer uses the player ExoPlayer builder.
            this.mediaPreparationProvider = bg.a.a(MediaPreparationFactory.create(sourceEventEmitterProvider, (bg.d_2) mediaPreparerProvider));
            this.contentStateProvider = bg.a.a(ContentStateFactory.create(sourceIdProvider, sourceEventEmitterProvider));
            // Content selection reads the content tracks assigned earlier together with the
            // ExoPlayer provider.
            this.contentSelectionProvider = bg.a.a(ContentSelectionFactory.create(sourceIdProvider, sourceEventEmitterProvider, contentTracksProvider, playerComponent.exoPlayerProvider));
            // The video track, subtitle and segment selections each take the player's lifecycle
            // observer and dispatcher.
            this.videoTrackSelectionProvider = bg.a.a(VideoTrackSelectionFactory.create(sourceEventEmitterProvider, sourceConfigProvider, playerComponent.lifecycleObserverProvider, playerComponent.dispatcherProvider));
            this.subtitleEventsProvider = bg.a.a(SubtitleEventsFactory.create(playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider));
            this.subtitleSelectionProvider = bg.a.a(SubtitleSelectionFactory.create(sourceEventEmitterProvider, sourceConfigProvider, playerComponent.lifecycleObserverProvider, playerComponent.dispatcherProvider));
            this.subtitleStateProvider = bg.a.a(SubtitleStateFactory.create(sourceIdProvider, sourceEventEmitterProvider, playerComponent.dispatcherProvider));
            this.segmentEventsProvider = bg.a.a(SegmentEventsFactory.create(playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider));
            this.segmentLoaderProvider = bg.a.a(SegmentLoaderFactory.create(playerComponent.dispatcherProvider, sourceEventEmitterProvider, sourceConfigProvider));
            this.segmentSelectionProvider = bg.a.a(SegmentSelectionFactory.create(sourceEventEmitterProvider, playerComponent.lifecycleObserverProvider, playerComponent.dispatcherProvider));
            this.audioTrackStateProvider = bg.a.a(AudioTrackStateFactory.create(sourceIdProvider, sourceEventEmitterProvider, playerComponent.dispatcherProvider));
            // Root of the source graph and the last assignment. It aggregates most source-level
            // providers, plus the playlist's source list state and the player's ExoPlayer, so
            // every input must be assigned above it.
            this.selectionActionProvider = bg.a.a(SelectionActionFactory.create(playerComponent.exoPlayerProvider, sourceEventEmitterProvider, playlistComponent.sourceListStateProvider, sourcePlaybackProvider, adPlaybackProvider, thumbnailServiceProvider, metadataDecoderProvider, manifestServiceProvider, videoQualitySelectionProvider, qualityMetadataProvider, qualityEventsProvider, liveServiceProvider, sourceTimelineProvider, sourceTrackingProvider, adScheduleProvider, adLoaderProvider, mediaPreparationProvider, contentMetadataProvider, contentStateProvider, contentSelectionProvider, videoTrackSelectionProvider, subtitleEventsProvider, subtitleSelectionProvider, subtitleStateProvider, segmentIndexProvider, segmentEventsProvider, segmentLoaderProvider, segmentSelectionProvider, audioTrackStateProvider, sourceResourceProvider));
        }

        /**
         * Returns the value of the root source provider cast to SelectionAction.
         */
        @Override
        public SelectionAction getSourceComponent() {
            return (SelectionAction)this.selectionActionProvider.get();
        }

        /**
         * Stores both parent references before calling initialize, since initialize reads fields
         * of each from its first lines onward.
         */
        private SourceComponentImpl(final PlayerComponent playerComponent, final PlaylistComponent playlistComponent, final String sourceId, final SourceReference sourceReference) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
            this.initialize(sourceId, sourceReference);
        }
    }

    /**
     * Holds the player and playlist references given by createSourceComponentFactory and passes
     * them to each source component it builds.
     */
    public static final class SourceComponentFactoryImpl implements SourceComponent.SourceComponentFactory {
        private final PlayerComponent playerComponent;
        private final PlaylistComponent playlistComponent;

        private SourceComponentFactoryImpl(final PlayerComponent playerComponent, final PlaylistComponent playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
        }

        @Override
        public SourceComponent createSourceComponent(String sourceId, SourceReference sourceReference) {
            // Both arguments are checked for null before any source provider is built. A second
            // call with the same source id still builds a separate component, because nothing here
            // looks up or caches earlier ones.
            Objects.requireNonNull(sourceId);
            Objects.requireNonNull(sourceReference);
            return new SourceComponentImpl(playerComponent, playlistComponent, sourceId, sourceReference);
        }
    }
}
