/*
 * Exposes the ViewGroupHolder of a PlayerEventModule. Unlike the plain module accessors,
 * provideService passes the module's value through gm.b_2.O0 before returning it, and get() goes
 * through provideService on each call.
 */
package com.bitmovin.player.core.modules;

public final class ServiceProvider implements bg.b_2 {
   private final PlayerEventModule moduleProvider;

   @Override
   public com.bitmovin.player.core.advertising.ViewGroupHolder get() {
      return provideService(moduleProvider);
   }

   public static ServiceProvider create(PlayerEventModule module) {
      return new ServiceProvider(module);
   }

   public ServiceProvider(PlayerEventModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }

   public static com.bitmovin.player.core.advertising.ViewGroupHolder provideService(PlayerEventModule module) {
      com.bitmovin.player.core.advertising.ViewGroupHolder viewGroupHolder = module.viewGroupHolder();
      gm.b_2.O0(viewGroupHolder);
      return viewGroupHolder;
   }
}
