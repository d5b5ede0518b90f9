/*
 * Builds an ImageMapper from a PlayerConfig and a PlaylistConfig, both read from suppliers on each
 * get() call.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;

public final class PlayerCoreProvider implements bg.b_2 {
   private final jh.a configProvider;

   private final jh.a playlistProvider;

   @Override
   public com.bitmovin.player.core.store.ImageMapper get() {
      // configProvider must yield the PlayerConfig and playlistProvider the PlaylistConfig, in
      // that argument order, or the casts throw ClassCastException.
      return providePlayerCore((PlayerConfig) (this.configProvider.get()), (PlaylistConfig) (this.playlistProvider.get()));
   }

   public static PlayerCoreProvider create(jh.a configProvider, jh.a playlistProvider) {
      return new PlayerCoreProvider(configProvider, playlistProvider);
   }

   public static com.bitmovin.player.core.store.ImageMapper providePlayerCore(PlayerConfig playerConfig, PlaylistConfig playlistConfig) {
      // The value comes from CallToAction.Companion.create, which resolves to the CallToAction in
      // this package, not the playback-package type. It passes through gm.b_2.O0 before return.
      com.bitmovin.player.core.store.ImageMapper imageMapper = CallToAction.Companion.create(playerConfig, playlistConfig);
      gm.b_2.O0(imageMapper);
      return imageMapper;
   }

   public PlayerCoreProvider(jh.a configProvider, jh.a playlistProvider) {
      this.configProvider = configProvider;
      this.playlistProvider = playlistProvider;
   }
}
