/*
 * Wires a playback-package CallToAction from seventeen collaborators. Six of them are cast-package
 * types, and one is the Cast framework's CastContext. The sources are held unresolved. get asks
 * each for its value in field order, and provide passes the results unchanged to the constructor,
 * so each get builds a new CallToAction.
 */
package com.bitmovin.player.core.playback;

import binding.InstanceFactory;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.bufferlib.BufferController;
import com.bitmovin.player.core.cast.ImageMapper;
import com.bitmovin.player.core.store.PlayerStore;
import com.bitmovin.player.core.latency.PlaybackTimeSource;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.quality.QualityManager;
import com.google.android.gms.cast.framework.CastContext;
import supply.InstanceSource;

/**
 * The unqualified CallToAction and QuoteMapper are the playback-package types. The cast-package
 * classes with the same simple names are written fully qualified below; removing that
 * qualification would make those fields refer to the playback types instead.
 */
public final class PlayerEngineFactory implements InstanceFactory<CallToAction> {
  private final InstanceSource<PlayerStore> networkProvider;

  private final InstanceSource<CastContext> castProvider;

  /**
   * ImageMapper is imported from the cast package. It is the same type that EventDispatcherFactory
   * consumes.
   */
  private final InstanceSource<ImageMapper> sessionProvider;

  private final InstanceSource<EventEmitter3> sourceProvider;

  /**
   * Analytics has no import and resolves to the playback package, as it does in AdapterFactory.
   */
  private final InstanceSource<Analytics> analyticsProvider;

  private final InstanceSource<TimeService> drmProvider;

  private final InstanceSource<PlaybackTimeSource> adProvider;

  /**
   * Supplies the playback-package QuoteMapper, separate from the cast-package one held by
   * captionProvider.
   */
  private final InstanceSource<QuoteMapper> trackProvider;

  private final InstanceSource<BufferController> bufferProvider;

  private final InstanceSource<QualityManager> qualityProvider;

  /**
   * Supplies the cast-package CallToAction, the type EventDispatcherFactory builds. It is passed
   * into the playback CallToAction that get returns.
   */
  private final InstanceSource<com.bitmovin.player.core.cast.CallToAction> timelineProvider;

  /**
   * The cast-package QuoteMapper.
   */
  private final InstanceSource<com.bitmovin.player.core.cast.QuoteMapper> captionProvider;

  private final InstanceSource<LowLatencyApi> lowLatencyProvider;

  private final InstanceSource<VrApi> vrProvider;

  /**
   * The cast MainContent here and the cast Topic below are the same two types that
   * MediaSourceFactory combines into a MediaSource.
   */
  private final InstanceSource<com.bitmovin.player.core.cast.MainContent> pipProvider;

  private final InstanceSource<com.bitmovin.player.core.cast.Topic> remoteProvider;

  /**
   * The cast-package ConfigResponseCompanion, distinct from the providers-package type that
   * SessionFactory takes.
   */
  private final InstanceSource<com.bitmovin.player.core.cast.ConfigResponseCompanion> statsProvider;

  public PlayerEngineFactory(InstanceSource<PlayerStore> networkProvider,
      InstanceSource<CastContext> castProvider, InstanceSource<ImageMapper> sessionProvider,
      InstanceSource<EventEmitter3> sourceProvider, InstanceSource<Analytics> analyticsProvider,
      InstanceSource<TimeService> drmProvider, InstanceSource<PlaybackTimeSource> adProvider,
      InstanceSource<QuoteMapper> trackProvider, InstanceSource<BufferController> bufferProvider,
      InstanceSource<QualityManager> qualityProvider,
      InstanceSource<com.bitmovin.player.core.cast.CallToAction> timelineProvider,
      InstanceSource<com.bitmovin.player.core.cast.QuoteMapper> captionProvider,
      InstanceSource<LowLatencyApi> lowLatencyProvider, InstanceSource<VrApi> vrProvider,
      InstanceSource<com.bitmovin.player.core.cast.MainContent> pipProvider,
      InstanceSource<com.bitmovin.player.core.cast.Topic> remoteProvider,
      InstanceSource<com.bitmovin.player.core.cast.ConfigResponseCompanion> statsProvider) {
    // The constructor performs only assignments. A null source is not caught here and shows up as
    // a NullPointerException when get calls it.
    this.networkProvider = networkProvider;
    this.castProvider = castProvider;
    this.sessionProvider = sessionProvider;
    this.sourceProvider = sourceProvider;
    this.analyticsProvider = analyticsProvider;
    this.drmProvider = drmProvider;
    this.adProvider = adProvider;
    this.trackProvider = trackProvider;
    this.bufferProvider = bufferProvider;
    this.qualityProvider = qualityProvider;
    this.timelineProvider = timelineProvider;
    this.captionProvider = captionProvider;
    this.lowLatencyProvider = lowLatencyProvider;
    this.vrProvider = vrProvider;
    this.pipProvider = pipProvider;
    this.remoteProvider = remoteProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public CallToAction get() {
    // Arguments are evaluated left to right, so the PlayerStore source is asked first and the
    // ConfigResponseCompanion source last. An exception from any source ends the call before the
    // constructor runs.
    return provide(networkProvider.get(), castProvider.get(), sessionProvider.get(), sourceProvider.get(), analyticsProvider.get(), drmProvider.get(), adProvider.get(), trackProvider.get(), bufferProvider.get(), qualityProvider.get(), timelineProvider.get(), captionProvider.get(), lowLatencyProvider.get(), vrProvider.get(), pipProvider.get(), remoteProvider.get(), statsProvider.get());
  }

  /**
   * Mirrors the constructor parameter for parameter, so both must change together.
   */
  public static PlayerEngineFactory create(InstanceSource<PlayerStore> networkProvider,
      InstanceSource<CastContext> castProvider, InstanceSource<ImageMapper> sessionProvider,
      InstanceSource<EventEmitter3> sourceProvider, InstanceSource<Analytics> analyticsProvider,
      InstanceSource<TimeService> drmProvider, InstanceSource<PlaybackTimeSource> adProvider,
      InstanceSource<QuoteMapper> trackProvider, InstanceSource<BufferController> bufferProvider,
      InstanceSource<QualityManager> qualityProvider,
      InstanceSource<com.bitmovin.player.core.cast.CallToAction> timelineProvider,
      InstanceSource<com.bitmovin.player.core.cast.QuoteMapper> captionProvider,
      InstanceSource<LowLatencyApi> lowLatencyProvider, InstanceSource<VrApi> vrProvider,
      InstanceSource<com.bitmovin.player.core.cast.MainContent> pipProvider,
      InstanceSource<com.bitmovin.player.core.cast.Topic> remoteProvider,
      InstanceSource<com.bitmovin.player.core.cast.ConfigResponseCompanion> statsProvider) {
    return new PlayerEngineFactory(networkProvider, castProvider, sessionProvider, sourceProvider, analyticsProvider, drmProvider, adProvider, trackProvider, bufferProvider, qualityProvider, timelineProvider, captionProvider, lowLatencyProvider, vrProvider, pipProvider, remoteProvider, statsProvider);
  }

  /**
   * The parameters are resolved values despite their Provider names. Their order matches the
   * CallToAction constructor, and no two of the seventeen share a type.
   */
  public static CallToAction provide(PlayerStore networkProvider, CastContext castProvider,
      ImageMapper sessionProvider, EventEmitter3 sourceProvider, Analytics analyticsProvider,
      TimeService drmProvider, PlaybackTimeSource adProvider, QuoteMapper trackProvider,
      BufferController bufferProvider, QualityManager qualityProvider,
      com.bitmovin.player.core.cast.CallToAction timelineProvider,
      com.bitmovin.player.core.cast.QuoteMapper captionProvider,
      LowLatencyApi lowLatencyProvider, VrApi vrProvider,
      com.bitmovin.player.core.cast.MainContent pipProvider,
      com.bitmovin.player.core.cast.Topic remoteProvider,
      com.bitmovin.player.core.cast.ConfigResponseCompanion statsProvider) {
    // A new CallToAction is built on every call; nothing is reused.
    return new CallToAction(networkProvider, castProvider, sessionProvider, sourceProvider, analyticsProvider, drmProvider, adProvider, trackProvider, bufferProvider, qualityProvider, timelineProvider, captionProvider, lowLatencyProvider, vrProvider, pipProvider, remoteProvider, statsProvider);
  }
}
