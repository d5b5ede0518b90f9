/*
 * Keeps one shared ExecutorProvider in a nested holder class. Each get() goes through
 * provideExecutor, which constructs a new DeviceClock, so callers never share a DeviceClock
 * obtained through this provider.
 */
package com.bitmovin.player.core.providers2;

public final class ExecutorProvider implements bg.b_2 {
   public static ExecutorProvider getInstance() {
      return ExecutorProvider.InstanceHolder.INSTANCE;
   }

   public static DeviceClock provideExecutor() {
      return new DeviceClock();
   }

   @Override
   public com.bitmovin.player.core.providers2.DeviceClock get() {
      return provideExecutor();
   }

   public static final class InstanceHolder {
      private static final ExecutorProvider INSTANCE = new ExecutorProvider();

      public static ExecutorProvider getInstance() {
         return ExecutorProvider.InstanceHolder.INSTANCE;
      }
   }
}
