/*
 * Builds a playback SessionProvider from eight collaborators: a ScopeProvider, the PlayerStore, an
 * EventEmitter3, Analytics, an AnalyticsSink, a SourceProvider, a TrackSource and a
 * PlaybackTimeListener. The constructor stores the sources, and only get reads them, in field
 * order. provide forwards the values to the constructor, so each get creates a new
 * SessionProvider.
 */
package com.bitmovin.player.core.playback;

import binding.InstanceFactory;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.store.PlayerStore;
import com.bitmovin.player.core.latency.PlaybackTimeListener;
import com.bitmovin.player.core.events.EventEmitter3;
import supply.InstanceSource;

public final class SessionProviderFactory implements InstanceFactory<SessionProvider> {
  private final InstanceSource<ScopeProvider> scopeProvider;

  private final InstanceSource<PlayerStore> networkProvider;

  private final InstanceSource<EventEmitter3> sourceProvider;

  /**
   * Analytics, SourceProvider and TrackSource have no import, so they resolve to this playback
   * package.
   */
  private final InstanceSource<Analytics> adapterProvider;

  private final InstanceSource<AnalyticsSink> analyticsProvider;

  /**
   * Supplies the playback SourceProvider, the same type PlayerCoreFactory imports.
   */
  private final InstanceSource<SourceProvider> playerStateProvider;

  private final InstanceSource<TrackSource> trackProvider;

  /**
   * Supplies a PlaybackTimeListener from the latency package; the type parameter shows what this
   * field carries.
   */
  private final InstanceSource<PlaybackTimeListener> configProvider;

  public SessionProviderFactory(InstanceSource<ScopeProvider> scopeProvider,
      InstanceSource<PlayerStore> networkProvider, InstanceSource<EventEmitter3> sourceProvider,
      InstanceSource<Analytics> adapterProvider, InstanceSource<AnalyticsSink> analyticsProvider,
      InstanceSource<SourceProvider> playerStateProvider, InstanceSource<TrackSource> trackProvider,
      InstanceSource<PlaybackTimeListener> configProvider) {
    this.scopeProvider = scopeProvider;
    this.networkProvider = networkProvider;
    this.sourceProvider = sourceProvider;
    this.adapterProvider = adapterProvider;
    this.analyticsProvider = analyticsProvider;
    this.playerStateProvider = playerStateProvider;
    this.trackProvider = trackProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionProvider get() {
    // Sources are asked left to right, starting with the ScopeProvider. A throwing or null source
    // stops the call before the SessionProvider constructor runs.
    return provide(scopeProvider.get(), networkProvider.get(), sourceProvider.get(), adapterProvider.get(), analyticsProvider.get(), playerStateProvider.get(), trackProvider.get(), configProvider.get());
  }

  public static SessionProviderFactory create(InstanceSource<ScopeProvider> scopeProvider,
      InstanceSource<PlayerStore> networkProvider, InstanceSource<EventEmitter3> sourceProvider,
      InstanceSource<Analytics> adapterProvider, InstanceSource<AnalyticsSink> analyticsProvider,
      InstanceSource<SourceProvider> playerStateProvider, InstanceSource<TrackSource> trackProvider,
      InstanceSource<PlaybackTimeListener> configProvider) {
    return new SessionProviderFactory(scopeProvider, networkProvider, sourceProvider, adapterProvider, analyticsProvider, playerStateProvider, trackProvider, configProvider);
  }

  /**
   * Takes resolved values in the same order as the SessionProvider constructor. No two of the
   * eight parameters share a type.
   */
  public static SessionProvider provide(ScopeProvider scopeProvider, PlayerStore networkProvider,
      EventEmitter3 sourceProvider, Analytics adapterProvider, AnalyticsSink analyticsProvider,
      SourceProvider playerStateProvider, TrackSource trackProvider,
      PlaybackTimeListener configProvider) {
    return new SessionProvider(scopeProvider, networkProvider, sourceProvider, adapterProvider, analyticsProvider, playerStateProvider, trackProvider, configProvider);
  }
}
