/*
 * Returns the CallToAction held by a PlaylistStateModule. get() forwards to the static
 * providePlayback, which calls module.callToAction() and hands the value back without further
 * handling.
 */
package com.bitmovin.player.core.modules;

public final class PlaybackProvider implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.playback.CallToAction get() {
      return providePlayback(moduleProvider);
   }

   public static PlaybackProvider create(PlaylistStateModule module) {
      return new PlaybackProvider(module);
   }

   public static com.bitmovin.player.core.playback.CallToAction providePlayback(PlaylistStateModule module) {
      return module.callToAction();
   }

   public PlaybackProvider(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
