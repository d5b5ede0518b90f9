/*
 * Supplies AdPlaybackControls through Dagger's Factory interface from providers of a PlayerStore,
 * an EventEmitter3, a TimeService and a PlaybackService. The providers are stored at construction
 * and only read in get(), which passes one value from each to newInstance in that fixed order.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.state.PlayerStore;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.event.EventEmitter3;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StateProvider implements Factory<AdPlaybackControls> {
  private final Provider<PlayerStore> eventBusProvider;

  private final Provider<EventEmitter3> clockProvider;

  private final Provider<TimeService> sessionStore;

  private final Provider<PlaybackService> configProvider;

  public StateProvider(Provider<PlayerStore> eventBusProvider,
      Provider<EventEmitter3> clockProvider, Provider<TimeService> sessionStore,
      Provider<PlaybackService> configProvider) {
    this.eventBusProvider = eventBusProvider;
    this.clockProvider = clockProvider;
    this.sessionStore = sessionStore;
    this.configProvider = configProvider;
  }

  @Override
  public AdPlaybackControls get() {
    // Nothing is cached: each get() builds a new AdPlaybackControls and calls get() on all four
    // providers, so a failing provider shows up here rather than at construction.
    return newInstance(eventBusProvider.get(), clockProvider.get(), sessionStore.get(), configProvider.get());
  }

  public static StateProvider create(Provider<PlayerStore> eventBusProvider,
      Provider<EventEmitter3> clockProvider, Provider<TimeService> sessionStore,
      Provider<PlaybackService> configProvider) {
    return new StateProvider(eventBusProvider, clockProvider, sessionStore, configProvider);
  }

  public static AdPlaybackControls newInstance(PlayerStore eventBusProvider,
      EventEmitter3 clockProvider, TimeService sessionStore, PlaybackService configProvider) {
    return new AdPlaybackControls(eventBusProvider, clockProvider, sessionStore, configProvider);
  }
}
