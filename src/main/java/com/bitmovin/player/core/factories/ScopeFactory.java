/*
 * Produces an UnsupportedSourceController from one EventEmitter3 supplier. get() reads
 * scopeProvider, casts the value and passes it to newInstance, which constructs a new controller
 * on every call. create is only a static shorthand for the constructor.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.event.EventEmitter3;

public final class ScopeFactory implements bg.b_2 {
   private final jh.a scopeProvider;

   @Override
   public com.bitmovin.player.core.factories.UnsupportedSourceController get() {
      return newInstance((EventEmitter3) (this.scopeProvider.get()));
   }

   public static ScopeFactory create(jh.a scopeProvider) {
      return new ScopeFactory(scopeProvider);
   }

   public static com.bitmovin.player.core.factories.UnsupportedSourceController newInstance(EventEmitter3 eventEmitter) {
      return new UnsupportedSourceController(eventEmitter);
   }

   public ScopeFactory(jh.a scopeProvider) {
      this.scopeProvider = scopeProvider;
   }
}
