/*
 * Returns the MainContent held by a PlaylistStateModule. get() calls the static provideRepository,
 * which reads module.mainContent() from the module fixed at construction and returns it as is.
 */
package com.bitmovin.player.core.modules;

public final class RepositoryProvider implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.cast.MainContent get() {
      return provideRepository(moduleProvider);
   }

   public static RepositoryProvider create(PlaylistStateModule module) {
      return new RepositoryProvider(module);
   }

   public static com.bitmovin.player.core.cast.MainContent provideRepository(PlaylistStateModule module) {
      return module.mainContent();
   }

   public RepositoryProvider(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
