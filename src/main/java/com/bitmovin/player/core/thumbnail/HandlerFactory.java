package com.bitmovin.player.core.thumbnail;

import dagger.internal.Factory;

/**
 * Dagger factory whose get() builds a new ThumbnailTrackStore on every call; the factory is one
 * shared instance.
 */
public final class HandlerFactory implements Factory<ThumbnailTrackStore> {
  @Override
  public ThumbnailTrackStore get() {
    return createInstance();
  }

  public static HandlerFactory getInstance() {
    return InstanceHolder.instance();
  }

  public static ThumbnailTrackStore createInstance() {
    return new ThumbnailTrackStore();
  }

  /**
   * Holder with an instance of the factory to be initialized lazily and on-demand.
   */
  public static final class InstanceHolder {
    /**
     * Created on the first call to instance(), when InstanceHolder is initialized.
     */
    private static final HandlerFactory INSTANCE = new HandlerFactory();

    public static HandlerFactory instance() {
      return INSTANCE;
    }
  }
}
