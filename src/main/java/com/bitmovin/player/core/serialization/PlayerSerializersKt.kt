/*
 * Builds four lazily created kotlinx.serialization Json instances that can encode player API
 * objects to JSON and decode them back, each with its own SerializersModule. The largest maps 65
 * PlayerEvent and 33 SourceEvent classes, plus the configs, tracks, qualities, ads and metadata
 * entries around them, to named serializers twice: once as a contextual entry keyed by the exact
 * class, and once as a polymorphic subclass under each base type a value may be declared as. The
 * other three instances cover offline content, source configs and CAF source options with much
 * smaller modules. All four set the same flags, so a jvmType key names the concrete class, default
 * values are written and unknown keys are skipped on reading. The private registerPolymorphic
 * helper at the end lets one call place a subclass under several bases.
 */
package com.bitmovin.player.core.serialization

import android.graphics.Bitmap
import android.net.Uri
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.api.advertising.OverlayAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.api.advertising.ima.ImaAdTagConfig
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.advertising.vast.VastAdData
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame
import com.bitmovin.player.api.metadata.id3.BinaryFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import com.bitmovin.player.api.metadata.id3.CommentFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame
import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.id3.PrivFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceEventHolder
import com.bitmovin.player.core.ads2.DefaultAdData
import com.bitmovin.player.core.ima.AdConfigCoreSerializer
import com.bitmovin.player.core.ima.AdTagConfigCoreSerializer
import com.bitmovin.player.core.ima.AdDataCoreSerializer
import com.bitmovin.player.core.ads.AdBreakSerializer
import com.bitmovin.player.core.ads.AdConfigTypeSerializer
import com.bitmovin.player.core.ads.LinearAd2
import com.bitmovin.player.core.ads.DefaultOverlayAd
import com.bitmovin.player.core.serialization2.AdBreakFinishedSerializer
import com.bitmovin.player.core.serialization2.AdBreakStartedSerializer
import com.bitmovin.player.core.serialization2.AdErrorSerializer
import com.bitmovin.player.core.serialization2.AdStartedSerializer
import com.bitmovin.player.core.serialization2.AdClickedSerializer
import com.bitmovin.player.core.serialization2.AdFinishedSerializer
import com.bitmovin.player.core.serialization2.AdLinearityChangedSerializer
import com.bitmovin.player.core.serialization2.AdManifestLoadEventSerializer
import com.bitmovin.player.core.serialization2.AdManifestLoadedSerializer
import com.bitmovin.player.core.serialization2.AdQuartileEventSerializer
import com.bitmovin.player.core.serialization2.AdScheduledSerializer
import com.bitmovin.player.core.serialization2.AdSkippedSerializer
import com.bitmovin.player.core.serialization2.AudioPlaybackQualityChangedSerializer
import com.bitmovin.player.core.serialization2.CastAvailableSerializer
import com.bitmovin.player.core.serialization2.CastPausedSerializer
import com.bitmovin.player.core.serialization2.CastPlaybackFinishedSerializer
import com.bitmovin.player.core.serialization2.CastPlayingSerializer
import com.bitmovin.player.core.serialization2.CastStartedSerializer
import com.bitmovin.player.core.serialization2.CastStartSerializer
import com.bitmovin.player.core.serialization2.CastStoppedSerializer
import com.bitmovin.player.core.serialization2.CastTimeUpdatedSerializer
import com.bitmovin.player.core.serialization2.CastWaitingForDeviceSerializer
import com.bitmovin.player.core.serialization2.CueEnterSerializer
import com.bitmovin.player.core.serialization2.CueExitSerializer
import com.bitmovin.player.core.serialization2.DestroyEventSerializer
import com.bitmovin.player.core.serialization2.DroppedVideoFramesEvent
import com.bitmovin.player.core.serialization2.DvrWindowExceededSerializer
import com.bitmovin.player.core.serialization2.PlayerErrorEventSerializer
import com.bitmovin.player.core.serialization2.PlayerWarningSerializer
import com.bitmovin.player.core.serialization2.FullscreenEnabledSerializer
import com.bitmovin.player.core.serialization2.FullscreenDisabledSerializer
import com.bitmovin.player.core.serialization2.FullscreenEnterSerializer
import com.bitmovin.player.core.serialization2.FullscreenExitSerializer
import com.bitmovin.player.core.serialization2.ImpressionSerializer
import com.bitmovin.player.core.serialization2.LicenseValidatedSerializer
import com.bitmovin.player.core.serialization2.MetadataEventSerializer
import com.bitmovin.player.core.serialization2.PlayerEventMutedSerializer
import com.bitmovin.player.core.serialization2.PictureInPictureAvailabilityChangedSerializer
import com.bitmovin.player.core.serialization2.PictureInPictureEnterSerializer
import com.bitmovin.player.core.serialization2.PictureInPictureExitSerializer
import com.bitmovin.player.core.serialization2.PlaybackFinishedEvent
import com.bitmovin.player.core.serialization2.ActiveEventSerializer
import com.bitmovin.player.core.serialization2.InactiveEventSerializer
import com.bitmovin.player.core.serialization2.SourceAddedSerializer
import com.bitmovin.player.core.serialization2.SourceRemovedEventSerializer
import com.bitmovin.player.core.serialization2.PlayEventSerializer
import com.bitmovin.player.core.serialization2.PlayingEventSerializer
import com.bitmovin.player.core.serialization2.PausedSerializer
import com.bitmovin.player.core.serialization2.PlaylistTransitionSerializer
import com.bitmovin.player.core.serialization2.ReadyEventSerializer
import com.bitmovin.player.core.serialization2.RenderFirstFrameSerializer
import com.bitmovin.player.core.serialization2.SeekSerializer
import com.bitmovin.player.core.serialization2.SeekedSerializer
import com.bitmovin.player.core.serialization2.StallEndedSerializer
import com.bitmovin.player.core.serialization2.StallStartedEventSerializer
import com.bitmovin.player.core.serialization2.TimeChangedSerializer
import com.bitmovin.player.core.serialization2.TimeShiftEventSerializer
import com.bitmovin.player.core.serialization2.TimeShiftedSerializer
import com.bitmovin.player.core.serialization2.UnmutedSerializer
import com.bitmovin.player.core.serialization2.VideoPlaybackQualityChangedSerializer
import com.bitmovin.player.core.serialization2.VideoSizeChangedSerializer
import com.bitmovin.player.core.serialization2.VrStereoChangedEvent
import com.bitmovin.player.core.serialization2.VrViewingDirectionChangedSerializer
import com.bitmovin.player.core.serialization2.VrViewingDirectionChangeSerializer
import com.bitmovin.player.core.serialization2.ScalingModeChangedSerializer
import com.bitmovin.player.core.serialization2.AudioAddedSerializer
import com.bitmovin.player.core.serialization2.AudioTrackAddedEventSerializer
import com.bitmovin.player.core.serialization2.AudioTrackChangedSerializer
import com.bitmovin.player.core.serialization2.AudioChangedSerializer
import com.bitmovin.player.core.serialization2.AudioTracksChangedSerializer
import com.bitmovin.player.core.serialization2.AudioDownloadQualityChangedSerializer
import com.bitmovin.player.core.serialization2.AudioQualityChangedSerializer
import com.bitmovin.player.core.serialization2.AudioQualityAddedSerializer
import com.bitmovin.player.core.serialization2.AudioQualityRemovedSerializer
import com.bitmovin.player.core.serialization2.AudioQualitiesChangedSerializer
import com.bitmovin.player.core.serialization2.AudioRemovedSerializer
import com.bitmovin.player.core.serialization2.AudioTrackRemovedEventSerializer
import com.bitmovin.player.core.serialization2.DownloadFinishedSerializer
import com.bitmovin.player.core.serialization2.DrmDataParsedSerializer
import com.bitmovin.player.core.serialization2.DurationChangedSerializer
import com.bitmovin.player.core.serialization2.SourceErrorEventSerializer
import com.bitmovin.player.core.serialization2.SourceWarningSerializer
import com.bitmovin.player.core.serialization2.SourceLoadSerializer
import com.bitmovin.player.core.serialization2.SourceLoadedSerializer
import com.bitmovin.player.core.serialization2.UnloadedSourceEventSerializer
import com.bitmovin.player.core.serialization2.MetadataParsedSerializer
import com.bitmovin.player.core.serialization2.SubtitleTrackAddedSerializer
import com.bitmovin.player.core.serialization2.SubtitleAddedSerializer
import com.bitmovin.player.core.serialization2.SubtitleTrackChangedSerializer
import com.bitmovin.player.core.serialization2.SubtitleChangedSerializer
import com.bitmovin.player.core.serialization2.SubtitleTrackRemovedSerializer
import com.bitmovin.player.core.serialization2.SubtitleRemovedSerializer
import com.bitmovin.player.core.serialization2.SubtitleTracksChangedSerializer
import com.bitmovin.player.core.serialization2.VideoDownloadQualityChangedSerializer
import com.bitmovin.player.core.serialization2.VideoQualityChangedSerializer
import com.bitmovin.player.core.serialization2.SourceVideoQualityAddedEvent
import com.bitmovin.player.core.serialization2.VideoQualityRemovedSerializer
import com.bitmovin.player.core.serialization2.VideoQualitiesChangedSerializer
import com.bitmovin.player.core.serialization2.SubtitleTrackSerializer
import com.bitmovin.player.core.serialization2.MediaTrackRoleSerializer
import com.bitmovin.player.core.serialization2.VideoQualitySerializer
import com.bitmovin.player.core.serialization2.AudioTrackSerializer
import com.bitmovin.player.core.serialization2.ThumbnailSerializer
import com.bitmovin.player.core.serialization2.ViewingDirectionSerializer
import com.bitmovin.player.core.serialization2.PlayerConfigSerializer
import com.bitmovin.player.core.serialization2.SourceConfigSerializer
import com.bitmovin.player.core.serialization2.OfflineSourceConfigSerializer
import com.bitmovin.player.core.serialization2.AudioQualitySerializer
import com.bitmovin.player.core.serialization2.UriSerializer
import com.bitmovin.player.core.serialization2.StyleConfigSerializer
import com.bitmovin.player.core.serialization2.PlaybackConfigSerializer
import com.bitmovin.player.core.serialization2.LicensingConfigSerializer
import com.bitmovin.player.core.serialization2.AdvertisingConfigSerializer
import com.bitmovin.player.core.serialization2.RemoteControlConfigSerializer
import com.bitmovin.player.core.serialization2.AdaptationConfigSerializer
import com.bitmovin.player.core.serialization2.LiveConfigSerializer
import com.bitmovin.player.core.serialization2.TweaksConfigSerializer
import com.bitmovin.player.core.serialization2.BufferConfigSerializer
import com.bitmovin.player.core.serialization2.ThumbnailTrackSerializer
import com.bitmovin.player.core.serialization2.VrConfigSerializer
import com.bitmovin.player.core.serialization2.AdItemSerializer
import com.bitmovin.player.core.serialization2.LowLatencyConfigSerializer
import com.bitmovin.player.core.serialization2.SynchronizationConfigEntrySerializer
import com.bitmovin.player.core.serialization2.ModelNameSerializer
import com.bitmovin.player.core.serialization2.DeviceNameSerializer
import com.bitmovin.player.core.serialization2.BufferMediaTypeConfigSerializer
import com.bitmovin.player.core.serialization2.VrViewingWindowConfigSerializer
import com.bitmovin.player.core.serialization2.AdSourceSerializer
import com.bitmovin.player.core.serialization2.LowLatencySynchronizationConfigSerializer
import com.bitmovin.player.core.serialization2.BitmapSerializer
import com.bitmovin.player.core.serialization2.SeekPositionSerializer
import com.bitmovin.player.core.serialization2.DefaultAdBreakSerializer
import com.bitmovin.player.core.serialization2.DefaultImaAdBreakSerializer
import com.bitmovin.player.core.serialization2.AdTagSerializer
import com.bitmovin.player.core.serialization2.DefaultAdConfigSerializer
import com.bitmovin.player.core.serialization2.DefaultImaAdBreakConfigSerializer
import com.bitmovin.player.core.serialization2.DefaultImaAdDataSerializer
import com.bitmovin.player.core.serialization2.DefaultLinearAdSerializer
import com.bitmovin.player.core.serialization2.DefaultOverlayAdSerializer
import com.bitmovin.player.core.serialization2.AdSystemSerializer
import com.bitmovin.player.core.serialization2.AdvertiserSerializer
import com.bitmovin.player.core.serialization2.CreativeSerializer
import com.bitmovin.player.core.serialization2.UniversalAdIdSerializer
import com.bitmovin.player.core.serialization2.AdSurveySerializer
import com.bitmovin.player.core.serialization2.AnalyticsLicenseDataSerializer
import com.bitmovin.player.core.serialization2.DrmDataSerializer
import com.bitmovin.player.core.serialization2.ApicFrameSerializer
import com.bitmovin.player.core.serialization2.BinaryFrameSerializer
import com.bitmovin.player.core.serialization2.ChapterFrameSerializer
import com.bitmovin.player.core.serialization2.ChapterTocFrameSerializer
import com.bitmovin.player.core.serialization2.CommentFrameSerializer
import com.bitmovin.player.core.serialization2.DateRangeMetadataSerializer
import com.bitmovin.player.core.serialization2.EventMessageSerializer
import com.bitmovin.player.core.serialization2.GeobFrameSerializer
import com.bitmovin.player.core.serialization2.PrivFrameSerializer
import com.bitmovin.player.core.serialization2.ScteMessageSerializer
import com.bitmovin.player.core.serialization2.MetadataSerializer
import com.bitmovin.player.core.serialization2.CastPayloadSerializer
import com.bitmovin.player.core.serialization2.LinearAdUiConfigSerializer
import com.bitmovin.player.core.serialization2.TextInformationFrameSerializer
import com.bitmovin.player.core.serialization2.UrlLinkFrameSerializer
import com.bitmovin.player.core.serialization2.AdRenditionSerializer
import com.bitmovin.player.core.serialization2.DefaultSourceSerializer
import com.bitmovin.player.core.serialization2.CafSourceOptionsSerializer
import com.bitmovin.player.core.serialization2.OfflineContentSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import kotlin.reflect.KClass

/**
 * JSON serializer for Player events
 */
internal val playerEventModule by lazy {
    // Built on the first read of playerEventModule under Kotlin's default synchronized lazy, so
    // concurrent first readers share one instance. If building throws, for instance on a
    // conflicting registration, the exception reaches that reader and the next read tries to build
    // again. The Json { } builder starts from the default configuration and overrides only the
    // three flags set after the module.
    Json {
        // Entries inside this block are collected into maps first, so their order does not change
        // which serializer is found later; the PolymorphicSerializer entries below resolve
        // subclasses at encode and decode time from the finished module. Uniqueness does matter: a
        // second contextual entry for a class, or a second entry for the same subclass under one
        // base, is accepted only when it names the very same serializer, and anything else makes
        // building throw.
        serializersModule = SerializersModule {
            // Player events
            contextual(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer)
            // Each contextual entry binds one exact class to its serializer, and the
            // KClass<T>/KSerializer<T> signature means a serializer for the wrong type does not
            // compile. A lookup through this Json's serializersModule returns these entries, as
            // for @Contextual properties or a reified encode of a type with no generated
            // serializer. A value declared as Event or PlayerEvent does not use them; that path
            // goes through the registerPolymorphic calls further down, so a new event class needs
            // an entry in both lists.
            contextual(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer)
            contextual(PlayerEvent.AdError::class, AdErrorSerializer)
            contextual(PlayerEvent.AdStarted::class, AdStartedSerializer)
            contextual(PlayerEvent.AdClicked::class, AdClickedSerializer)
            contextual(PlayerEvent.AdFinished::class, AdFinishedSerializer)
            contextual(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer)
            contextual(PlayerEvent.AdManifestLoad::class, AdManifestLoadEventSerializer)
            contextual(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer)
            contextual(PlayerEvent.AdQuartile::class, AdQuartileEventSerializer)
            contextual(PlayerEvent.AdScheduled::class, AdScheduledSerializer)
            contextual(PlayerEvent.AdSkipped::class, AdSkippedSerializer)
            contextual(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer)
            contextual(PlayerEvent.CastAvailable::class, CastAvailableSerializer)
            contextual(PlayerEvent.CastPaused::class, CastPausedSerializer)
            contextual(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer)
            contextual(PlayerEvent.CastPlaying::class, CastPlayingSerializer)
            contextual(PlayerEvent.CastStarted::class, CastStartedSerializer)
            contextual(PlayerEvent.CastStart::class, CastStartSerializer)
            contextual(PlayerEvent.CastStopped::class, CastStoppedSerializer)
            contextual(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer)
            contextual(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer)
            contextual(PlayerEvent.CueEnter::class, CueEnterSerializer)
            contextual(PlayerEvent.CueExit::class, CueExitSerializer)
            contextual(PlayerEvent.Destroy::class, DestroyEventSerializer)
            // DroppedVideoFramesEvent sits in the serializer slot, so the compiler has already
            // checked that it is a KSerializer for PlayerEvent.DroppedVideoFrames; the same check
            // covers PlaybackFinishedEvent, VrStereoChangedEvent and SourceVideoQualityAddedEvent
            // further on.
            contextual(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesEvent)
            contextual(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer)
            // PlayerEvent.Error here and SourceEvent.Error in the source list are different nested
            // classes, so both contextual keys coexist. Under the shared Event base further down
            // both are registered again, and there their serializers must report different serial
            // names, since one base cannot hold two subclasses with the same name; the two Warning
            // classes follow the same rule.
            contextual(PlayerEvent.Error::class, PlayerErrorEventSerializer)
            contextual(PlayerEvent.Warning::class, PlayerWarningSerializer)
            contextual(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer)
            contextual(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer)
            contextual(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer)
            contextual(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer)
            contextual(PlayerEvent.Impression::class, ImpressionSerializer)
            contextual(PlayerEvent.LicenseValidated::class, LicenseValidatedSerializer)
            // PlayerEvent.Metadata is the event class; the imported Metadata type bound among the
            // contextual types below is a separate class with its own serializer, so the two keys
            // do not collide.
            contextual(PlayerEvent.Metadata::class, MetadataEventSerializer)
            contextual(PlayerEvent.Muted::class, PlayerEventMutedSerializer)
            contextual(PlayerEvent.PictureInPictureAvailabilityChanged::class, PictureInPictureAvailabilityChangedSerializer)
            contextual(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer)
            contextual(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer)
            contextual(PlayerEvent.PlaybackFinished::class, PlaybackFinishedEvent)
            contextual(PlayerEvent.Active::class, ActiveEventSerializer)
            contextual(PlayerEvent.Inactive::class, InactiveEventSerializer)
            contextual(PlayerEvent.SourceAdded::class, SourceAddedSerializer)
            contextual(PlayerEvent.SourceRemoved::class, SourceRemovedEventSerializer)
            contextual(PlayerEvent.Play::class, PlayEventSerializer)
            contextual(PlayerEvent.Playing::class, PlayingEventSerializer)
            contextual(PlayerEvent.Paused::class, PausedSerializer)
            contextual(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer)
            contextual(PlayerEvent.Ready::class, ReadyEventSerializer)
            contextual(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer)
            contextual(PlayerEvent.Seek::class, SeekSerializer)
            contextual(PlayerEvent.Seeked::class, SeekedSerializer)
            contextual(PlayerEvent.StallEnded::class, StallEndedSerializer)
            contextual(PlayerEvent.StallStarted::class, StallStartedEventSerializer)
            contextual(PlayerEvent.TimeChanged::class, TimeChangedSerializer)
            contextual(PlayerEvent.TimeShift::class, TimeShiftEventSerializer)
            contextual(PlayerEvent.TimeShifted::class, TimeShiftedSerializer)
            contextual(PlayerEvent.Unmuted::class, UnmutedSerializer)
            contextual(PlayerEvent.VideoPlaybackQualityChanged::class, VideoPlaybackQualityChangedSerializer)
            contextual(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer)
            contextual(PlayerEvent.VrStereoChanged::class, VrStereoChangedEvent)
            contextual(PlayerEvent.VrViewingDirectionChanged::class, VrViewingDirectionChangedSerializer)
            // VrViewingDirectionChange and VrViewingDirectionChanged on the line above are two
            // distinct event classes with two serializers; dropping either line leaves that class
            // without a contextual entry.
            contextual(PlayerEvent.VrViewingDirectionChange::class, VrViewingDirectionChangeSerializer)
            contextual(PlayerEvent.ScalingModeChanged::class, ScalingModeChangedSerializer)

            // Source events
            contextual(SourceEvent.AudioAdded::class, AudioAddedSerializer)
            // The 33 SourceEvent classes follow the pattern of the player events: one contextual
            // entry each here, matched one to one by a registerPolymorphic call under Event and
            // SourceEvent in the last block of the module.
            contextual(SourceEvent.AudioTrackAdded::class, AudioTrackAddedEventSerializer)
            contextual(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer)
            contextual(SourceEvent.AudioChanged::class, AudioChangedSerializer)
            contextual(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer)
            contextual(SourceEvent.AudioDownloadQualityChanged::class, AudioDownloadQualityChangedSerializer)
            contextual(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer)
            contextual(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer)
            contextual(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer)
            contextual(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedSerializer)
            contextual(SourceEvent.AudioRemoved::class, AudioRemovedSerializer)
            contextual(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedEventSerializer)
            contextual(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer)
            contextual(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer)
            contextual(SourceEvent.DurationChanged::class, DurationChangedSerializer)
            contextual(SourceEvent.Error::class, SourceErrorEventSerializer)
            contextual(SourceEvent.Warning::class, SourceWarningSerializer)
            contextual(SourceEvent.Load::class, SourceLoadSerializer)
            contextual(SourceEvent.Loaded::class, SourceLoadedSerializer)
            contextual(SourceEvent.Unloaded::class, UnloadedSourceEventSerializer)
            contextual(SourceEvent.MetadataParsed::class, MetadataParsedSerializer)
            contextual(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer)
            contextual(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer)
            contextual(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer)
            contextual(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer)
            contextual(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer)
            contextual(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer)
            contextual(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer)
            contextual(SourceEvent.VideoDownloadQualityChanged::class, VideoDownloadQualityChangedSerializer)
            contextual(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer)
            contextual(SourceEvent.VideoQualityAdded::class, SourceVideoQualityAddedEvent)
            contextual(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer)
            contextual(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedSerializer)

            // Contextual
            contextual(Event::class, PolymorphicSerializer(Event::class))
            // Event, PlayerEvent and SourceEvent are bound to PolymorphicSerializer rather than to
            // a concrete serializer, so a contextual value declared with one of these types is
            // written by finding its runtime class among the subclasses registered under that base
            // below and adding a jvmType key with that subclass serializer's serial name. The
            // lookup matches the exact runtime class; an instance of an unregistered class,
            // including a subclass of a registered one, fails with a SerializationException.
            contextual(PlayerEvent::class, PolymorphicSerializer(PlayerEvent::class))
            // Each base lists only its own events, so a PlayerEvent value sent through this
            // SourceEvent serializer fails the same way as an unregistered class, while the Event
            // serializer above accepts both groups.
            contextual(SourceEvent::class, PolymorphicSerializer(SourceEvent::class))
            // The key is SourceEventHolder, not Source: a contextual lookup for Source finds
            // nothing in this module, while a value declared as Source or InternalSource reaches
            // DefaultSourceSerializer through the polymorphic registration near the end of the
            // polymorphic block.
            contextual(SourceEventHolder::class, DefaultSourceSerializer)
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)
            contextual(MediaTrackRole::class, MediaTrackRoleSerializer)
            // VideoQuality and AudioQuality are bound here for lookups of the exact types; values
            // declared as Quality go through the polymorphic Quality base instead, which lists the
            // same two serializers.
            contextual(VideoQuality::class, VideoQualitySerializer)
            contextual(AudioTrack::class, AudioTrackSerializer)
            contextual(Thumbnail::class, ThumbnailSerializer)
            contextual(ViewingDirection::class, ViewingDirectionSerializer)
            contextual(PlayerConfig::class, PlayerConfigSerializer)
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(AudioQuality::class, AudioQualitySerializer)
            // android.net.Uri and android.graphics.Bitmap are platform classes without
            // kotlinx-generated serializers, so these contextual entries supply UriSerializer and
            // BitmapSerializer for them within this module.
            contextual(Uri::class, UriSerializer)
            contextual(StyleConfig::class, StyleConfigSerializer)
            contextual(PlaybackConfig::class, PlaybackConfigSerializer)
            contextual(LicensingConfig::class, LicensingConfigSerializer)
            // AdvertisingConfig is bound again, to the same AdvertisingConfigSerializer, among the
            // ad entries below; the builder accepts that second entry only because the serializer
            // is identical, so changing the serializer on one line without the other makes
            // building throw.
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(RemoteControlConfig::class, RemoteControlConfigSerializer)
            contextual(AdaptationConfig::class, AdaptationConfigSerializer)
            contextual(LiveConfig::class, LiveConfigSerializer)
            contextual(TweaksConfig::class, TweaksConfigSerializer)
            contextual(BufferConfig::class, BufferConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(AdItem::class, AdItemSerializer)
            contextual(LowLatencyConfig::class, LowLatencyConfigSerializer)
            contextual(SynchronizationConfigEntry::class, SynchronizationConfigEntrySerializer)
            // ModelName and DeviceName are bound both contextually here and as the two subclasses
            // of the polymorphic DeviceDescription base, so a value typed as either nested class
            // or as DeviceDescription itself has a serializer in this module.
            contextual(DeviceDescription.ModelName::class, ModelNameSerializer)
            contextual(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            contextual(BufferMediaTypeConfig::class, BufferMediaTypeConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            contextual(AdSource::class, AdSourceSerializer)
            contextual(LowLatencySynchronizationConfig::class, LowLatencySynchronizationConfigSerializer)
            // Bitmap is bound contextually only; it is never placed under a polymorphic base here,
            // so it is reached only through lookups of the exact Bitmap class.
            contextual(Bitmap::class, BitmapSerializer)
            contextual(SeekPosition::class, SeekPositionSerializer)
            // The key here is the class AdBreakSerializer itself, used as the value type, with
            // DefaultAdBreakSerializer as its serializer; the same pairing is placed under the
            // AdBreak base below. The next lines pair AdConfigCoreSerializer,
            // AdConfigTypeSerializer, AdTagConfigCoreSerializer and AdDataCoreSerializer with
            // their Default serializers in the same way.
            contextual(AdBreakSerializer::class, DefaultAdBreakSerializer)
            contextual(AdConfigCoreSerializer::class, DefaultImaAdBreakSerializer)
            contextual(AdTag::class, AdTagSerializer)
            contextual(AdConfigTypeSerializer::class, DefaultAdConfigSerializer)
            contextual(AdTagConfigCoreSerializer::class, DefaultImaAdBreakConfigSerializer)
            contextual(AdDataCoreSerializer::class, DefaultImaAdDataSerializer)
            // LinearAd2 and DefaultOverlayAd are bound to their serializers here and are also
            // placed under the Ad base, and under LinearAd or OverlayAd respectively, in the
            // polymorphic block.
            contextual(LinearAd2::class,DefaultLinearAdSerializer)
            contextual(DefaultOverlayAd::class,DefaultOverlayAdSerializer)
            contextual(AdSystem::class, AdSystemSerializer)
            contextual(Advertiser::class, AdvertiserSerializer)
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(Creative::class, CreativeSerializer)
            contextual(UniversalAdId::class, UniversalAdIdSerializer)
            contextual(AdSurvey::class, AdSurveySerializer)
            contextual(AnalyticsLicenseData::class, AnalyticsLicenseDataSerializer)
            contextual(DrmData::class, DrmDataSerializer)
            // Seven ID3 frame classes get contextual entries from here on; all nine frame classes,
            // these seven plus TextInformationFrame and UrlLinkFrame, are also placed under both
            // Metadata.Entry and Id3Frame in the polymorphic block.
            contextual(ApicFrame::class, ApicFrameSerializer)
            contextual(BinaryFrame::class, BinaryFrameSerializer)
            contextual(ChapterFrame::class, ChapterFrameSerializer)
            contextual(ChapterTocFrame::class, ChapterTocFrameSerializer)
            contextual(CommentFrame::class, CommentFrameSerializer)
            contextual(DateRangeMetadata::class, DateRangeMetadataSerializer)
            contextual(EventMessage::class, EventMessageSerializer)
            contextual(GeobFrame::class, GeobFrameSerializer)
            contextual(PrivFrame::class, PrivFrameSerializer)
            contextual(ScteMessage::class, ScteMessageSerializer)
            // Metadata is bound contextually here; values declared as Metadata.Entry are resolved
            // through the polymorphic base below, not through these contextual entries.
            contextual(Metadata::class, MetadataSerializer)
            contextual(CastPayload::class, CastPayloadSerializer)
            contextual(LinearAdUiConfig::class, LinearAdUiConfigSerializer)

            // Polymorphic
            polymorphic(Metadata.Entry::class) {
                // The Metadata.Entry base gets three subclasses in this block and the nine ID3
                // frame classes through the registerPolymorphic calls that follow, twelve in all;
                // blocks for the same base accumulate rather than replace each other. On decode
                // the jvmType value picks one of the twelve by serial name, so the twelve
                // serializers must report distinct serial names.
                subclass(DateRangeMetadata::class, DateRangeMetadataSerializer)
                subclass(EventMessage::class, EventMessageSerializer)
                subclass(ScteMessage::class, ScteMessageSerializer)
            }
            // Each ID3 frame goes under both Metadata.Entry and Id3Frame; the helper's vararg is
            // typed KClass<in T>, so the compiler accepts a listed base only if it is a supertype
            // of the frame class. A value declared as Id3Frame can therefore be encoded only when
            // its runtime class is one of these nine.
            registerPolymorphic(ApicFrame::class, ApicFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(BinaryFrame::class, BinaryFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(ChapterFrame::class, ChapterFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(ChapterTocFrame::class, ChapterTocFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(CommentFrame::class, CommentFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(GeobFrame::class, GeobFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(PrivFrame::class, PrivFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(TextInformationFrame::class, TextInformationFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerPolymorphic(UrlLinkFrame::class, UrlLinkFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            // DeviceDescription gets ModelName and DeviceName here and again in an identical block
            // further down; repeating a subclass with the same serializer object leaves the
            // registration unchanged, while a different serializer in either copy makes building
            // throw.
            polymorphic(DeviceDescription::class) {
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }
            // The Ad base ends up with two subclasses, DefaultOverlayAd from this line and
            // LinearAd2 from the next, while OverlayAd and LinearAd each get one; decoding a value
            // declared as Ad reads jvmType to choose between the two.
            registerPolymorphic(DefaultOverlayAd::class,DefaultOverlayAdSerializer,Ad::class,OverlayAd::class)
            registerPolymorphic(LinearAd2::class,DefaultLinearAdSerializer,Ad::class,LinearAd::class)
            // AdBreak receives AdBreakSerializer here and AdConfigCoreSerializer from the next
            // call, so a value declared as AdBreak is written by DefaultAdBreakSerializer or
            // DefaultImaAdBreakSerializer, whichever matches its runtime class.
            registerPolymorphic(AdBreakSerializer::class, DefaultAdBreakSerializer, AdBreak::class)
            // One call places AdConfigCoreSerializer under eight bases, among them
            // AdTagConfigCoreSerializer; since the vararg only accepts supertypes, this compiles
            // only while AdConfigCoreSerializer is a subtype of each listed type. Together with
            // the next two calls, AdConfig collects three subclasses; AdTagConfig, AdBreakConfig,
            // ImaAdTagConfig, ImaAdBreakConfig and AdTagConfigCoreSerializer collect two each;
            // ImaAdBreak keeps only this one.
            registerPolymorphic(
                AdConfigCoreSerializer::class,
                DefaultImaAdBreakSerializer,
                AdConfig::class,
                AdBreak::class,
                AdTagConfig::class,
                AdBreakConfig::class,
                ImaAdTagConfig::class,
                ImaAdBreakConfig::class,
                ImaAdBreak::class,
                AdTagConfigCoreSerializer::class,
            )
            // AdConfigTypeSerializer goes only under AdConfig, making it the third AdConfig
            // subclass beside AdConfigCoreSerializer and AdTagConfigCoreSerializer; the three
            // serializers must report distinct serial names or building fails.
            registerPolymorphic(AdConfigTypeSerializer::class, DefaultAdConfigSerializer, AdConfig::class)
            // AdTagConfigCoreSerializer is listed as its own base in the last argument, so a value
            // declared as AdTagConfigCoreSerializer can be that class or AdConfigCoreSerializer,
            // told apart by jvmType. It joins the same bases as the previous call except AdBreak
            // and ImaAdBreak.
            registerPolymorphic(
                AdTagConfigCoreSerializer::class,
                DefaultImaAdBreakConfigSerializer,
                AdConfig::class,
                AdTagConfig::class,
                AdBreakConfig::class,
                ImaAdTagConfig::class,
                ImaAdBreakConfig::class,
                AdTagConfigCoreSerializer::class
            )
            // AdData is opened twice, here and a few lines down; the blocks accumulate, leaving
            // AdDataCoreSerializer and DefaultAdData as its two subclasses.
            polymorphic(AdData::class) {
                subclass(AdDataCoreSerializer::class, DefaultImaAdDataSerializer)
            }
            // VastAdData holds only AdDataCoreSerializer, so a value declared as VastAdData
            // encodes only when its runtime class is AdDataCoreSerializer; any other runtime class
            // is rejected as unregistered.
            polymorphic(VastAdData::class) {
                subclass(AdDataCoreSerializer::class, DefaultImaAdDataSerializer)
            }
            // DefaultAdData is written by AdRenditionSerializer, so an AdData whose jvmType equals
            // that serializer's serial name decodes to a DefaultAdData.
            polymorphic(AdData::class) {
                subclass(DefaultAdData::class, AdRenditionSerializer)
            }
            // SourceEventHolder is the only subclass placed under InternalSource and Source, so in
            // this module a value declared as either type must be a SourceEventHolder at runtime
            // to be encoded.
            registerPolymorphic(SourceEventHolder::class, DefaultSourceSerializer, InternalSource::class, Source::class)
            // OfflineSourceConfig is the single registered subclass of SourceConfig here and in
            // the two source-related Json instances below; the contextual SourceConfig entry above
            // is a separate path, used when SourceConfig is looked up as an exact class.
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
            // Quality holds AudioQuality and VideoQuality with the same serializer objects bound
            // contextually above, so both paths write the same fields and only the polymorphic one
            // adds the jvmType key.
            polymorphic(Quality::class) {
                subclass(AudioQuality::class, AudioQualitySerializer)
                subclass(VideoQuality::class, VideoQualitySerializer)
            }
            polymorphic(DeviceDescription::class) {
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }

            // Player events
            registerPolymorphic(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer, Event::class, PlayerEvent::class)
            // Each of the 65 player event classes bound contextually above is placed here under
            // both Event and PlayerEvent, so a decoder for either base can read any of them.
            // Within Event these names share space with the 33 source events, so each event
            // serializer needs a serial name unique across both groups.
            registerPolymorphic(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdError::class, AdErrorSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdStarted::class, AdStartedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdClicked::class, AdClickedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdFinished::class, AdFinishedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdManifestLoad::class, AdManifestLoadEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdQuartile::class, AdQuartileEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdScheduled::class, AdScheduledSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AdSkipped::class, AdSkippedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastAvailable::class, CastAvailableSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastPaused::class, CastPausedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastPlaying::class, CastPlayingSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastStarted::class, CastStartedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastStart::class, CastStartSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastStopped::class, CastStoppedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CueEnter::class, CueEnterSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.CueExit::class, CueExitSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Destroy::class, DestroyEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesEvent, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer, Event::class, PlayerEvent::class)
            // Example of that rule: PlayerEvent.Error here and SourceEvent.Error in the source
            // block both go under Event, so PlayerErrorEventSerializer and
            // SourceErrorEventSerializer must not report the same serial name, or the first read
            // of playerEventModule throws.
            registerPolymorphic(PlayerEvent.Error::class, PlayerErrorEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Warning::class, PlayerWarningSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Impression::class, ImpressionSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.LicenseValidated::class, LicenseValidatedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Metadata::class, MetadataEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Muted::class, PlayerEventMutedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.PictureInPictureAvailabilityChanged::class, PictureInPictureAvailabilityChangedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.PlaybackFinished::class, PlaybackFinishedEvent, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Active::class, ActiveEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Inactive::class, InactiveEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.SourceAdded::class, SourceAddedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.SourceRemoved::class, SourceRemovedEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Play::class, PlayEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Playing::class, PlayingEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Paused::class, PausedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Ready::class, ReadyEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Seek::class, SeekSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Seeked::class, SeekedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.StallEnded::class, StallEndedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.StallStarted::class, StallStartedEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.TimeChanged::class, TimeChangedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.TimeShift::class, TimeShiftEventSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.TimeShifted::class, TimeShiftedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.Unmuted::class, UnmutedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.VideoPlaybackQualityChanged::class, VideoPlaybackQualityChangedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.VrStereoChanged::class, VrStereoChangedEvent, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.VrViewingDirectionChanged::class, VrViewingDirectionChangedSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.VrViewingDirectionChange::class, VrViewingDirectionChangeSerializer, Event::class, PlayerEvent::class)
            registerPolymorphic(PlayerEvent.ScalingModeChanged::class, ScalingModeChangedSerializer, Event::class, PlayerEvent::class)

            // Source events
            registerPolymorphic(SourceEvent.AudioAdded::class, AudioAddedSerializer, Event::class, SourceEvent::class)
            // The 33 source events go under Event and SourceEvent; none is placed under
            // PlayerEvent, so decoding a source event through the PlayerEvent base fails on its
            // jvmType value.
            registerPolymorphic(SourceEvent.AudioTrackAdded::class, AudioTrackAddedEventSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioChanged::class, AudioChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioDownloadQualityChanged::class, AudioDownloadQualityChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioRemoved::class, AudioRemovedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedEventSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.DurationChanged::class, DurationChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.Error::class, SourceErrorEventSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.Warning::class, SourceWarningSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.Load::class, SourceLoadSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.Loaded::class, SourceLoadedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.Unloaded::class, UnloadedSourceEventSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.MetadataParsed::class, MetadataParsedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.VideoDownloadQualityChanged::class, VideoDownloadQualityChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.VideoQualityAdded::class, SourceVideoQualityAddedEvent, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer, Event::class, SourceEvent::class)
            registerPolymorphic(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedSerializer, Event::class, SourceEvent::class)
        }
        // With encodeDefaults on, properties still holding their default value are written, which
        // generated serializers would otherwise omit; for such serializers each field then appears
        // in the JSON even when unchanged.
        encodeDefaults = true
        // jvmType replaces kotlinx's default type key as the discriminator in polymorphic output,
        // so an encoded event looks like {"jvmType": <serial name of the subclass serializer>,
        // ...}. Creating the Json checks each polymorphic subclass serializer and throws if one
        // declares a property named jvmType.
        classDiscriminator = "jvmType"
        // Unknown property keys are skipped on decode, so JSON with extra fields still reads; this
        // does not extend to the discriminator, and a jvmType value not registered under the
        // expected base still fails.
        ignoreUnknownKeys = true
    }
}

/**
 * JSON serializer for offline content
 */
internal val offlineContentJson by lazy {
    // offlineContentJson is a separate instance with its own smaller module, so registrations here
    // do not reach playerEventModule or the reverse; its contextual entries cover OfflineContent
    // alongside source config, thumbnail track and VR config types.
    Json {
        serializersModule = SerializersModule {
            contextual(OfflineContent::class, OfflineContentSerializer)
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            // The single-subclass SourceConfig base from playerEventModule is repeated here, since
            // polymorphic registrations belong to one module and are not shared between Json
            // instances.
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }
        // These three flags match playerEventModule, so SourceConfig JSON from either instance
        // uses the same jvmType key and the same default and unknown-key handling.
        encodeDefaults = true
        classDiscriminator = "jvmType"
        ignoreUnknownKeys = true
    }
}

/**
 * JSON serializer for source configurations
 */
internal val sourceConfigJson by lazy {
    // sourceConfigJson repeats the offline instance's source config, thumbnail and VR entries
    // without OfflineContent and adds SubtitleTrack, so a contextual lookup of OfflineContent
    // through it finds nothing.
    Json {
        serializersModule = SerializersModule {
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            // SubtitleTrack is bound here and in playerEventModule to the same
            // SubtitleTrackSerializer.
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }
        // Same flag values as the other instances; changing one here alone makes this instance's
        // discriminator key or default handling differ from theirs.
        encodeDefaults = true
        classDiscriminator = "jvmType"
        ignoreUnknownKeys = true
    }
}

/**
 * JSON serializer for CAF source options
 */
internal val cafSourceOptionsJson by lazy {
    // cafSourceOptionsJson holds one contextual entry and no polymorphic bases, so any polymorphic
    // lookup through its module finds no subclasses and the jvmType setting has nothing registered
    // to act on.
    Json {
        serializersModule = SerializersModule {
            contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
        }
        encodeDefaults = true
        classDiscriminator = "jvmType"
        ignoreUnknownKeys = true
    }
}

// Registers the subclass with its serializer under each of the given base classes.
private fun <T : Any> SerializersModuleBuilder.registerPolymorphic(
    subclass: KClass<T>,
    serializer: KSerializer<T>,
    vararg superclasses: KClass<in T>,
) {
    // Each base gets its own polymorphic block, which the builder merges with earlier blocks for
    // that base; an empty vararg leaves the subclass unregistered.
    for (superclass in superclasses) {
        // The cast is needed because subclass(subclass, serializer) inside polymorphic(base)
        // requires the subclass to be a subtype of the base's static type, which KClass<in T> does
        // not state; casting to KClass<T> makes the base type T itself. KClass type arguments are
        // erased, so the cast checks nothing at runtime, while the KClass<in T> parameter has
        // already made the compiler reject non-supertypes at the call site.
        @Suppress("UNCHECKED_CAST")
        polymorphic(superclass as KClass<T>) {
            // The builder records the serializer under both the subclass and its serial name
            // within this base; a repeat with the same serializer is kept as it is, while a
            // different serializer for the class, or another class with the same serial name,
            // throws when the module is built.
            subclass(subclass, serializer)
        }
    }
}
