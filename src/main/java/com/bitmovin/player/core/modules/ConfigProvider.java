/*
 * Derives a SourceComponent from the PlayerConfig that get() reads from configProvider on each
 * call.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.api.PlayerConfig;

public final class ConfigProvider implements bg.b_2 {
   private final jh.a configProvider;

   @Override
   public com.bitmovin.player.core.store.SourceComponent get() {
      return provideConfig((PlayerConfig) (this.configProvider.get()));
   }

   public static ConfigProvider create(jh.a configProvider) {
      return new ConfigProvider(configProvider);
   }

   public static com.bitmovin.player.core.store.SourceComponent provideConfig(PlayerConfig playerConfig) {
      // SponsorMapper.Companion.create does the conversion. Its result passes through gm.b_2.O0
      // before return, so callers only receive it after that step.
      com.bitmovin.player.core.store.SourceComponent sourceComponent = SponsorMapper.Companion.create(playerConfig);
      gm.b_2.O0(sourceComponent);
      return sourceComponent;
   }

   public ConfigProvider(jh.a configProvider) {
      this.configProvider = configProvider;
   }
}
