/*
 * Dependency-injection factory that builds an HttpSource from six providers: a URL string, the
 * player config, a network service, a config loader, a data store and a session. get fetches each
 * dependency from its provider on every call and hands them to newInstance, so every call yields a
 * new HttpSource. Whether the dependencies are shared depends on the providers.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.components.ConfigLoader;
import com.bitmovin.player.core.services.NetworkService;
import com.bitmovin.player.core.session.Session;
import com.bitmovin.player.core.storage.DataStore;

import di.Factory;
import inject.Provider;

public final class HttpSourceFactory implements Factory {
   private final Provider urlProvider;
   private final Provider playerConfigProvider;
   private final Provider networkProvider;
   private final Provider loaderProvider;
   private final Provider storeProvider;
   private final Provider sessionProvider;

   @Override
   public HttpSource get() {
      // Each provider must return the type it is cast to, or a ClassCastException follows; the
      // argument order matches newInstance, with the URL string first.
      return newInstance((String)this.urlProvider.get(), (PlayerConfig)this.playerConfigProvider.get(), (NetworkService)this.networkProvider.get(), (ConfigLoader)this.loaderProvider.get(), (DataStore)this.storeProvider.get(), (Session)this.sessionProvider.get());
   }

   /**
    * Static entry point that only wraps the six providers; nothing is fetched until get runs.
    */
   public static HttpSourceFactory create(Provider urlProvider, Provider playerConfigProvider, Provider networkProvider, Provider loaderProvider, Provider storeProvider, Provider sessionProvider) {
      return new HttpSourceFactory(urlProvider, playerConfigProvider, networkProvider, loaderProvider, storeProvider, sessionProvider);
   }

   /**
    * Builds an HttpSource directly from dependencies the caller already holds.
    */
   public static HttpSource newInstance(String url, PlayerConfig playerConfig, NetworkService networkService, ConfigLoader configLoader, DataStore dataStore, Session session) {
      return new HttpSource(url, playerConfig, networkService, configLoader, dataStore, session);
   }

   public HttpSourceFactory(Provider urlProvider, Provider playerConfigProvider, Provider networkProvider, Provider loaderProvider, Provider storeProvider, Provider sessionProvider) {
      this.urlProvider = urlProvider;
      this.playerConfigProvider = playerConfigProvider;
      this.networkProvider = networkProvider;
      this.loaderProvider = loaderProvider;
      this.storeProvider = storeProvider;
      this.sessionProvider = sessionProvider;
   }
}
