/*
 * Keeps one shared SchedulerProvider in a nested holder class, and both getInstance methods return
 * that same provider. Each get() calls provideScheduler, which constructs a new DependencyFactory,
 * so every call returns a distinct object.
 */
package com.bitmovin.player.core.providers2;

public final class SchedulerProvider implements bg.b_2 {
   public static SchedulerProvider getInstance() {
      return SchedulerProvider.InstanceHolder.INSTANCE;
   }

   public static com.bitmovin.player.core.providers2.DependencyFactory provideScheduler() {
      return new DependencyFactory();
   }

   @Override
   public com.bitmovin.player.core.providers2.DependencyFactory get() {
      return provideScheduler();
   }

   public static final class InstanceHolder {
      private static final SchedulerProvider INSTANCE = new SchedulerProvider();

      public static SchedulerProvider getInstance() {
         return SchedulerProvider.InstanceHolder.INSTANCE;
      }
   }
}
