/*
 * Keeps one shared VrRendererProvider in a nested holder class. Each get() calls
 * provideVrRenderer, which returns whatever VrRendererFactory.Companion.create gives, without the
 * gm.b_2.O0 step that the other holder-based providers apply.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.api.vr.VrRenderer;

public final class VrRendererProvider implements bg.b_2 {
   public static VrRendererProvider getInstance() {
      return VrRendererProvider.InstanceHolder.INSTANCE;
   }

   public static VrRenderer provideVrRenderer() {
      return VrRendererFactory.Companion.create();
   }

   @Override
   public VrRenderer get() {
      return provideVrRenderer();
   }

   public static final class InstanceHolder {
      private static final VrRendererProvider INSTANCE = new VrRendererProvider();

      public static VrRendererProvider getInstance() {
         return VrRendererProvider.InstanceHolder.INSTANCE;
      }
   }
}
