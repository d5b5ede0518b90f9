/*
 * Supplies DefaultThumbnailService objects through Dagger's Factory interface from fifteen
 * providers. They cover a session id String, ScopeProvider, PlayerSettings, ClockSource, a
 * playback SourceProvider, PlayerConfig, AnalyticsSink, a providers2 SourceProvider,
 * SourceEventEmitter, ThumbnailProvider, NetworkClient, ImpThumbnailParser, DashThumbnailProvider,
 * AttributeParser and DashBaseUrlRetrievalStrategy. The constructor only stores them. get()
 * resolves each once in field order and passes the values by position to newInstance, which
 * forwards them unchanged to the DefaultThumbnailService constructor.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.source.ImpThumbnailParser;
import com.bitmovin.player.core.plugin.DashThumbnailProvider;
import com.bitmovin.player.core.http.NetworkClient;
import com.bitmovin.player.core.errors.SourceEventEmitter;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.dash.DashBaseUrlRetrievalStrategy;
import com.bitmovin.player.core.state.PlayerSettings;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.providers2.AttributeParser;
import com.bitmovin.player.core.event.ClockSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlayerComponentFactory implements Factory<DefaultThumbnailService> {
  /**
   * The only dependency that is a plain String. Like the rest, it is read from its provider on
   * each get(), so each service receives the value current at that call.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerSettings> configProvider;

  private final Provider<ClockSource> sourceProvider;

  /**
   * Two distinct SourceProvider types are in use: this field holds the one imported from
   * core.playback, while trackProvider holds the one from core.providers2, written fully qualified
   * to avoid the name clash.
   */
  private final Provider<SourceProvider> eventProvider;

  private final Provider<PlayerConfig> playerConfigProvider;

  private final Provider<AnalyticsSink> analyticsProvider;

  private final Provider<com.bitmovin.player.core.providers2.SourceProvider> trackProvider;

  private final Provider<SourceEventEmitter> adProvider;

  /**
   * Named clockProvider but yields a ThumbnailProvider, while sourceProvider yields the
   * ClockSource; go by the types.
   */
  private final Provider<ThumbnailProvider> clockProvider;

  private final Provider<NetworkClient> streamProvider;

  private final Provider<ImpThumbnailParser> drmProvider;

  private final Provider<DashThumbnailProvider> networkProvider;

  private final Provider<AttributeParser> storageProvider;

  private final Provider<DashBaseUrlRetrievalStrategy> settingsProvider;

  /**
   * All fifteen parameter types are distinct, including the two SourceProvider classes, so a
   * misordered argument list fails to compile.
   */
  public PlayerComponentFactory(Provider<String> sessionIdProvider,
      Provider<ScopeProvider> scopeProvider, Provider<PlayerSettings> configProvider,
      Provider<ClockSource> sourceProvider, Provider<SourceProvider> eventProvider,
      Provider<PlayerConfig> playerConfigProvider, Provider<AnalyticsSink> analyticsProvider,
      Provider<com.bitmovin.player.core.providers2.SourceProvider> trackProvider,
      Provider<SourceEventEmitter> adProvider, Provider<ThumbnailProvider> clockProvider,
      Provider<NetworkClient> streamProvider, Provider<ImpThumbnailParser> drmProvider,
      Provider<DashThumbnailProvider> networkProvider, Provider<AttributeParser> storageProvider,
      Provider<DashBaseUrlRetrievalStrategy> settingsProvider) {
    this.sessionIdProvider = sessionIdProvider;
    this.scopeProvider = scopeProvider;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.eventProvider = eventProvider;
    this.playerConfigProvider = playerConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackProvider = trackProvider;
    this.adProvider = adProvider;
    this.clockProvider = clockProvider;
    this.streamProvider = streamProvider;
    this.drmProvider = drmProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DefaultThumbnailService get() {
    // Builds a new DefaultThumbnailService on each call and calls get() on all fifteen providers;
    // a throwing provider stops construction before the service exists.
    return newInstance(sessionIdProvider.get(), scopeProvider.get(), configProvider.get(), sourceProvider.get(), eventProvider.get(), playerConfigProvider.get(), analyticsProvider.get(), trackProvider.get(), adProvider.get(), clockProvider.get(), streamProvider.get(), drmProvider.get(), networkProvider.get(), storageProvider.get(), settingsProvider.get());
  }

  public static PlayerComponentFactory create(Provider<String> sessionIdProvider,
      Provider<ScopeProvider> scopeProvider, Provider<PlayerSettings> configProvider,
      Provider<ClockSource> sourceProvider, Provider<SourceProvider> eventProvider,
      Provider<PlayerConfig> playerConfigProvider, Provider<AnalyticsSink> analyticsProvider,
      Provider<com.bitmovin.player.core.providers2.SourceProvider> trackProvider,
      Provider<SourceEventEmitter> adProvider, Provider<ThumbnailProvider> clockProvider,
      Provider<NetworkClient> streamProvider, Provider<ImpThumbnailParser> drmProvider,
      Provider<DashThumbnailProvider> networkProvider, Provider<AttributeParser> storageProvider,
      Provider<DashBaseUrlRetrievalStrategy> settingsProvider) {
    return new PlayerComponentFactory(sessionIdProvider, scopeProvider, configProvider, sourceProvider, eventProvider, playerConfigProvider, analyticsProvider, trackProvider, adProvider, clockProvider, streamProvider, drmProvider, networkProvider, storageProvider, settingsProvider);
  }

  /**
   * The parameter names here (config, source, clock, drm, network and others) also differ from the
   * types they carry; what binds each value is its position in the DefaultThumbnailService call.
   */
  public static DefaultThumbnailService newInstance(String sessionId, ScopeProvider scopeProvider,
      PlayerSettings config, ClockSource source, SourceProvider eventProvider,
      PlayerConfig playerConfig, AnalyticsSink analytics,
      com.bitmovin.player.core.providers2.SourceProvider trackProvider, SourceEventEmitter ad,
      ThumbnailProvider clock, NetworkClient stream, ImpThumbnailParser drm,
      DashThumbnailProvider network, AttributeParser storage,
      DashBaseUrlRetrievalStrategy settings) {
    return new DefaultThumbnailService(sessionId, scopeProvider, config, source, eventProvider, playerConfig, analytics, trackProvider, ad, clock, stream, drm, network, storage, settings);
  }
}
