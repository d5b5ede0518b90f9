/*
 * Exposes the RemoteSelectedSubtitleTrackProcessor of a PlaylistStateModule. get() forwards to the
 * static providePlayerState, which calls module.remoteSelectedSubtitleTrackProcessor() on the
 * module fixed at construction and returns the value unchanged.
 */
package com.bitmovin.player.core.modules;

public final class PlayerStateProvider2 implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.subtitle.RemoteSelectedSubtitleTrackProcessor get() {
      return providePlayerState(moduleProvider);
   }

   public static PlayerStateProvider2 create(PlaylistStateModule module) {
      return new PlayerStateProvider2(module);
   }

   public static com.bitmovin.player.core.subtitle.RemoteSelectedSubtitleTrackProcessor providePlayerState(PlaylistStateModule module) {
      return module.remoteSelectedSubtitleTrackProcessor();
   }

   public PlayerStateProvider2(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
