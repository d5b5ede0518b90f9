/*
 * Returns the PlaybackService kept by a PlaylistStateModule. get() delegates to the static
 * provideDownloader, so callers that hold only the module can reach the same value without a
 * provider instance.
 */
package com.bitmovin.player.core.modules;

public final class DownloaderProvider implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.playback.PlaybackService get() {
      return provideDownloader(moduleProvider);
   }

   public static DownloaderProvider create(PlaylistStateModule module) {
      return new DownloaderProvider(module);
   }

   public static com.bitmovin.player.core.playback.PlaybackService provideDownloader(PlaylistStateModule module) {
      return module.playbackService();
   }

   public DownloaderProvider(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
