/*
 * Supplies ImaAdEventRelayProviderImpl objects through Dagger's Factory interface, each built from
 * a ScopeProvider that is read from the stored provider when get() runs.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.base.internal.util.ScopeProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScopeBoundProvider implements Factory<ImaAdEventRelayProviderImpl> {
  private final Provider<ScopeProvider> scopeProvider;

  public ScopeBoundProvider(Provider<ScopeProvider> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ImaAdEventRelayProviderImpl get() {
    // A new instance on every call; this class keeps no reference to what it returns.
    return newInstance(scopeProvider.get());
  }

  public static ScopeBoundProvider create(Provider<ScopeProvider> scopeProvider) {
    return new ScopeBoundProvider(scopeProvider);
  }

  public static ImaAdEventRelayProviderImpl newInstance(ScopeProvider scopeProvider) {
    return new ImaAdEventRelayProviderImpl(scopeProvider);
  }
}
