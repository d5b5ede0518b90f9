/*
 * Returns the RemoteSelectedAudioTrackProcessor owned by a PlaylistStateModule. get() calls the
 * static provideMedia, which reads module.remoteSelectedAudioTrackProcessor() on each call and
 * returns it with no further step.
 */
package com.bitmovin.player.core.modules;

public final class MediaProvider implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.audio.RemoteSelectedAudioTrackProcessor get() {
      return provideMedia(moduleProvider);
   }

   public static MediaProvider create(PlaylistStateModule module) {
      return new MediaProvider(module);
   }

   public static com.bitmovin.player.core.audio.RemoteSelectedAudioTrackProcessor provideMedia(PlaylistStateModule module) {
      return module.remoteSelectedAudioTrackProcessor();
   }

   public MediaProvider(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
