/*
 * Builds an AdEventSender around the Android Context that get() reads from contextProvider. Every
 * get() call constructs a new AdEventSender through newInstance, which can also be called directly
 * with a Context.
 */
package com.bitmovin.player.core.providers2;

import android.content.Context;

public final class ContextProvider implements bg.b_2 {
   private final jh.a contextProvider;

   @Override
   public com.bitmovin.player.core.providers2.AdEventSender get() {
      return newInstance((Context) (this.contextProvider.get()));
   }

   public static ContextProvider create(jh.a contextProvider) {
      return new ContextProvider(contextProvider);
   }

   public static com.bitmovin.player.core.providers2.AdEventSender newInstance(Context context) {
      return new AdEventSender(context);
   }

   public ContextProvider(jh.a contextProvider) {
      this.contextProvider = contextProvider;
   }
}
