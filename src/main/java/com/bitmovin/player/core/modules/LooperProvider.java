/*
 * Supplies an Android Looper. get() reads a Context from contextProvider and hands it, together
 * with the held PlayerCoreModule, to provideLooper. That method takes the Looper from
 * module.looper and runs it through gm.b_2.O0 before returning it.
 */
package com.bitmovin.player.core.modules;

import android.content.Context;
import android.os.Looper;

public final class LooperProvider implements bg.b_2 {
   private final PlayerCoreModule moduleProvider;

   private final jh.a contextProvider;

   @Override
   public Looper get() {
      return provideLooper(moduleProvider, (Context) (this.contextProvider.get()));
   }

   public static LooperProvider create(PlayerCoreModule module, jh.a contextProvider) {
      return new LooperProvider(module, contextProvider);
   }

   public static Looper provideLooper(PlayerCoreModule module, Context context) {
      Looper looper = module.looper(context);
      gm.b_2.O0(looper);
      return looper;
   }

   public LooperProvider(PlayerCoreModule moduleProvider, jh.a contextProvider) {
      this.moduleProvider = moduleProvider;
      this.contextProvider = contextProvider;
   }
}
