/*
 * Returns the cast-package EventReporter held by a PlaylistStateModule. get() forwards to the
 * static provideTrack, which calls module.eventReporter() and returns the value unchanged.
 */
package com.bitmovin.player.core.modules;

public final class TrackProvider implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.cast.EventReporter get() {
      return provideTrack(moduleProvider);
   }

   public static TrackProvider create(PlaylistStateModule module) {
      return new TrackProvider(module);
   }

   public static com.bitmovin.player.core.cast.EventReporter provideTrack(PlaylistStateModule module) {
      return module.eventReporter();
   }

   public TrackProvider(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
