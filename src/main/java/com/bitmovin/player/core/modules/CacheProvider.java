package com.bitmovin.player.core.modules;

/**
 * Returns whatever Cache the PlaylistStateModule hands out; this class keeps no copy.
 */
public final class CacheProvider implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.cast.Cache get() {
      return provideCache(moduleProvider);
   }

   public static CacheProvider create(PlaylistStateModule module) {
      return new CacheProvider(module);
   }

   public static com.bitmovin.player.core.cast.Cache provideCache(PlaylistStateModule module) {
      return module.cache();
   }

   public CacheProvider(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
