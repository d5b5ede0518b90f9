/*
 * Creates a playback AdPlaybackHandler from an Android Context and the PlayerConfig. get fetches
 * the context first, then the config, and passes both to provide, which calls the constructor. A
 * new handler results from every get.
 */
package com.bitmovin.player.core.playback;

import android.content.Context;

import binding.InstanceFactory;
import com.bitmovin.player.api.PlayerConfig;
import supply.InstanceSource;

public final class ContextConfigFactory implements InstanceFactory<AdPlaybackHandler> {
  /**
   * The Context returned by this source goes straight to the handler. The factory keeps no
   * reference to the context value itself.
   */
  private final InstanceSource<Context> contextProvider;

  private final InstanceSource<PlayerConfig> configProvider;

  public ContextConfigFactory(InstanceSource<Context> contextProvider,
      InstanceSource<PlayerConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AdPlaybackHandler get() {
    return provide(contextProvider.get(), configProvider.get());
  }

  public static ContextConfigFactory create(InstanceSource<Context> contextProvider,
      InstanceSource<PlayerConfig> configProvider) {
    return new ContextConfigFactory(contextProvider, configProvider);
  }

  public static AdPlaybackHandler provide(Context context, PlayerConfig config) {
    return new AdPlaybackHandler(context, config);
  }
}
