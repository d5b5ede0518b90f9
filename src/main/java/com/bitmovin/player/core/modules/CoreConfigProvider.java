/*
 * Exposes the ViewGroupHolder held by a Links module. get() forwards to the static
 * provideCoreConfig, which returns module.viewGroupHolder() without further handling.
 */
package com.bitmovin.player.core.modules;

public final class CoreConfigProvider implements bg.b_2 {
   private final Links moduleProvider;

   @Override
   public com.bitmovin.player.core.advertising.ViewGroupHolder get() {
      return provideCoreConfig(moduleProvider);
   }

   public static CoreConfigProvider create(Links module) {
      return new CoreConfigProvider(module);
   }

   public static com.bitmovin.player.core.advertising.ViewGroupHolder provideCoreConfig(Links module) {
      return module.viewGroupHolder();
   }

   public CoreConfigProvider(Links moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
