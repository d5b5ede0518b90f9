/*
 * Builds AdComponentFactory2 objects through Dagger's Factory interface from five injected
 * providers: a ScopeProvider, a TimeService, an EventEmitter3, an AdItemListener and a
 * PlayerStore. The constructor only stores the providers. Nothing is resolved until get() runs,
 * which pulls one value from each provider and hands them to newInstance. create() and
 * newInstance() are static entry points for callers that hold providers or ready values.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.state.PlayerStore;
import com.bitmovin.player.core.event.EventEmitter3;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionProvider implements Factory<AdComponentFactory2> {
  private final Provider<ScopeProvider> scopeProvider;

  /**
   * The field names do not match their types: this one supplies the TimeService, which goes second
   * to AdComponentFactory2.
   */
  private final Provider<TimeService> sessionStore;

  private final Provider<EventEmitter3> clockProvider;

  private final Provider<AdItemListener> mediaProvider;

  private final Provider<PlayerStore> listenerProvider;

  public SessionProvider(Provider<ScopeProvider> scopeProvider,
      Provider<TimeService> sessionStore, Provider<EventEmitter3> clockProvider,
      Provider<AdItemListener> mediaProvider, Provider<PlayerStore> listenerProvider) {
    this.scopeProvider = scopeProvider;
    this.sessionStore = sessionStore;
    this.clockProvider = clockProvider;
    this.mediaProvider = mediaProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AdComponentFactory2 get() {
    // Each call resolves every provider again, so whether dependencies are shared depends on the
    // providers. Argument order must match the AdComponentFactory2 constructor: scope, time
    // service, emitter, listener, store.
    return newInstance(scopeProvider.get(), sessionStore.get(), clockProvider.get(), mediaProvider.get(), listenerProvider.get());
  }

  public static SessionProvider create(Provider<ScopeProvider> scopeProvider,
      Provider<TimeService> sessionStore, Provider<EventEmitter3> clockProvider,
      Provider<AdItemListener> mediaProvider, Provider<PlayerStore> listenerProvider) {
    return new SessionProvider(scopeProvider, sessionStore, clockProvider, mediaProvider, listenerProvider);
  }

  public static AdComponentFactory2 newInstance(ScopeProvider scopeProvider,
      TimeService sessionStore, EventEmitter3 clockProvider, AdItemListener mediaProvider,
      PlayerStore listenerProvider) {
    return new AdComponentFactory2(scopeProvider, sessionStore, clockProvider, mediaProvider, listenerProvider);
  }
}
