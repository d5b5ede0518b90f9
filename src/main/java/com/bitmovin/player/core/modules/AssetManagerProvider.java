/*
 * Supplies an Android AssetManager. get() reads a Context from contextProvider and passes it,
 * together with the held PlayerCoreModule, to provideAssetManager, which asks the module for the
 * manager.
 */
package com.bitmovin.player.core.modules;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetManagerProvider implements bg.b_2 {
   private final PlayerCoreModule moduleProvider;

   private final jh.a contextProvider;

   @Override
   public AssetManager get() {
      return provideAssetManager(moduleProvider, (Context) (this.contextProvider.get()));
   }

   public static AssetManagerProvider create(PlayerCoreModule module, jh.a contextProvider) {
      return new AssetManagerProvider(module, contextProvider);
   }

   public static AssetManager provideAssetManager(PlayerCoreModule module, Context context) {
      AssetManager assetManager = module.assetManager(context);
      // The result goes through gm.b_2.O0 before it is returned. The module-only providers such as
      // AdProvider skip this step.
      gm.b_2.O0(assetManager);
      return assetManager;
   }

   public AssetManagerProvider(PlayerCoreModule moduleProvider, jh.a contextProvider) {
      this.moduleProvider = moduleProvider;
      this.contextProvider = contextProvider;
   }
}
