/*
 * Keeps one shared ScopeProviderHolder in a nested holder class, created when that class is first
 * initialised. Each get() calls provideScope, which obtains a ScopeProvider from
 * DeepLinkMapper.Companion.create and runs it through gm.b_2.O0 before returning it.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.base.internal.util.ScopeProvider;

public final class ScopeProviderHolder implements bg.b_2 {
   public static ScopeProviderHolder getInstance() {
      return ScopeProviderHolder.InstanceHolder.INSTANCE;
   }

   public static ScopeProvider provideScope() {
      ScopeProvider scopeProvider = DeepLinkMapper.Companion.create();
      gm.b_2.O0(scopeProvider);
      return scopeProvider;
   }

   @Override
   public ScopeProvider get() {
      return provideScope();
   }

   public static final class InstanceHolder {
      private static final ScopeProviderHolder INSTANCE = new ScopeProviderHolder();

      public static ScopeProviderHolder getInstance() {
         return ScopeProviderHolder.InstanceHolder.INSTANCE;
      }
   }
}
