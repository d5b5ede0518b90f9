/*
 * Produces a MediaSource from a Topic and a MainContent, both from this cast package. get asks
 * each source for its value in that order and hands the pair to provide, which only calls the
 * constructor, so every get returns a new MediaSource.
 */
package com.bitmovin.player.core.cast;

import binding.InstanceFactory;
import supply.InstanceSource;

public final class MediaSourceFactory implements InstanceFactory<MediaSource> {
  private final InstanceSource<Topic> sourceProvider;

  private final InstanceSource<MainContent> selectorProvider;

  public MediaSourceFactory(InstanceSource<Topic> sourceProvider,
      InstanceSource<MainContent> selectorProvider) {
    this.sourceProvider = sourceProvider;
    this.selectorProvider = selectorProvider;
  }

  @Override
  public MediaSource get() {
    return provide(sourceProvider.get(), selectorProvider.get());
  }

  public static MediaSourceFactory create(InstanceSource<Topic> sourceProvider,
      InstanceSource<MainContent> selectorProvider) {
    return new MediaSourceFactory(sourceProvider, selectorProvider);
  }

  /**
   * Lets a caller build the MediaSource directly when both parts are already at hand.
   */
  public static MediaSource provide(Topic source, MainContent selector) {
    return new MediaSource(source, selector);
  }
}
