/*
 * Supplies DashThumbnailProvider objects through Dagger's Factory interface, each built by
 * newInstance from a DataFactory read from the stored provider on every get().
 */
package com.bitmovin.player.core.plugin;

import com.bitmovin.player.core.thumbnail.DataFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PluginProvider implements Factory<DashThumbnailProvider> {
  private final Provider<DataFactory> factoryProvider;

  public PluginProvider(Provider<DataFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DashThumbnailProvider get() {
    // A new provider is built on each call, so each one receives whatever DataFactory the provider
    // yields at that moment.
    return newInstance(factoryProvider.get());
  }

  public static PluginProvider create(Provider<DataFactory> factoryProvider) {
    return new PluginProvider(factoryProvider);
  }

  public static DashThumbnailProvider newInstance(DataFactory factory) {
    return new DashThumbnailProvider(factory);
  }
}
