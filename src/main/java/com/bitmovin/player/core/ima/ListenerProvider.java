/*
 * Supplies Dispatcher objects through Dagger's Factory interface from a ScopeProvider, an
 * EventEmitter3 and an ImaAdEventRelayProvider. The three providers are stored unresolved and only
 * read inside get(), which builds a new Dispatcher on each call through newInstance.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.event.EventEmitter3;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ListenerProvider implements Factory<Dispatcher> {
  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<EventEmitter3> clockProvider;

  private final Provider<ImaAdEventRelayProvider> stateProvider;

  public ListenerProvider(Provider<ScopeProvider> scopeProvider,
      Provider<EventEmitter3> clockProvider, Provider<ImaAdEventRelayProvider> stateProvider) {
    this.scopeProvider = scopeProvider;
    this.clockProvider = clockProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public Dispatcher get() {
    // Argument order must match the Dispatcher constructor: the scope, then the emitter from
    // clockProvider, then the relay provider from stateProvider.
    return newInstance(scopeProvider.get(), clockProvider.get(), stateProvider.get());
  }

  public static ListenerProvider create(Provider<ScopeProvider> scopeProvider,
      Provider<EventEmitter3> clockProvider, Provider<ImaAdEventRelayProvider> stateProvider) {
    return new ListenerProvider(scopeProvider, clockProvider, stateProvider);
  }

  public static Dispatcher newInstance(ScopeProvider scopeProvider, EventEmitter3 clockProvider,
      ImaAdEventRelayProvider stateProvider) {
    return new Dispatcher(scopeProvider, clockProvider, stateProvider);
  }
}
