/*
 * Hands out the PlaybackTimeSource of a PlaylistStateModule. The module is held directly rather
 * than behind a supplier, so every get() asks the same module instance through provideAnalytics,
 * which returns module.playbackTimeSource() as is.
 */
package com.bitmovin.player.core.modules;

public final class AnalyticsProvider implements bg.b_2 {
   private final PlaylistStateModule moduleProvider;

   @Override
   public com.bitmovin.player.core.latency.PlaybackTimeSource get() {
      return provideAnalytics(moduleProvider);
   }

   public static AnalyticsProvider create(PlaylistStateModule module) {
      return new AnalyticsProvider(module);
   }

   public static com.bitmovin.player.core.latency.PlaybackTimeSource provideAnalytics(PlaylistStateModule module) {
      return module.playbackTimeSource();
   }

   public AnalyticsProvider(PlaylistStateModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
