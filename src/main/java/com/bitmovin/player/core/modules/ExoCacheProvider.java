/*
 * Builds a PlaybackService from an EventReporter and a TimeService, which get() reads from two
 * suppliers on every call.
 */
package com.bitmovin.player.core.modules;

public final class ExoCacheProvider implements bg.b_2 {
   private final jh.a moduleProvider;

   private final jh.a cacheProvider;

   @Override
   public com.bitmovin.player.core.playback.PlaybackService get() {
      // The EventReporter here is the playback-package type, not the cast one. moduleProvider must
      // yield it and cacheProvider must yield the TimeService, or the casts throw
      // ClassCastException.
      return provideExoCache((com.bitmovin.player.core.playback.EventReporter)(this.moduleProvider.get()), (com.bitmovin.player.core.latency.TimeService)(this.cacheProvider.get()));
   }

   public static ExoCacheProvider create(jh.a moduleProvider, jh.a cacheProvider) {
      return new ExoCacheProvider(moduleProvider, cacheProvider);
   }

   public static com.bitmovin.player.core.playback.PlaybackService provideExoCache(com.bitmovin.player.core.playback.EventReporter eventReporter, com.bitmovin.player.core.latency.TimeService timeService) {
      // PlaybackServiceFactory.Companion.create does the construction, and gm.b_2.O0 receives the
      // result before it is returned.
      com.bitmovin.player.core.playback.PlaybackService playbackService = PlaybackServiceFactory.Companion.create(eventReporter, timeService);
      gm.b_2.O0(playbackService);
      return playbackService;
   }

   public ExoCacheProvider(jh.a moduleProvider, jh.a cacheProvider) {
      this.moduleProvider = moduleProvider;
      this.cacheProvider = cacheProvider;
   }
}
