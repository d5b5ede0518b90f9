/*
 * Builds a playback Adapter from nineteen collaborators: the store, events, time tracking, cue
 * anchors, buffering, quality, advertising, volume, low latency, stats, VR, codec-ordered track
 * selection and analytics. Each collaborator arrives as its own InstanceSource, held in a final
 * field. get reads all nineteen in field order, and provide maps the values one to one onto the
 * Adapter constructor. Nothing is cached here, so whether two Adapters share a collaborator
 * depends only on the sources supplied.
 */
package com.bitmovin.player.core.playback;

import binding.InstanceFactory;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.bufferlib.BufferController;
import com.bitmovin.player.core.bufferlib.QualitySource;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.store.PlayerStore;
import com.bitmovin.player.core.latency.PlaybackTimeSource;
import com.bitmovin.player.core.latency.TimeChangedEventEmittingService;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.subtitle.DefaultCueAnchors;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.quality.QualityManager;
import com.bitmovin.player.core.advertising.AdvertisingService;
import com.bitmovin.player.core.advertising.VolumeSynchronizer;
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelector;
import com.bitmovin.player.core.stats.StatsSource;
import supply.InstanceSource;

public final class AdapterFactory implements InstanceFactory<Adapter> {
  /**
   * The type parameter, not the field name, tells which collaborator a field carries. This one
   * supplies the PlayerStore.
   */
  private final InstanceSource<PlayerStore> sessionProvider;

  private final InstanceSource<EventEmitter3> sourceProvider;

  /**
   * Analytics, QuoteMapper and SourceComponent have no import, so they resolve to the
   * playback-package types.
   */
  private final InstanceSource<Analytics> scopeProvider;

  private final InstanceSource<TimeService> playerProvider;

  private final InstanceSource<PlaybackTimeSource> eventProvider;

  private final InstanceSource<TimeChangedEventEmittingService> trackProvider;

  /**
   * This is the playback-package QuoteMapper, not the cast-package type of the same simple name.
   */
  private final InstanceSource<QuoteMapper> bufferProvider;

  private final InstanceSource<DefaultCueAnchors> drmProvider;

  private final InstanceSource<BufferController> adProvider;

  private final InstanceSource<QualityManager> captionProvider;

  private final InstanceSource<AdvertisingService> timelineProvider;

  private final InstanceSource<VolumeSynchronizer> metadataProvider;

  /**
   * QualitySource comes from bufferlib, while QualityManager above comes from the quality package.
   * They are separate inputs.
   */
  private final InstanceSource<QualitySource> qualityProvider;

  private final InstanceSource<SourceComponent> subtitleProvider;

  private final InstanceSource<LowLatencyApi> vrProvider;

  private final InstanceSource<StatsSource> statsProvider;

  private final InstanceSource<VrApi> castProvider;

  /**
   * Supplies the CodecPriorityTrackSelector, even though the field is named for thumbnails.
   */
  private final InstanceSource<CodecPriorityTrackSelector> thumbnailProvider;

  private final InstanceSource<AnalyticsSink> settingsProvider;

  /**
   * The constructor only stores the sources and calls none of them. A null source therefore fails
   * later, as a NullPointerException in get, and not here.
   */
  public AdapterFactory(InstanceSource<PlayerStore> sessionProvider,
      InstanceSource<EventEmitter3> sourceProvider, InstanceSource<Analytics> scopeProvider,
      InstanceSource<TimeService> playerProvider, InstanceSource<PlaybackTimeSource> eventProvider,
      InstanceSource<TimeChangedEventEmittingService> trackProvider, InstanceSource<QuoteMapper> bufferProvider,
      InstanceSource<DefaultCueAnchors> drmProvider, InstanceSource<BufferController> adProvider,
      InstanceSource<QualityManager> captionProvider, InstanceSource<AdvertisingService> timelineProvider,
      InstanceSource<VolumeSynchronizer> metadataProvider, InstanceSource<QualitySource> qualityProvider,
      InstanceSource<SourceComponent> subtitleProvider, InstanceSource<LowLatencyApi> vrProvider,
      InstanceSource<StatsSource> statsProvider, InstanceSource<VrApi> castProvider,
      InstanceSource<CodecPriorityTrackSelector> thumbnailProvider,
      InstanceSource<AnalyticsSink> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.sourceProvider = sourceProvider;
    this.scopeProvider = scopeProvider;
    this.playerProvider = playerProvider;
    this.eventProvider = eventProvider;
    this.trackProvider = trackProvider;
    this.bufferProvider = bufferProvider;
    this.drmProvider = drmProvider;
    this.adProvider = adProvider;
    this.captionProvider = captionProvider;
    this.timelineProvider = timelineProvider;
    this.metadataProvider = metadataProvider;
    this.qualityProvider = qualityProvider;
    this.subtitleProvider = subtitleProvider;
    this.vrProvider = vrProvider;
    this.statsProvider = statsProvider;
    this.castProvider = castProvider;
    this.thumbnailProvider = thumbnailProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Adapter get() {
    // Sources are queried left to right in this argument order. If one throws, the rest are
    // skipped and no Adapter is created.
    return provide(sessionProvider.get(), sourceProvider.get(), scopeProvider.get(), playerProvider.get(), eventProvider.get(), trackProvider.get(), bufferProvider.get(), drmProvider.get(), adProvider.get(), captionProvider.get(), timelineProvider.get(), metadataProvider.get(), qualityProvider.get(), subtitleProvider.get(), vrProvider.get(), statsProvider.get(), castProvider.get(), thumbnailProvider.get(), settingsProvider.get());
  }

  /**
   * Static counterpart of the constructor. Its parameter order is the same and has to stay aligned
   * with it.
   */
  public static AdapterFactory create(InstanceSource<PlayerStore> sessionProvider,
      InstanceSource<EventEmitter3> sourceProvider, InstanceSource<Analytics> scopeProvider,
      InstanceSource<TimeService> playerProvider, InstanceSource<PlaybackTimeSource> eventProvider,
      InstanceSource<TimeChangedEventEmittingService> trackProvider, InstanceSource<QuoteMapper> bufferProvider,
      InstanceSource<DefaultCueAnchors> drmProvider, InstanceSource<BufferController> adProvider,
      InstanceSource<QualityManager> captionProvider, InstanceSource<AdvertisingService> timelineProvider,
      InstanceSource<VolumeSynchronizer> metadataProvider, InstanceSource<QualitySource> qualityProvider,
      InstanceSource<SourceComponent> subtitleProvider, InstanceSource<LowLatencyApi> vrProvider,
      InstanceSource<StatsSource> statsProvider, InstanceSource<VrApi> castProvider,
      InstanceSource<CodecPriorityTrackSelector> thumbnailProvider,
      InstanceSource<AnalyticsSink> settingsProvider) {
    return new AdapterFactory(sessionProvider, sourceProvider, scopeProvider, playerProvider, eventProvider, trackProvider, bufferProvider, drmProvider, adProvider, captionProvider, timelineProvider, metadataProvider, qualityProvider, subtitleProvider, vrProvider, statsProvider, castProvider, thumbnailProvider, settingsProvider);
  }

  /**
   * The parameters keep the Provider-suffixed names but receive resolved values, not sources.
   * Their order mirrors the Adapter constructor, and no two of them share a type.
   */
  public static Adapter provide(PlayerStore sessionProvider, EventEmitter3 sourceProvider,
      Analytics scopeProvider, TimeService playerProvider, PlaybackTimeSource eventProvider,
      TimeChangedEventEmittingService trackProvider, QuoteMapper bufferProvider,
      DefaultCueAnchors drmProvider, BufferController adProvider, QualityManager captionProvider,
      AdvertisingService timelineProvider, VolumeSynchronizer metadataProvider,
      QualitySource qualityProvider, SourceComponent subtitleProvider, LowLatencyApi vrProvider,
      StatsSource statsProvider, VrApi castProvider, CodecPriorityTrackSelector thumbnailProvider,
      AnalyticsSink settingsProvider) {
    // provide holds no state, and every call constructs a new Adapter.
    return new Adapter(sessionProvider, sourceProvider, scopeProvider, playerProvider, eventProvider, trackProvider, bufferProvider, drmProvider, adProvider, captionProvider, timelineProvider, metadataProvider, qualityProvider, subtitleProvider, vrProvider, statsProvider, castProvider, thumbnailProvider, settingsProvider);
  }
}
