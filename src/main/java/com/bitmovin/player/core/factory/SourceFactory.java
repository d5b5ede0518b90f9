/*
 * Dependency-injection factory that builds a PlaybackSource from a network service, a config
 * loader and session settings. Each is fetched from its provider on every get call, so each call
 * creates a new PlaybackSource.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.core.components.ConfigLoader;
import com.bitmovin.player.core.config.SessionSettings;
import com.bitmovin.player.core.services.NetworkService;

import di.Factory;
import inject.Provider;

public final class SourceFactory implements Factory {
   private final Provider networkProvider;
   private final Provider configProvider;
   private final Provider sessionProvider;

   @Override
   public PlaybackSource get() {
      // Each provider must return the type it is cast to, or a ClassCastException follows.
      return newInstance((NetworkService)this.networkProvider.get(), (ConfigLoader)this.configProvider.get(), (SessionSettings)this.sessionProvider.get());
   }

   public static SourceFactory create(Provider networkProvider, Provider configProvider, Provider sessionProvider) {
      return new SourceFactory(networkProvider, configProvider, sessionProvider);
   }

   /**
    * Builds a PlaybackSource directly from dependencies the caller already holds.
    */
   public static PlaybackSource newInstance(NetworkService networkService, ConfigLoader configLoader, SessionSettings sessionSettings) {
      return new PlaybackSource(networkService, configLoader, sessionSettings);
   }

   public SourceFactory(Provider networkProvider, Provider configProvider, Provider sessionProvider) {
      this.networkProvider = networkProvider;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
   }
}
