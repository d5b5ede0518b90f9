/*
 * Dependency-injection factory that builds a PreferenceStore from eight providers: a scope
 * provider, a network service, a session list, a track service, a source cache, Android
 * SharedPreferences, a settings service and a source locator. get fetches all eight from their
 * providers on every call and passes them to newInstance, so each call creates a new
 * PreferenceStore.
 */
package com.bitmovin.player.core.impression;

import android.content.SharedPreferences;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.components.SettingsService;
import com.bitmovin.player.core.components.SourceCache;
import com.bitmovin.player.core.components.TrackService;
import com.bitmovin.player.core.providers2.SourceLocator;
import com.bitmovin.player.core.services.NetworkService;
import com.bitmovin.player.core.session.SessionList;

import di.Factory;
import inject.Provider;

public final class PreferenceStoreFactory implements Factory {
   private final Provider scopeProvider;
   private final Provider networkProvider;
   private final Provider listProvider;
   private final Provider trackProvider;
   private final Provider cacheProvider;
   /**
    * Supplies the Android SharedPreferences handed to the store.
    */
   private final Provider preferencesProvider;
   private final Provider settingsProvider;
   private final Provider sourceProvider;

   @Override
   public PreferenceStore get() {
      // Each provider must return the type it is cast to, or a ClassCastException follows; the
      // order matches newInstance's parameters.
      return newInstance((ScopeProvider)this.scopeProvider.get(), (NetworkService)this.networkProvider.get(), (SessionList)this.listProvider.get(), (TrackService)this.trackProvider.get(), (SourceCache)this.cacheProvider.get(), (SharedPreferences)this.preferencesProvider.get(), (SettingsService)this.settingsProvider.get(), (SourceLocator)this.sourceProvider.get());
   }

   /**
    * Static entry point that only wraps the providers; nothing is fetched until get runs.
    */
   public static PreferenceStoreFactory create(Provider scopeProvider, Provider networkProvider, Provider listProvider, Provider trackProvider, Provider cacheProvider, Provider preferencesProvider, Provider settingsProvider, Provider sourceProvider) {
      return new PreferenceStoreFactory(scopeProvider, networkProvider, listProvider, trackProvider, cacheProvider, preferencesProvider, settingsProvider, sourceProvider);
   }

   /**
    * Builds the store directly from dependencies the caller already holds.
    */
   public static PreferenceStore newInstance(ScopeProvider scopeProvider, NetworkService networkService, SessionList sessionList, TrackService trackService, SourceCache sourceCache, SharedPreferences preferences, SettingsService settingsService, SourceLocator sourceLocator) {
      return new PreferenceStore(scopeProvider, networkService, sessionList, trackService, sourceCache, preferences, settingsService, sourceLocator);
   }

   /**
    * The providers are kept as given and are queried again on each get call.
    */
   public PreferenceStoreFactory(Provider scopeProvider, Provider networkProvider, Provider listProvider, Provider trackProvider, Provider cacheProvider, Provider preferencesProvider, Provider settingsProvider, Provider sourceProvider) {
      this.scopeProvider = scopeProvider;
      this.networkProvider = networkProvider;
      this.listProvider = listProvider;
      this.trackProvider = trackProvider;
      this.cacheProvider = cacheProvider;
      this.preferencesProvider = preferencesProvider;
      this.settingsProvider = settingsProvider;
      this.sourceProvider = sourceProvider;
   }
}
