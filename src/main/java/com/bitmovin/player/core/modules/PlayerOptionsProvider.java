/*
 * Turns the PlayerConfig that get() reads from configProvider into an AdConfig2 on each call.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.api.PlayerConfig;

public final class PlayerOptionsProvider implements bg.b_2 {
   private final jh.a configProvider;

   @Override
   public com.bitmovin.player.core.advertising.AdConfig2 get() {
      return provideOptions((PlayerConfig) (this.configProvider.get()));
   }

   public static PlayerOptionsProvider create(jh.a configProvider) {
      return new PlayerOptionsProvider(configProvider);
   }

   public static com.bitmovin.player.core.advertising.AdConfig2 provideOptions(PlayerConfig playerConfig) {
      // CompetitionMapper.Companion.create does the conversion, and gm.b_2.O0 receives the result
      // before it is returned to the caller.
      com.bitmovin.player.core.advertising.AdConfig2 adConfig = CompetitionMapper.Companion.create(playerConfig);
      gm.b_2.O0(adConfig);
      return adConfig;
   }

   public PlayerOptionsProvider(jh.a configProvider) {
      this.configProvider = configProvider;
   }
}
