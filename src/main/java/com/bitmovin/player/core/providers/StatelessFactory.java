/*
 * Supplies new StatelessProvider objects through one shared factory instance.
 */
package com.bitmovin.player.core.providers;

import binding.InstanceFactory;

public final class StatelessFactory implements InstanceFactory<StatelessProvider> {
  /**
   * The holder's static field is initialised when the holder class is first used. The JVM's
   * class-initialisation rules create the single factory lazily and only once, even across
   * threads.
   */
  public static final class InstanceHolder {
    private static final StatelessFactory INSTANCE = new StatelessFactory();

    public static StatelessFactory getInstance() {
      return INSTANCE;
    }
  }

  public static StatelessFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static StatelessProvider createProvider() {
    return new StatelessProvider();
  }

  @Override
  public StatelessProvider get() {
    // Each get builds a new StatelessProvider; only the factory itself is shared.
    return createProvider();
  }
}
