/*
 * Creates a providers-package Quartile from a ConfigResponseCompanion and a SessionListener of the
 * same package. get asks the host source first, then the listener source, and provide calls the
 * constructor with both, so each get returns a new Quartile.
 */
package com.bitmovin.player.core.providers;

import binding.InstanceFactory;
import supply.InstanceSource;

public final class SessionFactory implements InstanceFactory<Quartile> {
  private final InstanceSource<ConfigResponseCompanion> hostProvider;

  private final InstanceSource<SessionListener> listenerProvider;

  public SessionFactory(InstanceSource<ConfigResponseCompanion> hostProvider,
      InstanceSource<SessionListener> listenerProvider) {
    this.hostProvider = hostProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Quartile get() {
    return provide(hostProvider.get(), listenerProvider.get());
  }

  public static SessionFactory create(InstanceSource<ConfigResponseCompanion> hostProvider,
      InstanceSource<SessionListener> listenerProvider) {
    return new SessionFactory(hostProvider, listenerProvider);
  }

  public static Quartile provide(ConfigResponseCompanion host, SessionListener listener) {
    return new Quartile(host, listener);
  }
}
