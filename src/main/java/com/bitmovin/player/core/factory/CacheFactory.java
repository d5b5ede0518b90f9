/*
 * Dependency-injection factory that builds a new Cache from a SourceCache, which it fetches from
 * its provider on every get call.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.core.components.SourceCache;

import di.Factory;
import inject.Provider;

public final class CacheFactory implements Factory {
   private final Provider sourceProvider;

   @Override
   public Cache get() {
      return newInstance((SourceCache)this.sourceProvider.get());
   }

   public static CacheFactory create(Provider sourceProvider) {
      return new CacheFactory(sourceProvider);
   }

   /**
    * Builds a Cache directly, without a provider.
    */
   public static Cache newInstance(SourceCache sourceCache) {
      return new Cache(sourceCache);
   }

   public CacheFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }
}
