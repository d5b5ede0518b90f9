/*
 * Builds PlaylistTransitionObserver instances from four suppliers. get() reads each supplier and
 * casts the values to PlayerStore, AnalyticsSink, EventEmitter3 and SourceProvider. It then passes
 * them to newInstance, which constructs a new observer on every call.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.store.PlayerStore;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.event.EventEmitter3;

public final class SessionFactory implements bg.b_2 {
   private final jh.a configProvider;

   private final jh.a analyticsProvider;

   private final jh.a scopeProvider;

   private final jh.a eventProvider;

   @Override
   public com.bitmovin.player.core.factories.PlaylistTransitionObserver get() {
      // Field names do not match the types they yield: configProvider gives the PlayerStore and
      // eventProvider gives the SourceProvider. The casts throw ClassCastException if a supplier
      // hands back another type, and the argument order must match newInstance's parameter list.
      return newInstance((PlayerStore) (this.configProvider.get()), (AnalyticsSink) (this.analyticsProvider.get()), (EventEmitter3) (this.scopeProvider.get()), (SourceProvider) (this.eventProvider.get()));
   }

   public static SessionFactory create(jh.a configProvider, jh.a analyticsProvider, jh.a scopeProvider, jh.a eventProvider) {
      return new SessionFactory(configProvider, analyticsProvider, scopeProvider, eventProvider);
   }

   public static com.bitmovin.player.core.factories.PlaylistTransitionObserver newInstance(PlayerStore playerStore, AnalyticsSink analyticsSink, EventEmitter3 eventEmitter, SourceProvider sourceProvider) {
      return new PlaylistTransitionObserver(playerStore, analyticsSink, eventEmitter, sourceProvider);
   }

   public SessionFactory(jh.a configProvider, jh.a analyticsProvider, jh.a scopeProvider, jh.a eventProvider) {
      this.configProvider = configProvider;
      this.analyticsProvider = analyticsProvider;
      this.scopeProvider = scopeProvider;
      this.eventProvider = eventProvider;
   }
}
