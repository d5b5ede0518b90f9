/*
 * Builds a Links object from a String id plus seven collaborators: a ScopeProvider,
 * PlayerSettings, a ClockSource, an AnalyticsSink, a ValueProvider of MetadataHolder, an
 * AdPlaybackHandler and a SourceEventEmitter. get reads the id first and then the other sources in
 * field order. provide passes the values to the Links constructor. No value is cached, so each get
 * yields a new Links.
 */
package com.bitmovin.player.core.providers;

import binding.InstanceFactory;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.errors.SourceEventEmitter;
import com.bitmovin.player.core.metadata2.MetadataHolder;
import com.bitmovin.player.core.store.PlayerSettings;
import com.bitmovin.player.core.providers2.ValueProvider;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.events.ClockSource;
import supply.InstanceSource;

public final class PlayerSessionFactory implements InstanceFactory<Links> {
  /**
   * The id is fetched anew on each get, like the other inputs. This factory does no check on its
   * value, whether empty or null.
   */
  private final InstanceSource<String> idProvider;

  private final InstanceSource<ScopeProvider> scopeProvider;

  private final InstanceSource<PlayerSettings> playerProvider;

  private final InstanceSource<ClockSource> streamProvider;

  private final InstanceSource<AnalyticsSink> analyticsProvider;

  /**
   * The source yields a ValueProvider typed to MetadataHolder, and provide accepts exactly that
   * parameterisation.
   */
  private final InstanceSource<ValueProvider<MetadataHolder>> mediaProvider;

  /**
   * AdPlaybackHandler has no import here, so it resolves within this providers package and not to
   * the playback type that ContextConfigFactory builds.
   */
  private final InstanceSource<AdPlaybackHandler> layoutProvider;

  private final InstanceSource<SourceEventEmitter> settingsProvider;

  public PlayerSessionFactory(InstanceSource<String> idProvider, InstanceSource<ScopeProvider> scopeProvider,
      InstanceSource<PlayerSettings> playerProvider, InstanceSource<ClockSource> streamProvider,
      InstanceSource<AnalyticsSink> analyticsProvider, InstanceSource<ValueProvider<MetadataHolder>> mediaProvider,
      InstanceSource<AdPlaybackHandler> layoutProvider, InstanceSource<SourceEventEmitter> settingsProvider) {
    this.idProvider = idProvider;
    this.scopeProvider = scopeProvider;
    this.playerProvider = playerProvider;
    this.streamProvider = streamProvider;
    this.analyticsProvider = analyticsProvider;
    this.mediaProvider = mediaProvider;
    this.layoutProvider = layoutProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Links get() {
    // The id source is asked first and the SourceEventEmitter source last. An exception from any
    // of them leaves no Links built.
    return provide(idProvider.get(), scopeProvider.get(), playerProvider.get(), streamProvider.get(), analyticsProvider.get(), mediaProvider.get(), layoutProvider.get(), settingsProvider.get());
  }

  public static PlayerSessionFactory create(InstanceSource<String> idProvider,
      InstanceSource<ScopeProvider> scopeProvider, InstanceSource<PlayerSettings> playerProvider,
      InstanceSource<ClockSource> streamProvider, InstanceSource<AnalyticsSink> analyticsProvider,
      InstanceSource<ValueProvider<MetadataHolder>> mediaProvider, InstanceSource<AdPlaybackHandler> layoutProvider,
      InstanceSource<SourceEventEmitter> settingsProvider) {
    return new PlayerSessionFactory(idProvider, scopeProvider, playerProvider, streamProvider, analyticsProvider, mediaProvider, layoutProvider, settingsProvider);
  }

  /**
   * Here id is a plain value, not a source, so callers can build Links with an id they already
   * hold.
   */
  public static Links provide(String id, ScopeProvider scopeProvider,
      PlayerSettings playerProvider, ClockSource streamProvider,
      AnalyticsSink analyticsProvider, ValueProvider<MetadataHolder> mediaProvider,
      AdPlaybackHandler layoutProvider, SourceEventEmitter settingsProvider) {
    return new Links(id, scopeProvider, playerProvider, streamProvider, analyticsProvider, mediaProvider, layoutProvider, settingsProvider);
  }
}
