/*
 * Builds a playback SelectionAction from thirty collaborators. They span analytics, settings,
 * duration and DVR-window processing, thumbnails, metadata, media-source creation, ads, video,
 * subtitle and audio track processors, track-group resolution and source events. The constructor
 * and create store the thirty sources without touching them. get resolves all of them in field
 * order and hands the values to provide, which passes them unchanged and in the same order to the
 * SelectionAction constructor. Quartile, MainContent and Competition each occur in several
 * packages, so those fields are written fully qualified.
 */
package com.bitmovin.player.core.playback;

import binding.InstanceFactory;
import com.bitmovin.player.core.audio.AvailableAudioProcessor;
import com.bitmovin.player.core.audio.PreferredAudioProcessor;
import com.bitmovin.player.core.audio.SelectedAudioProcessor;
import com.bitmovin.player.core.audio.TrackGroupResolver;
import com.bitmovin.player.core.bufferlib.AdSource;
import com.bitmovin.player.core.bufferlib.PlayerComponent;
import com.bitmovin.player.core.source2.DrmAwareMediaSourceFactory;
import com.bitmovin.player.core.errors.SourceEventEmitter;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.latency.DurationProcessor;
import com.bitmovin.player.core.latency.DvrWindowProcessor;
import com.bitmovin.player.core.mapping.CompetitionMapper;
import com.bitmovin.player.core.metadata.MetadataAnalytics;
import com.bitmovin.player.core.metadata2.MetadataHolder;
import com.bitmovin.player.core.providers.Competition2;
import com.bitmovin.player.core.providers2.MetadataTrack;
import com.bitmovin.player.core.store.PlayerSettings;
import com.bitmovin.player.core.subtitle.AvailableSubtitleTrackProcessor;
import com.bitmovin.player.core.subtitle.ForcedSubtitleProcessor;
import com.bitmovin.player.core.subtitle.SelectedSubtitleTrackProcessor;
import com.bitmovin.player.core.thumbnail.ThumbnailService;
import com.bitmovin.player.core.quality.SourceTracksListener;
import com.bitmovin.player.core.video.VideoComponent;
import supply.InstanceSource;

public final class PlayerFactory implements InstanceFactory<SelectionAction> {
  /**
   * Supplies the AnalyticsSink. In this class the type parameter, not the field name, identifies
   * what each field carries.
   */
  private final InstanceSource<AnalyticsSink> configProvider;

  /**
   * Supplies the PlayerSettings from the store package.
   */
  private final InstanceSource<PlayerSettings> sourceRegistryProvider;

  /**
   * The cast-package MainContent. It is distinct from the media and tracks MainContent fields
   * declared further down.
   */
  private final InstanceSource<com.bitmovin.player.core.cast.MainContent> mediaProvider;

  /**
   * Supplies the DurationProcessor from the latency package. The DvrWindowProcessor from the same
   * package is held in audioProvider.
   */
  private final InstanceSource<DurationProcessor> trackProvider;

  /**
   * The media-package Quartile. The metadata and tracks packages each contribute another Quartile
   * below, and the three are distinct types.
   */
  private final InstanceSource<com.bitmovin.player.core.media.Quartile> bufferProvider;

  /**
   * Supplies the ThumbnailService.
   */
  private final InstanceSource<ThumbnailService> drmProvider;

  /**
   * The value is a MetadataTrack parameterised with MetadataHolder, and provide expects exactly
   * that parameterisation.
   */
  private final InstanceSource<MetadataTrack<MetadataHolder>> timelineProvider;

  /**
   * Supplies the DrmAwareMediaSourceFactory from source2.
   */
  private final InstanceSource<DrmAwareMediaSourceFactory> metadataProvider;

  /**
   * Supplies the AdSource from bufferlib.
   */
  private final InstanceSource<AdSource> adProvider;

  private final InstanceSource<MetadataAnalytics> analyticsProvider;

  /**
   * The metadata-package Quartile.
   */
  private final InstanceSource<com.bitmovin.player.core.metadata.Quartile> qualityProvider;

  /**
   * Competition2 is the providers-package type, unrelated to the media and quality Competition
   * types held further down.
   */
  private final InstanceSource<Competition2> subtitleProvider;

  /**
   * Supplies the DvrWindowProcessor.
   */
  private final InstanceSource<DvrWindowProcessor> audioProvider;

  /**
   * Supplies the VideoComponent.
   */
  private final InstanceSource<VideoComponent> videoProvider;

  /**
   * The media-package MainContent.
   */
  private final InstanceSource<com.bitmovin.player.core.media.MainContent> thumbnailProvider;

  /**
   * The media-package Competition, separate from the quality-package Competition held by
   * downloadProvider.
   */
  private final InstanceSource<com.bitmovin.player.core.media.Competition> liveProvider;

  /**
   * Supplies the CompetitionMapper from the mapping package.
   */
  private final InstanceSource<CompetitionMapper> castProvider;

  /**
   * The tracks-package Quartile.
   */
  private final InstanceSource<com.bitmovin.player.core.tracks.Quartile> captionProvider;

  /**
   * The tracks-package MainContent.
   */
  private final InstanceSource<com.bitmovin.player.core.tracks.MainContent> layoutProvider;

  /**
   * Supplies the SourceTracksListener from the quality package.
   */
  private final InstanceSource<SourceTracksListener> pipProvider;

  /**
   * Supplies the PlayerComponent from bufferlib.
   */
  private final InstanceSource<PlayerComponent> vrProvider;

  /**
   * This field and the next two carry the subtitle processors for available, selected and forced
   * tracks, in that order. provide and the SelectionAction constructor take them in the same
   * order.
   */
  private final InstanceSource<AvailableSubtitleTrackProcessor> lowLatencyProvider;

  private final InstanceSource<SelectedSubtitleTrackProcessor> statsProvider;

  private final InstanceSource<ForcedSubtitleProcessor> adaptiveProvider;

  /**
   * Supplies the TrackGroupResolver from the audio package.
   */
  private final InstanceSource<TrackGroupResolver> remoteProvider;

  /**
   * This field and the next two carry the available, selected and preferred audio processors,
   * again in the order provide expects.
   */
  private final InstanceSource<AvailableAudioProcessor> scopeProvider;

  private final InstanceSource<SelectedAudioProcessor> sessionProvider;

  private final InstanceSource<PreferredAudioProcessor> eventProvider;

  /**
   * The quality-package Competition.
   */
  private final InstanceSource<com.bitmovin.player.core.quality.Competition> downloadProvider;

  /**
   * Supplies the SourceEventEmitter from the errors package.
   */
  private final InstanceSource<SourceEventEmitter> settingsProvider;

  /**
   * The constructor only assigns the thirty sources, so wiring one of them wrongly only shows up
   * when get runs.
   */
  public PlayerFactory(InstanceSource<AnalyticsSink> configProvider,
      InstanceSource<PlayerSettings> sourceRegistryProvider,
      InstanceSource<com.bitmovin.player.core.cast.MainContent> mediaProvider,
      InstanceSource<DurationProcessor> trackProvider,
      InstanceSource<com.bitmovin.player.core.media.Quartile> bufferProvider,
      InstanceSource<ThumbnailService> drmProvider,
      InstanceSource<MetadataTrack<MetadataHolder>> timelineProvider,
      InstanceSource<DrmAwareMediaSourceFactory> metadataProvider, InstanceSource<AdSource> adProvider,
      InstanceSource<MetadataAnalytics> analyticsProvider,
      InstanceSource<com.bitmovin.player.core.metadata.Quartile> qualityProvider,
      InstanceSource<Competition2> subtitleProvider, InstanceSource<DvrWindowProcessor> audioProvider,
      InstanceSource<VideoComponent> videoProvider,
      InstanceSource<com.bitmovin.player.core.media.MainContent> thumbnailProvider,
      InstanceSource<com.bitmovin.player.core.media.Competition> liveProvider,
      InstanceSource<CompetitionMapper> castProvider,
      InstanceSource<com.bitmovin.player.core.tracks.Quartile> captionProvider,
      InstanceSource<com.bitmovin.player.core.tracks.MainContent> layoutProvider,
      InstanceSource<SourceTracksListener> pipProvider, InstanceSource<PlayerComponent> vrProvider,
      InstanceSource<AvailableSubtitleTrackProcessor> lowLatencyProvider,
      InstanceSource<SelectedSubtitleTrackProcessor> statsProvider,
      InstanceSource<ForcedSubtitleProcessor> adaptiveProvider,
      InstanceSource<TrackGroupResolver> remoteProvider,
      InstanceSource<AvailableAudioProcessor> scopeProvider,
      InstanceSource<SelectedAudioProcessor> sessionProvider,
      InstanceSource<PreferredAudioProcessor> eventProvider,
      InstanceSource<com.bitmovin.player.core.quality.Competition> downloadProvider,
      InstanceSource<SourceEventEmitter> settingsProvider) {
    this.configProvider = configProvider;
    this.sourceRegistryProvider = sourceRegistryProvider;
    this.mediaProvider = mediaProvider;
    this.trackProvider = trackProvider;
    this.bufferProvider = bufferProvider;
    this.drmProvider = drmProvider;
    this.timelineProvider = timelineProvider;
    this.metadataProvider = metadataProvider;
    this.adProvider = adProvider;
    this.analyticsProvider = analyticsProvider;
    this.qualityProvider = qualityProvider;
    this.subtitleProvider = subtitleProvider;
    this.audioProvider = audioProvider;
    this.videoProvider = videoProvider;
    this.thumbnailProvider = thumbnailProvider;
    this.liveProvider = liveProvider;
    this.castProvider = castProvider;
    this.captionProvider = captionProvider;
    this.layoutProvider = layoutProvider;
    this.pipProvider = pipProvider;
    this.vrProvider = vrProvider;
    this.lowLatencyProvider = lowLatencyProvider;
    this.statsProvider = statsProvider;
    this.adaptiveProvider = adaptiveProvider;
    this.remoteProvider = remoteProvider;
    this.scopeProvider = scopeProvider;
    this.sessionProvider = sessionProvider;
    this.eventProvider = eventProvider;
    this.downloadProvider = downloadProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SelectionAction get() {
    // Arguments are evaluated left to right, so the sources are asked in field order, from the
    // AnalyticsSink to the SourceEventEmitter. If one throws, no later source is asked and no
    // SelectionAction is built.
    return provide(configProvider.get(), sourceRegistryProvider.get(), mediaProvider.get(), trackProvider.get(), bufferProvider.get(), drmProvider.get(), timelineProvider.get(), metadataProvider.get(), adProvider.get(), analyticsProvider.get(), qualityProvider.get(), subtitleProvider.get(), audioProvider.get(), videoProvider.get(), thumbnailProvider.get(), liveProvider.get(), castProvider.get(), captionProvider.get(), layoutProvider.get(), pipProvider.get(), vrProvider.get(), lowLatencyProvider.get(), statsProvider.get(), adaptiveProvider.get(), remoteProvider.get(), scopeProvider.get(), sessionProvider.get(), eventProvider.get(), downloadProvider.get(), settingsProvider.get());
  }

  /**
   * Static counterpart of the constructor with the identical parameter list; the two must be kept
   * in step.
   */
  public static PlayerFactory create(InstanceSource<AnalyticsSink> configProvider,
      InstanceSource<PlayerSettings> sourceRegistryProvider,
      InstanceSource<com.bitmovin.player.core.cast.MainContent> mediaProvider,
      InstanceSource<DurationProcessor> trackProvider,
      InstanceSource<com.bitmovin.player.core.media.Quartile> bufferProvider,
      InstanceSource<ThumbnailService> drmProvider,
      InstanceSource<MetadataTrack<MetadataHolder>> timelineProvider,
      InstanceSource<DrmAwareMediaSourceFactory> metadataProvider, InstanceSource<AdSource> adProvider,
      InstanceSource<MetadataAnalytics> analyticsProvider,
      InstanceSource<com.bitmovin.player.core.metadata.Quartile> qualityProvider,
      InstanceSource<Competition2> subtitleProvider, InstanceSource<DvrWindowProcessor> audioProvider,
      InstanceSource<VideoComponent> videoProvider,
      InstanceSource<com.bitmovin.player.core.media.MainContent> thumbnailProvider,
      InstanceSource<com.bitmovin.player.core.media.Competition> liveProvider,
      InstanceSource<CompetitionMapper> castProvider,
      InstanceSource<com.bitmovin.player.core.tracks.Quartile> captionProvider,
      InstanceSource<com.bitmovin.player.core.tracks.MainContent> layoutProvider,
      InstanceSource<SourceTracksListener> pipProvider, InstanceSource<PlayerComponent> vrProvider,
      InstanceSource<AvailableSubtitleTrackProcessor> lowLatencyProvider,
      InstanceSource<SelectedSubtitleTrackProcessor> statsProvider,
      InstanceSource<ForcedSubtitleProcessor> adaptiveProvider,
      InstanceSource<TrackGroupResolver> remoteProvider,
      InstanceSource<AvailableAudioProcessor> scopeProvider,
      InstanceSource<SelectedAudioProcessor> sessionProvider,
      InstanceSource<PreferredAudioProcessor> eventProvider,
      InstanceSource<com.bitmovin.player.core.quality.Competition> downloadProvider,
      InstanceSource<SourceEventEmitter> settingsProvider) {
    return new PlayerFactory(configProvider, sourceRegistryProvider, mediaProvider, trackProvider, bufferProvider, drmProvider, timelineProvider, metadataProvider, adProvider, analyticsProvider, qualityProvider, subtitleProvider, audioProvider, videoProvider, thumbnailProvider, liveProvider, castProvider, captionProvider, layoutProvider, pipProvider, vrProvider, lowLatencyProvider, statsProvider, adaptiveProvider, remoteProvider, scopeProvider, sessionProvider, eventProvider, downloadProvider, settingsProvider);
  }

  /**
   * The parameters receive resolved values even though they keep the Provider names. No two of the
   * thirty share a type, and their order matches the SelectionAction constructor.
   */
  public static SelectionAction provide(AnalyticsSink configProvider,
      PlayerSettings sourceRegistryProvider, com.bitmovin.player.core.cast.MainContent mediaProvider,
      DurationProcessor trackProvider, com.bitmovin.player.core.media.Quartile bufferProvider,
      ThumbnailService drmProvider, MetadataTrack<MetadataHolder> timelineProvider,
      DrmAwareMediaSourceFactory metadataProvider, AdSource adProvider,
      MetadataAnalytics analyticsProvider, com.bitmovin.player.core.metadata.Quartile qualityProvider,
      Competition2 subtitleProvider, DvrWindowProcessor audioProvider,
      VideoComponent videoProvider, com.bitmovin.player.core.media.MainContent thumbnailProvider,
      com.bitmovin.player.core.media.Competition liveProvider,
      CompetitionMapper castProvider, com.bitmovin.player.core.tracks.Quartile captionProvider,
      com.bitmovin.player.core.tracks.MainContent layoutProvider,
      SourceTracksListener pipProvider, PlayerComponent vrProvider,
      AvailableSubtitleTrackProcessor lowLatencyProvider,
      SelectedSubtitleTrackProcessor statsProvider,
      ForcedSubtitleProcessor adaptiveProvider, TrackGroupResolver remoteProvider,
      AvailableAudioProcessor scopeProvider, SelectedAudioProcessor sessionProvider,
      PreferredAudioProcessor eventProvider, com.bitmovin.player.core.quality.Competition downloadProvider,
      SourceEventEmitter settingsProvider) {
    // A new SelectionAction is created on every call.
    return new SelectionAction(configProvider, sourceRegistryProvider, mediaProvider, trackProvider, bufferProvider, drmProvider, timelineProvider, metadataProvider, adProvider, analyticsProvider, qualityProvider, subtitleProvider, audioProvider, videoProvider, thumbnailProvider, liveProvider, castProvider, captionProvider, layoutProvider, pipProvider, vrProvider, lowLatencyProvider, statsProvider, adaptiveProvider, remoteProvider, scopeProvider, sessionProvider, eventProvider, downloadProvider, settingsProvider);
  }
}
