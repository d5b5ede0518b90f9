/*
 * Keeps one shared HandlerProvider in a nested holder class. Each get() calls provideHandler,
 * which constructs a new ConfigResponseCompanion, so no two calls return the same object.
 */
package com.bitmovin.player.core.providers2;

public final class HandlerProvider implements bg.b_2 {
   public static HandlerProvider getInstance() {
      return HandlerProvider.InstanceHolder.INSTANCE;
   }

   public static ConfigResponseCompanion provideHandler() {
      return new ConfigResponseCompanion();
   }

   @Override
   public com.bitmovin.player.core.providers2.ConfigResponseCompanion get() {
      return provideHandler();
   }

   public static final class InstanceHolder {
      private static final HandlerProvider INSTANCE = new HandlerProvider();

      public static HandlerProvider getInstance() {
         return HandlerProvider.InstanceHolder.INSTANCE;
      }
   }
}
