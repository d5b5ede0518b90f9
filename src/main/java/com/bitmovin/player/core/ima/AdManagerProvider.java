/*
 * Supplies ImaAdsFactory objects through Dagger's Factory interface, built from fourteen
 * providers. They cover a DependencyFactory, ScopeProvider, Android Context, PlayerStore,
 * EventEmitter3, PlayerConfig, AdConfig2, TimeService, PlaybackService, ViewGroupHolder and four
 * IMA-side collaborators: an event relay provider, an ad-break translator, an ads-manager provider
 * and a main-content observer. The constructor only stores the providers, so construction never
 * touches their values. get() resolves every provider once, in field order, and passes the results
 * by position to newInstance, which calls the ImaAdsFactory constructor.
 */
package com.bitmovin.player.core.ima;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.advertising.AdConfig2;
import com.bitmovin.player.core.advertising.ViewGroupHolder;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.state.PlayerStore;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.providers2.DependencyFactory;
import com.bitmovin.player.core.event.EventEmitter3;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdManagerProvider implements Factory<ImaAdsFactory> {
  /**
   * Most field names here do not describe their types; this one yields the DependencyFactory. When
   * editing, go by the type and the position in the constructor call, not by the name.
   */
  private final Provider<DependencyFactory> playerProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<Context> contextProvider;

  /**
   * For example, this yields a PlayerStore, not configuration; the PlayerConfig comes from
   * playerConfigProvider.
   */
  private final Provider<PlayerStore> configProvider;

  private final Provider<EventEmitter3> sessionProvider;

  private final Provider<PlayerConfig> playerConfigProvider;

  private final Provider<AdConfig2> loggerProvider;

  private final Provider<TimeService> sourceProvider;

  private final Provider<PlaybackService> clockProvider;

  private final Provider<ViewGroupHolder> trackProvider;

  private final Provider<ImaAdEventRelayProvider> eventProvider;

  private final Provider<ImaAdBreakTranslator> pluginProvider;

  private final Provider<ImaAdsManagerProvider> adRequestProvider;

  private final Provider<ImaMainContentObserver> adSourceProvider;

  /**
   * All fourteen parameter types differ, so passing them in the wrong order here, in create() or
   * in newInstance() fails to compile rather than silently mixing dependencies.
   */
  public AdManagerProvider(Provider<DependencyFactory> playerProvider,
      Provider<ScopeProvider> scopeProvider, Provider<Context> contextProvider,
      Provider<PlayerStore> configProvider, Provider<EventEmitter3> sessionProvider,
      Provider<PlayerConfig> playerConfigProvider, Provider<AdConfig2> loggerProvider,
      Provider<TimeService> sourceProvider, Provider<PlaybackService> clockProvider,
      Provider<ViewGroupHolder> trackProvider, Provider<ImaAdEventRelayProvider> eventProvider,
      Provider<ImaAdBreakTranslator> pluginProvider,
      Provider<ImaAdsManagerProvider> adRequestProvider,
      Provider<ImaMainContentObserver> adSourceProvider) {
    this.playerProvider = playerProvider;
    this.scopeProvider = scopeProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.playerConfigProvider = playerConfigProvider;
    this.loggerProvider = loggerProvider;
    this.sourceProvider = sourceProvider;
    this.clockProvider = clockProvider;
    this.trackProvider = trackProvider;
    this.eventProvider = eventProvider;
    this.pluginProvider = pluginProvider;
    this.adRequestProvider = adRequestProvider;
    this.adSourceProvider = adSourceProvider;
  }

  @Override
  public ImaAdsFactory get() {
    // Each call produces a new ImaAdsFactory and calls get() on all fourteen providers, so a
    // provider that builds fresh objects yields fresh dependencies every time. If any provider
    // throws, the whole construction is aborted.
    return newInstance(playerProvider.get(), scopeProvider.get(), contextProvider.get(), configProvider.get(), sessionProvider.get(), playerConfigProvider.get(), loggerProvider.get(), sourceProvider.get(), clockProvider.get(), trackProvider.get(), eventProvider.get(), pluginProvider.get(), adRequestProvider.get(), adSourceProvider.get());
  }

  public static AdManagerProvider create(Provider<DependencyFactory> playerProvider,
      Provider<ScopeProvider> scopeProvider, Provider<Context> contextProvider,
      Provider<PlayerStore> configProvider, Provider<EventEmitter3> sessionProvider,
      Provider<PlayerConfig> playerConfigProvider, Provider<AdConfig2> loggerProvider,
      Provider<TimeService> sourceProvider, Provider<PlaybackService> clockProvider,
      Provider<ViewGroupHolder> trackProvider, Provider<ImaAdEventRelayProvider> eventProvider,
      Provider<ImaAdBreakTranslator> pluginProvider,
      Provider<ImaAdsManagerProvider> adRequestProvider,
      Provider<ImaMainContentObserver> adSourceProvider) {
    return new AdManagerProvider(playerProvider, scopeProvider, contextProvider, configProvider, sessionProvider, playerConfigProvider, loggerProvider, sourceProvider, clockProvider, trackProvider, eventProvider, pluginProvider, adRequestProvider, adSourceProvider);
  }

  /**
   * Lets callers that already hold the fourteen dependencies build an ImaAdsFactory without
   * wrapping them in providers.
   */
  public static ImaAdsFactory newInstance(DependencyFactory playerProvider,
      ScopeProvider scopeProvider, Context contextProvider, PlayerStore configProvider,
      EventEmitter3 sessionProvider, PlayerConfig playerConfigProvider, AdConfig2 loggerProvider,
      TimeService sourceProvider, PlaybackService clockProvider, ViewGroupHolder trackProvider,
      ImaAdEventRelayProvider eventProvider, ImaAdBreakTranslator pluginProvider,
      ImaAdsManagerProvider adRequestProvider, ImaMainContentObserver adSourceProvider) {
    return new ImaAdsFactory(playerProvider, scopeProvider, contextProvider, configProvider, sessionProvider, playerConfigProvider, loggerProvider, sourceProvider, clockProvider, trackProvider, eventProvider, pluginProvider, adRequestProvider, adSourceProvider);
  }
}
