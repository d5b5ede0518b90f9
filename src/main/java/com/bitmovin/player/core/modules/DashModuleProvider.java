/*
 * Keeps one shared DashModuleProvider in a nested holder class. On each get() it produces an
 * androidx.media3.exoplayer.dash.a value from StatListingMapper.Companion.create and passes that
 * value through gm.b_2.O0 before returning it.
 */
package com.bitmovin.player.core.modules;

public final class DashModuleProvider implements bg.b_2 {
   public static DashModuleProvider getInstance() {
      return DashModuleProvider.InstanceHolder.INSTANCE;
   }

   public static androidx.media3.exoplayer.dash.a provideDashModule() {
      androidx.media3.exoplayer.dash.a dashModule = StatListingMapper.Companion.create();
      gm.b_2.O0(dashModule);
      return dashModule;
   }

   @Override
   public androidx.media3.exoplayer.dash.a get() {
      return provideDashModule();
   }

   public static final class InstanceHolder {
      private static final DashModuleProvider INSTANCE = new DashModuleProvider();

      public static DashModuleProvider getInstance() {
         return DashModuleProvider.InstanceHolder.INSTANCE;
      }
   }
}
