/*
 * Dependency-injection factory that builds a MediaSourceStateAggregator from ten providers: an id
 * string, a scope provider, the event, source, media and cache services, session settings, media
 * tracks, a diagnostics logger and a session. get fetches all ten from their providers on every
 * call and passes them to newInstance, so each call creates a new aggregator. The factory itself
 * keeps no state beyond the providers.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.caching.CacheService;
import com.bitmovin.player.core.components.SourceService;
import com.bitmovin.player.core.config.SessionSettings;
import com.bitmovin.player.core.diagnostics.DiagnosticsLogger;
import com.bitmovin.player.core.media.MediaService;
import com.bitmovin.player.core.media.MediaTracks;
import com.bitmovin.player.core.services.EventService;
import com.bitmovin.player.core.session.Session;

import di.Factory;
import inject.Provider;

public final class PlayerScopeFactory implements Factory {
   /**
    * Supplies the String id, which is the first constructor argument.
    */
   private final Provider idProvider;
   private final Provider scopeProvider;
   private final Provider eventProvider;
   private final Provider settingsProvider;
   private final Provider sourceProvider;
   private final Provider mediaProvider;
   private final Provider cacheProvider;
   private final Provider trackProvider;
   private final Provider loggerProvider;
   private final Provider sessionProvider;

   @Override
   public MediaSourceStateAggregator get() {
      // Each provider must return the type it is cast to, or a ClassCastException follows; the
      // order matches newInstance's parameters.
      return newInstance((String)this.idProvider.get(), (ScopeProvider)this.scopeProvider.get(), (EventService)this.eventProvider.get(), (SessionSettings)this.settingsProvider.get(), (SourceService)this.sourceProvider.get(), (MediaService)this.mediaProvider.get(), (CacheService)this.cacheProvider.get(), (MediaTracks)this.trackProvider.get(), (DiagnosticsLogger)this.loggerProvider.get(), (Session)this.sessionProvider.get());
   }

   /**
    * Static entry point that only stores the providers; no dependency is fetched until get runs.
    */
   public static PlayerScopeFactory create(Provider idProvider, Provider scopeProvider, Provider eventProvider, Provider settingsProvider, Provider sourceProvider, Provider mediaProvider, Provider cacheProvider, Provider trackProvider, Provider loggerProvider, Provider sessionProvider) {
      return new PlayerScopeFactory(idProvider, scopeProvider, eventProvider, settingsProvider, sourceProvider, mediaProvider, cacheProvider, trackProvider, loggerProvider, sessionProvider);
   }

   /**
    * Builds the aggregator directly from dependencies the caller already holds, passing them in
    * the same order.
    */
   public static MediaSourceStateAggregator newInstance(String id, ScopeProvider scopeProvider, EventService eventService, SessionSettings sessionSettings, SourceService sourceService, MediaService mediaService, CacheService cacheService, MediaTracks mediaTracks, DiagnosticsLogger diagnosticsLogger, Session session) {
      return new MediaSourceStateAggregator(id, scopeProvider, eventService, sessionSettings, sourceService, mediaService, cacheService, mediaTracks, diagnosticsLogger, session);
   }

   /**
    * The providers are kept as given and are queried again on each get call.
    */
   public PlayerScopeFactory(Provider idProvider, Provider scopeProvider, Provider eventProvider, Provider settingsProvider, Provider sourceProvider, Provider mediaProvider, Provider cacheProvider, Provider trackProvider, Provider loggerProvider, Provider sessionProvider) {
      this.idProvider = idProvider;
      this.scopeProvider = scopeProvider;
      this.eventProvider = eventProvider;
      this.settingsProvider = settingsProvider;
      this.sourceProvider = sourceProvider;
      this.mediaProvider = mediaProvider;
      this.cacheProvider = cacheProvider;
      this.trackProvider = trackProvider;
      this.loggerProvider = loggerProvider;
      this.sessionProvider = sessionProvider;
   }
}
