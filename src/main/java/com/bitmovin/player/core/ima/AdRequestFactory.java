/*
 * A Factory with no dependencies that hands out a new ImaAdsManagerProviderImpl on every get();
 * getInstance() returns one shared factory.
 */
package com.bitmovin.player.core.ima;

import dagger.internal.Factory;

public final class AdRequestFactory implements Factory<ImaAdsManagerProviderImpl> {
  @Override
  public ImaAdsManagerProviderImpl get() {
    return createInstance();
  }

  public static AdRequestFactory getInstance() {
    return InstanceHolder.instance();
  }

  public static ImaAdsManagerProviderImpl createInstance() {
    return new ImaAdsManagerProviderImpl();
  }

  /**
   * Holder with an instance of the factory to be initialized lazily and on-demand.
   */
  public static final class InstanceHolder {
    /**
     * get() never reuses objects, so sharing this one factory does not share
     * ImaAdsManagerProviderImpl instances.
     */
    private static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public static AdRequestFactory instance() {
      return INSTANCE;
    }
  }
}
