/*
 * Assembles an EventReporter from six inputs: the player config, a DependencyFactory, a
 * SourceProvider, the Cast framework's CastContext, a Quartile and a Topic. The constructor and
 * create keep the six sources unresolved. get reads them in field order and forwards the values to
 * provide, which calls the EventReporter constructor. Nothing is cached, so each get yields a new
 * EventReporter.
 */
package com.bitmovin.player.core.cast;

import binding.InstanceFactory;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.providers2.DependencyFactory;
import com.google.android.gms.cast.framework.CastContext;
import supply.InstanceSource;

public final class PlayerCoreFactory implements InstanceFactory<EventReporter> {
  private final InstanceSource<PlayerConfig> configProvider;

  private final InstanceSource<DependencyFactory> sourceProvider;

  private final InstanceSource<SourceProvider> engineProvider;

  /**
   * The CastContext comes from the Google Play services Cast framework. Here it is only passed
   * through to the EventReporter.
   */
  private final InstanceSource<CastContext> castContextProvider;

  /**
   * Quartile and Topic have no import, so they resolve to the cast-package types of those names.
   */
  private final InstanceSource<Quartile> eventBusProvider;

  private final InstanceSource<Topic> adapterProvider;

  public PlayerCoreFactory(
      InstanceSource<PlayerConfig> configProvider,
      InstanceSource<DependencyFactory> sourceProvider,
      InstanceSource<SourceProvider> engineProvider,
      InstanceSource<CastContext> castContextProvider,
      InstanceSource<Quartile> eventBusProvider,
      InstanceSource<Topic> adapterProvider) {
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.engineProvider = engineProvider;
    this.castContextProvider = castContextProvider;
    this.eventBusProvider = eventBusProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public EventReporter get() {
    // If a source throws, the sources after it are not asked and no EventReporter is built.
    return provide(configProvider.get(), sourceProvider.get(), engineProvider.get(), castContextProvider.get(), eventBusProvider.get(), adapterProvider.get());
  }

  public static PlayerCoreFactory create(InstanceSource<PlayerConfig> configProvider,
      InstanceSource<DependencyFactory> sourceProvider, InstanceSource<SourceProvider> engineProvider,
      InstanceSource<CastContext> castContextProvider, InstanceSource<Quartile> eventBusProvider,
      InstanceSource<Topic> adapterProvider) {
    return new PlayerCoreFactory(configProvider, sourceProvider, engineProvider, castContextProvider, eventBusProvider, adapterProvider);
  }

  /**
   * Builds the reporter straight from values that are already resolved, without going through the
   * sources.
   */
  public static EventReporter provide(PlayerConfig config, DependencyFactory source,
      SourceProvider engine, CastContext castContext, Quartile eventBus, Topic adapter) {
    return new EventReporter(config, source, engine, castContext, eventBus, adapter);
  }
}
