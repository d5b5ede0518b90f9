/*
 * Supplies ImaMainContentObserver objects through Dagger's Factory interface from a PlayerStore, a
 * ScopeProvider and the PlayerConfig. The providers stay unresolved until get(), which reads each
 * once and passes the values to newInstance.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.PlayerStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SourceFactoryProvider implements Factory<ImaMainContentObserver> {
  /**
   * Despite the field name, this holds the PlayerStore, which is the first constructor argument of
   * ImaMainContentObserver.
   */
  private final Provider<PlayerStore> sessionStore;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<PlayerConfig> configProvider;

  public SourceFactoryProvider(Provider<PlayerStore> sessionStore,
      Provider<ScopeProvider> scopeProvider, Provider<PlayerConfig> configProvider) {
    this.sessionStore = sessionStore;
    this.scopeProvider = scopeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ImaMainContentObserver get() {
    // Every call yields a new observer, and provider failures show up here, not at construction.
    return newInstance(sessionStore.get(), scopeProvider.get(), configProvider.get());
  }

  public static SourceFactoryProvider create(Provider<PlayerStore> sessionStore,
      Provider<ScopeProvider> scopeProvider, Provider<PlayerConfig> configProvider) {
    return new SourceFactoryProvider(sessionStore, scopeProvider, configProvider);
  }

  public static ImaMainContentObserver newInstance(PlayerStore sessionStore,
      ScopeProvider scopeProvider, PlayerConfig configProvider) {
    return new ImaMainContentObserver(sessionStore, scopeProvider, configProvider);
  }
}
