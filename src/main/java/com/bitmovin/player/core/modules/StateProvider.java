/*
 * Returns the RefreshContinuation held by a PlayerNetworkModule. get() forwards to the static
 * provideState, which calls module.refreshContinuation() on the module fixed at construction and
 * returns it unchanged.
 */
package com.bitmovin.player.core.modules;

public final class StateProvider implements bg.b_2 {
   private final PlayerNetworkModule moduleProvider;

   @Override
   public com.bitmovin.player.core.cast.RefreshContinuation get() {
      return provideState(moduleProvider);
   }

   public static StateProvider create(PlayerNetworkModule module) {
      return new StateProvider(module);
   }

   public static com.bitmovin.player.core.cast.RefreshContinuation provideState(PlayerNetworkModule module) {
      return module.refreshContinuation();
   }

   public StateProvider(PlayerNetworkModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
