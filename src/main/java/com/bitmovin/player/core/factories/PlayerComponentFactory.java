/*
 * Builds SourceController objects from eight suppliers held in jh.a fields. The static create
 * method only wraps the suppliers in a factory. Each later get() call pulls one value from every
 * supplier, casts each value to the type SourceController's constructor expects and passes them to
 * newInstance, which constructs the controller. newInstance can also be called directly with
 * ready-made values, which skips the suppliers.
 */
package com.bitmovin.player.core.factories;

import com.bitmovin.player.core.cast.EventReporter;
import com.bitmovin.player.core.playback.PlayerApi;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.playback.RefreshContinuation;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.store.PlayerStore;
import com.bitmovin.player.core.event.EventEmitter3;

public final class PlayerComponentFactory implements bg.b_2 {
   /**
    * Field names do not match what they supply. This field yields the PlayerStore, configProvider
    * the PlayerApi and playlistProvider the SourceProvider, and so on in declaration order.
    */
   private final jh.a sourceProvider;

   private final jh.a configProvider;

   private final jh.a playlistProvider;

   private final jh.a scopeProvider;

   private final jh.a eventProvider;

   private final jh.a sessionProvider;

   private final jh.a loaderProvider;

   private final jh.a dispatcherProvider;

   @Override
   public com.bitmovin.player.core.factories.SourceController get() {
      // Every call reads all suppliers and constructs a new SourceController. A supplier that
      // returns another type fails here with ClassCastException. loaderProvider fills the first
      // PlaybackService parameter and dispatcherProvider the second, so swapping the two fields
      // changes which service lands in which parameter.
      return newInstance((PlayerStore) (this.sourceProvider.get()), (PlayerApi) (this.configProvider.get()), (SourceProvider) (this.playlistProvider.get()), (EventEmitter3) (this.scopeProvider.get()), (RefreshContinuation) (this.eventProvider.get()), (EventReporter) (this.sessionProvider.get()), (PlaybackService) (this.loaderProvider.get()), (PlaybackService) (this.dispatcherProvider.get()));
   }

   public static PlayerComponentFactory create(jh.a sourceProvider, jh.a configProvider, jh.a playlistProvider, jh.a scopeProvider, jh.a eventProvider, jh.a sessionProvider, jh.a loaderProvider, jh.a dispatcherProvider) {
      return new PlayerComponentFactory(sourceProvider, configProvider, playlistProvider, scopeProvider, eventProvider, sessionProvider, loaderProvider, dispatcherProvider);
   }

   public static com.bitmovin.player.core.factories.SourceController newInstance(PlayerStore playerStore, PlayerApi playerApi, SourceProvider sourceProvider, EventEmitter3 eventEmitter, RefreshContinuation refreshContinuation, EventReporter eventReporter, PlaybackService playbackService, PlaybackService secondPlaybackService) {
      return new SourceController(playerStore, playerApi, sourceProvider, eventEmitter, refreshContinuation, eventReporter, playbackService, secondPlaybackService);
   }

   public PlayerComponentFactory(jh.a sourceProvider, jh.a configProvider, jh.a playlistProvider, jh.a scopeProvider, jh.a eventProvider, jh.a sessionProvider, jh.a loaderProvider, jh.a dispatcherProvider) {
      this.sourceProvider = sourceProvider;
      this.configProvider = configProvider;
      this.playlistProvider = playlistProvider;
      this.scopeProvider = scopeProvider;
      this.eventProvider = eventProvider;
      this.sessionProvider = sessionProvider;
      this.loaderProvider = loaderProvider;
      this.dispatcherProvider = dispatcherProvider;
   }
}
