package com.bitmovin.player.core.thumbnail;

import dagger.internal.Factory;

/**
 * Dagger factory whose get() builds a new FactoryDelegate on every call, while the factory itself
 * is one shared instance.
 */
public final class ServiceFactory implements Factory<FactoryDelegate> {
  @Override
  public FactoryDelegate get() {
    return createInstance();
  }

  public static ServiceFactory getInstance() {
    return InstanceHolder.instance();
  }

  public static FactoryDelegate createInstance() {
    return new FactoryDelegate();
  }

  /**
   * Holder with an instance of the factory to be initialized lazily and on-demand.
   */
  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which is on the first call to instance().
     */
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory instance() {
      return INSTANCE;
    }
  }
}
