/*
 * Holds a single shared ClockProvider in a nested holder class, whose INSTANCE is created when the
 * holder class is first initialised. Each get() still calls provideClock, which asks
 * DeepLinkDtoCompanion.Companion.create for a c6.i_2 value and passes it through gm.b_2.O0.
 */
package com.bitmovin.player.core.modules;

public final class ClockProvider implements bg.b_2 {
   public static ClockProvider getInstance() {
      return ClockProvider.InstanceHolder.INSTANCE;
   }

   public static c6.i_2 provideClock() {
      c6.i_2 clock = DeepLinkDtoCompanion.Companion.create();
      gm.b_2.O0(clock);
      return clock;
   }

   @Override
   public c6.i_2 get() {
      return provideClock();
   }

   public static final class InstanceHolder {
      private static final ClockProvider INSTANCE = new ClockProvider();

      public static ClockProvider getInstance() {
         return ClockProvider.InstanceHolder.INSTANCE;
      }
   }
}
