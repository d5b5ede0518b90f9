/*
 * Supplies AssetManagerWrapper objects through Dagger's Factory interface by pairing Android's
 * AssetManager with a ScopeProvider. Both are read from their providers only when get() runs.
 * create() and newInstance() are static shortcuts for callers that hold providers or ready values.
 */
package com.bitmovin.player.core.thumbnail;

import android.content.res.AssetManager;

import com.bitmovin.player.base.internal.util.ScopeProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssetManagerProvider implements Factory<AssetManagerWrapper> {
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<ScopeProvider> scopeProvider;

  public AssetManagerProvider(Provider<AssetManager> assetManagerProvider,
      Provider<ScopeProvider> scopeProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AssetManagerWrapper get() {
    // Each call builds a new wrapper, which may wrap the same AssetManager if the provider returns
    // a shared one.
    return newInstance(assetManagerProvider.get(), scopeProvider.get());
  }

  public static AssetManagerProvider create(Provider<AssetManager> assetManagerProvider,
      Provider<ScopeProvider> scopeProvider) {
    return new AssetManagerProvider(assetManagerProvider, scopeProvider);
  }

  public static AssetManagerWrapper newInstance(AssetManager assetManager, ScopeProvider scopeProvider) {
    return new AssetManagerWrapper(assetManager, scopeProvider);
  }
}
