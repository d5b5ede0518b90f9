/*
 * Wraps a ScopeProvider in a new ImpressionRecord on every get. create and the constructor only
 * keep the source. provide is the plain constructor call for callers that already hold a
 * ScopeProvider.
 */
package com.bitmovin.player.core.playback;

import binding.InstanceFactory;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import supply.InstanceSource;

public final class ScopeFactory implements InstanceFactory<ImpressionRecord> {
  private final InstanceSource<ScopeProvider> scopeProvider;

  public ScopeFactory(InstanceSource<ScopeProvider> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ImpressionRecord get() {
    return provide(scopeProvider.get());
  }

  public static ScopeFactory create(InstanceSource<ScopeProvider> scopeProvider) {
    return new ScopeFactory(scopeProvider);
  }

  public static ImpressionRecord provide(ScopeProvider scopeProvider) {
    return new ImpressionRecord(scopeProvider);
  }
}
