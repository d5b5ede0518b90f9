/*
 * Supplies Android SharedPreferences. get() reads a Context from contextProvider and passes it,
 * together with the held PlayerCoreModule, to providePreferences.
 */
package com.bitmovin.player.core.modules;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesProvider implements bg.b_2 {
   private final PlayerCoreModule moduleProvider;

   private final jh.a contextProvider;

   @Override
   public SharedPreferences get() {
      return providePreferences(moduleProvider, (Context) (this.contextProvider.get()));
   }

   public static PreferencesProvider create(PlayerCoreModule module, jh.a contextProvider) {
      return new PreferencesProvider(module, contextProvider);
   }

   public static SharedPreferences providePreferences(PlayerCoreModule module, Context context) {
      // module.preferences picks the preferences for that Context. The result then goes through
      // gm.b_2.O0 before being returned, as in the other PlayerCoreModule providers.
      SharedPreferences preferences = module.preferences(context);
      gm.b_2.O0(preferences);
      return preferences;
   }

   public PreferencesProvider(PlayerCoreModule moduleProvider, jh.a contextProvider) {
      this.moduleProvider = moduleProvider;
      this.contextProvider = contextProvider;
   }
}
