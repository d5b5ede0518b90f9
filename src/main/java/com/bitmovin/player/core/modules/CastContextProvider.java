/*
 * Creates a Cast framework CastContext from a DependencyFactory and an Android Context, both read
 * from suppliers on each get() call.
 */
package com.bitmovin.player.core.modules;

import android.content.Context;

import com.bitmovin.player.core.providers2.DependencyFactory;
import com.google.android.gms.cast.framework.CastContext;

public final class CastContextProvider implements bg.b_2 {
   private final jh.a moduleProvider;

   private final jh.a contextProvider;

   @Override
   public com.google.android.gms.cast.framework.CastContext get() {
      // moduleProvider must yield a DependencyFactory and contextProvider must yield a Context,
      // otherwise the casts throw ClassCastException.
      return provideCastContext((DependencyFactory) (this.moduleProvider.get()), (Context) (this.contextProvider.get()));
   }

   public static CastContextProvider create(jh.a moduleProvider, jh.a contextProvider) {
      return new CastContextProvider(moduleProvider, contextProvider);
   }

   public static com.google.android.gms.cast.framework.CastContext provideCastContext(DependencyFactory dependencyFactory, Context context) {
      // Construction is delegated to CastContextFactory.Companion.create, and its result is passed
      // to gm.b_2.O0 before being returned.
      CastContext castContext = CastContextFactory.Companion.create(dependencyFactory, context);
      gm.b_2.O0(castContext);
      return castContext;
   }

   public CastContextProvider(jh.a moduleProvider, jh.a contextProvider) {
      this.moduleProvider = moduleProvider;
      this.contextProvider = contextProvider;
   }
}
