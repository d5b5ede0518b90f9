/*
 * Exposes the AdFactory held by a PlaylistModule. get() and the static provideAd both call
 * module.adFactory() and return its result unchanged, with no extra step applied to the value.
 */
package com.bitmovin.player.core.modules;

public final class AdProvider implements bg.b_2 {
   private final PlaylistModule moduleProvider;

   @Override
   public com.bitmovin.player.core.ima.AdFactory get() {
      return provideAd(moduleProvider);
   }

   public static AdProvider create(PlaylistModule module) {
      return new AdProvider(module);
   }

   public static com.bitmovin.player.core.ima.AdFactory provideAd(PlaylistModule module) {
      return module.adFactory();
   }

   public AdProvider(PlaylistModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
