/*
 * Keeps one shared TimelineProvider in a nested holder class. Each get() calls provideTimeline,
 * which obtains a ValueProvider of TimelineState from ExchangeCodeContinuation.Companion.create.
 */
package com.bitmovin.player.core.modules;

public final class TimelineProvider implements bg.b_2 {
   public static TimelineProvider getInstance() {
      return TimelineProvider.InstanceHolder.INSTANCE;
   }

   public static com.bitmovin.player.core.providers2.ValueProvider<com.bitmovin.player.core.timeline.TimelineState> provideTimeline() {
      com.bitmovin.player.core.providers2.ValueProvider<com.bitmovin.player.core.timeline.TimelineState> valueProvider = ExchangeCodeContinuation.Companion.create();
      // The value passes through gm.b_2.O0 before return. Because get() calls provideTimeline each
      // time, callers share a value only if create hands back the same one.
      gm.b_2.O0(valueProvider);
      return valueProvider;
   }

   @Override
   public com.bitmovin.player.core.providers2.ValueProvider<com.bitmovin.player.core.timeline.TimelineState> get() {
      return provideTimeline();
   }

   public static final class InstanceHolder {
      private static final TimelineProvider INSTANCE = new TimelineProvider();

      public static TimelineProvider getInstance() {
         return TimelineProvider.InstanceHolder.INSTANCE;
      }
   }
}
