/*
 * Builds a ClockSource from a ClockSourceConfig and an EventEmitter3, each read from its supplier
 * on every get() call.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.event.EventEmitter3;

public final class SessionManagerProvider implements bg.b_2 {
   private final jh.a contextProvider;

   private final jh.a scopeProvider;

   @Override
   public com.bitmovin.player.core.event.ClockSource get() {
      // contextProvider yields the ClockSourceConfig, not an Android Context, and scopeProvider
      // yields the EventEmitter3. A value of any other type throws ClassCastException here.
      return provideSessionManager((com.bitmovin.player.core.event.ClockSourceConfig)(this.contextProvider.get()), (EventEmitter3)(this.scopeProvider.get()));
   }

   public static SessionManagerProvider create(jh.a contextProvider, jh.a scopeProvider) {
      return new SessionManagerProvider(contextProvider, scopeProvider);
   }

   public static com.bitmovin.player.core.event.ClockSource provideSessionManager(com.bitmovin.player.core.event.ClockSourceConfig clockSourceConfig, EventEmitter3 eventEmitter) {
      // StatListingMapper.Companion.create builds the value here with two arguments, while
      // DashModuleProvider calls a no-argument create on the same companion. gm.b_2.O0 receives
      // the result before it is returned.
      com.bitmovin.player.core.event.ClockSource clockSource = StatListingMapper.Companion.create(clockSourceConfig, eventEmitter);
      gm.b_2.O0(clockSource);
      return clockSource;
   }

   public SessionManagerProvider(jh.a contextProvider, jh.a scopeProvider) {
      this.contextProvider = contextProvider;
      this.scopeProvider = scopeProvider;
   }
}
