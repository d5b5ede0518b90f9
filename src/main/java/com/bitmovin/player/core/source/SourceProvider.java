/*
 * Supplies ImpThumbnailParser objects through Dagger's Factory interface from a ScopeProvider, a
 * ThumbnailDataFetcher, a SourceEventEmitter and an AttributeParser. The four providers are stored
 * unresolved. get() reads each once and passes the values to newInstance, which calls the
 * ImpThumbnailParser constructor in the same order.
 */
package com.bitmovin.player.core.source;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.errors.SourceEventEmitter;
import com.bitmovin.player.core.providers2.AttributeParser;
import com.bitmovin.player.core.thumbnail.ThumbnailDataFetcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SourceProvider implements Factory<ImpThumbnailParser> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<ThumbnailDataFetcher> loaderProvider;

  /**
   * This yields the SourceEventEmitter, and cacheProvider yields the AttributeParser; the names do
   * not match the types.
   */
  private final Provider<SourceEventEmitter> configProvider;

  private final Provider<AttributeParser> cacheProvider;

  public SourceProvider(Provider<ScopeProvider> scopeProvider,
      Provider<ThumbnailDataFetcher> loaderProvider, Provider<SourceEventEmitter> configProvider,
      Provider<AttributeParser> cacheProvider) {
    this.scopeProvider = scopeProvider;
    this.loaderProvider = loaderProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ImpThumbnailParser get() {
    // A new parser is built on each call; if any provider throws, no parser is built.
    return newInstance(scopeProvider.get(), loaderProvider.get(), configProvider.get(), cacheProvider.get());
  }

  public static SourceProvider create(Provider<ScopeProvider> scopeProvider,
      Provider<ThumbnailDataFetcher> loaderProvider, Provider<SourceEventEmitter> configProvider,
      Provider<AttributeParser> cacheProvider) {
    return new SourceProvider(scopeProvider, loaderProvider, configProvider, cacheProvider);
  }

  public static ImpThumbnailParser newInstance(ScopeProvider scopeProvider,
      ThumbnailDataFetcher loaderProvider, SourceEventEmitter configProvider,
      AttributeParser cacheProvider) {
    return new ImpThumbnailParser(scopeProvider, loaderProvider, configProvider, cacheProvider);
  }
}
