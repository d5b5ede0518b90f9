/*
 * Supplies an Android Handler. get() reads a Looper from looperProvider and passes it, together
 * with the held PlayerCoreModule, to provideHandler. That method asks module.handler for the
 * Handler and runs the result through gm.b_2.O0 before handing it back.
 */
package com.bitmovin.player.core.modules;

import android.os.Handler;
import android.os.Looper;

public final class HandlerProvider implements bg.b_2 {
   private final PlayerCoreModule moduleProvider;

   private final jh.a looperProvider;

   @Override
   public Handler get() {
      return provideHandler(moduleProvider, (Looper) (this.looperProvider.get()));
   }

   public static HandlerProvider create(PlayerCoreModule module, jh.a looperProvider) {
      return new HandlerProvider(module, looperProvider);
   }

   public static Handler provideHandler(PlayerCoreModule module, Looper looper) {
      Handler handler = module.handler(looper);
      gm.b_2.O0(handler);
      return handler;
   }

   public HandlerProvider(PlayerCoreModule moduleProvider, jh.a looperProvider) {
      this.moduleProvider = moduleProvider;
      this.looperProvider = looperProvider;
   }
}
