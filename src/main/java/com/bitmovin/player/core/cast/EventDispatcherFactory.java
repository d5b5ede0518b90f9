/*
 * Builds a cast-package CallToAction from a PlayerStore and an ImageMapper. The constructor and
 * create only store the two sources. get draws one value from each source and passes both to
 * provide, which calls the constructor, so no value is resolved until get runs.
 */
package com.bitmovin.player.core.cast;

import binding.InstanceFactory;
import com.bitmovin.player.core.store.PlayerStore;
import supply.InstanceSource;

public final class EventDispatcherFactory implements InstanceFactory<CallToAction> {
  /**
   * Read on every call to get. The factory itself holds no PlayerStore.
   */
  private final InstanceSource<PlayerStore> repositoryProvider;

  private final InstanceSource<ImageMapper> dispatcherProvider;

  public EventDispatcherFactory(InstanceSource<PlayerStore> repositoryProvider,
      InstanceSource<ImageMapper> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CallToAction get() {
    // Java evaluates arguments left to right, so the store is fetched before the mapper. Each call
    // returns a new CallToAction.
    return provide(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static EventDispatcherFactory create(InstanceSource<PlayerStore> repositoryProvider,
      InstanceSource<ImageMapper> dispatcherProvider) {
    return new EventDispatcherFactory(repositoryProvider, dispatcherProvider);
  }

  public static CallToAction provide(PlayerStore repository, ImageMapper dispatcher) {
    return new CallToAction(repository, dispatcher);
  }
}
