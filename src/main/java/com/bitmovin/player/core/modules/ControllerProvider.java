/*
 * Returns the RemoteVolumeProcessingService owned by a PlayerNetworkModule. The module is passed
 * in once at construction and kept, so get() and provideController read straight from
 * module.remoteVolumeProcessingService() with no further step.
 */
package com.bitmovin.player.core.modules;

public final class ControllerProvider implements bg.b_2 {
   private final PlayerNetworkModule moduleProvider;

   @Override
   public com.bitmovin.player.core.cast.RemoteVolumeProcessingService get() {
      return provideController(moduleProvider);
   }

   public static ControllerProvider create(PlayerNetworkModule module) {
      return new ControllerProvider(module);
   }

   public static com.bitmovin.player.core.cast.RemoteVolumeProcessingService provideController(PlayerNetworkModule module) {
      return module.remoteVolumeProcessingService();
   }

   public ControllerProvider(PlayerNetworkModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
