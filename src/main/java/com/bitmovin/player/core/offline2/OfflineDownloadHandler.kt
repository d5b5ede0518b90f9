/*
 * Builds the offline track options for one piece of content and turns the user's Download and
 * Delete choices into download requests and ids, keeping a per-stream-key state store in step with
 * download events. When options is read, buildTrackLists calls collectTrackFormats, which calls
 * createTrackKey and then findStreamKey to map each track of the first period to a stream key;
 * each entry then takes its state from the store. updateTrackStates, updateStreamStates and
 * resetTrackStates write the store, and release clears it. Reading options, directly or through
 * updateStreamStates, needs isReady to be true.
 */
package com.bitmovin.player.core.offline2

import android.content.Context
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.source.o1_2
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.download.createHelperWithFactory
import com.bitmovin.player.core.errors.WarningCallback
import com.bitmovin.player.core.offline.TrackIdentifier
import com.bitmovin.player.core.offline.serialize
import com.bitmovin.player.core.options.InternalAudioOfflineOptionEntry
import com.bitmovin.player.core.options.InternalOfflineContentOptions
import com.bitmovin.player.core.options.InternalOfflineOptionEntry
import com.bitmovin.player.core.options.InternalTextOfflineOptionEntry
import com.bitmovin.player.core.options.InternalVideoOfflineOptionEntry
import com.bitmovin.player.core.options.OfflineOptionEntryGroupImpl
import com.bitmovin.player.core.options.toOfflineOptionEntryList
import com.bitmovin.player.core.providers2.SubtitleTypes
import com.bitmovin.player.core.tracks.TrackState
import com.bitmovin.player.offline.OfflineContent
import i4.j1_2
import i4.t_2

class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    mimeType: SubtitleTypes,
    warningCallback: WarningCallback,
) : AbstractOfflineDownloader(
    offlineContent,
    userAgent,
    context,
    mimeType.value,
    warningCallback,
) {

    /**
     * Backing field for store; stays null until store is first read, so release() creates an empty
     * store if none existed yet.
     */
    private var stateStore: OfflineOptionStateStore? = null

    // Created lazily on first access
    val store: OfflineOptionStateStore
        get() = stateStore ?: OfflineOptionStateStore().also { stateStore = it }

    /**
     * Splits the collected formats of one period into video, audio and text option entries, each
     * with the store state of its stream key at the time of the call.
     */
    @Synchronized
    private fun buildTrackLists(trackGroupArray: o1_2, periodIndex: Int): Triple<
        List<InternalVideoOfflineOptionEntry>,
        List<InternalAudioOfflineOptionEntry>,
        List<InternalTextOfflineOptionEntry>,
        > {
        val videoList = mutableListOf<InternalVideoOfflineOptionEntry>()
        val audioList = mutableListOf<InternalAudioOfflineOptionEntry>()
        val subtitleList = mutableListOf<InternalTextOfflineOptionEntry>()

        // Only formats whose type is in getTrackTypes() are collected, so every format here falls
        // into one of the three branches.
        collectTrackFormats(periodIndex, trackGroupArray).forEach { (streamKey, format) ->
            val state = store.getState(streamKey)
            when (format.trackType()) {
                // audio
                1 -> audioList.add(
                    InternalAudioOfflineOptionEntry(
                        format.h,
                        format.o,
                        format.s,
                        format.p,
                        format.j,
                        format.F,
                        format.G,
                        streamKey,
                        state,
                    ),
                )
                // video
                2 -> videoList.add(
                    InternalVideoOfflineOptionEntry(
                        format.h,
                        format.o,
                        format.s,
                        format.p,
                        format.j,
                        format.x,
                        format.y,
                        format.z,
                        streamKey,
                        state,
                    ),
                )
                // text
                3 -> subtitleList.add(
                    InternalTextOfflineOptionEntry(
                        format.h,
                        format.o,
                        format.s,
                        format.p,
                        format.j,
                        streamKey,
                        state,
                    ),
                )
            }
        }

        // The list order inside each triple element follows the iteration order of the map from
        // collectTrackFormats.
        return Triple(videoList, audioList, subtitleList)
    }

    /**
     * Appends one request for each stream key marked Download after the superclass's requests.
     * Each request has the key's streamKeyId as its id, holds only that key and carries the
     * serialized offline content as data.
     */
    override fun createDownloadRequests(
        offlineContentOptions: OfflineContentOptions,
    ): List<androidx.media3.exoplayer.offline.t_2> {
        val downloadKeys = getDownloadKeys(offlineContentOptions)
        return super.createDownloadRequests(offlineContentOptions).toMutableList().apply {
            // Serialized once and shared by every added request.
            val data = offlineContent.serialize()
            downloadKeys.forEach {
                add(
                    androidx.media3.exoplayer.offline.t_2(
                        it.streamKeyId,
                        uri,
                        downloadType,
                        listOf(it),
                        null,
                        null,
                        data,
                    ),
                )
            }
        }
    }

    /**
     * Runs the superclass handling and logging first. It then updates the store according to the
     * request type, and signals progress start only when a state changed and download.b is not 3.
     */
    override fun onDownloadChanged(download: androidx.media3.exoplayer.offline.d_2) {
        super.onDownloadChanged(download)

        val downloadRequest = download.a
        getLogger().d("Download changed for ${downloadRequest.h} to ${download.b}")
        // For any other request type the return leaves onDownloadChanged itself, so neither the
        // store nor the progress notification is touched.
        val notifyProgress = downloadRequest.j.let {
            when (it) {
                SubtitleTypes.Dash.value, SubtitleTypes.Hls.value, SubtitleTypes.SmoothStreaming.value -> {
                    updateStreamStates(download)
                }
                SubtitleTypes.SubtitleFormat.WebVtt.value -> {
                    updateSubtitleState(download)
                }
                else -> return
            } && download.b != 3
        }
        if (notifyProgress) {
            notifyProgressStart()
        }
    }

    /**
     * Maps stream keys of one period to formats. When two tracks yield the same key, the rule
     * below decides which one is kept. For example, a key first holding a text format is
     * overwritten by a later audio format, and that audio format is then overwritten by a video
     * format. A video format, once stored, is never replaced.
     */
    @Synchronized
    private fun collectTrackFormats(
        periodIndex: Int,
        trackGroupArray: o1_2,
    ): Map<StreamKey, t_2> {
        val tracks = mutableMapOf<StreamKey, t_2>()
        for (trackGroupIndex in 0 until trackGroupArray.h) {
            val trackGroup = trackGroupArray.a(trackGroupIndex)
            for (trackIndex in 0 until trackGroup.h) {
                val format = trackGroup.k[trackIndex]
                val trackType = format.trackType()
                // Tracks whose detected type is -1 or any type other than 1, 2 or 3 are skipped
                // here.
                if (trackType in getTrackTypes()) {
                    // A null key, which happens when findStreamKey finds no stream key, drops the
                    // track without an entry.
                    createTrackKey(
                        periodIndex,
                        trackIndex,
                        trackGroup,
                        format,
                    )?.let { key ->
                        val existingFormat = tracks[key]
                        if (existingFormat == null) {
                            tracks[key] = format
                        } else {
                            val existingTrackType = existingFormat.trackType()
                            // a text format is replaced by any other format, an audio format only by a video format
                            if (existingTrackType == 3 ||
                                existingTrackType == 1 &&
                                trackType == 2
                            ) {
                                tracks[key] = format
                            }
                        }
                    }
                }
            }
        }
        return tracks
    }

    /**
     * Builds the track's identifier from the period, the group and stream index of the found
     * stream key, and the format's detected type. It returns null when no stream key is found.
     */
    @Synchronized
    private fun createTrackKey(
        periodIndex: Int,
        trackIndex: Int,
        trackGroup: j1_2,
        format: t_2,
    ): TrackIdentifier? {
        val streamKey = findStreamKey(
            downloader = downloadProgressTracker,
            period = periodIndex,
            trackGroup = trackGroup,
            trackIndex = trackIndex,
        )
        return if (streamKey != null) {
            TrackIdentifier(
                periodIndex,
                streamKey.groupIndex,
                streamKey.streamIndex,
                format.trackType(),
            )
        } else {
            null
        }
    }

    override fun createDownloader(
        dataSourceFactory: androidx.media3.datasource.f_2,
        context: Context,
    ): androidx.media3.exoplayer.offline.k_2 =
        createHelperWithFactory(
            uri,
            downloadType,
            context,
            dataSourceFactory,
        )

    /**
     * Extends the superclass ids with the streamKeyId of every entry marked Delete, matching the
     * ids that createDownloadRequests gives to per-key requests.
     */
    override fun getDownloadIds(offlineContentOptions: OfflineContentOptions): List<String> {
        val deleteKeys = getDeleteKeys(offlineContentOptions)
        return super.getDownloadIds(offlineContentOptions).toMutableList().apply {
            deleteKeys.forEach {
                add(it.streamKeyId)
            }
        }
    }

    /**
     * Writes the offline state of each usable track state into the store. Null elements are
     * dropped, and so are states whose identifier is not a StreamKey. If two states share a key,
     * associate keeps the later one.
     */
    override fun updateTrackStates(trackStates: Array<TrackState>) {
        val newTrackStateMap = trackStates
            .asSequence()
            .filterNotNull()
            .filterNot { it.onTrackStateChanged() }
            .associate { trackState ->
                val trackKey = trackState.identifier as? StreamKey
                // Evaluated even for entries whose key is null; those pairs are removed by
                // filterKeys afterwards.
                val newState = trackState.state.toOfflineState()

                trackKey to newState
            }.filterKeys { it != null }
            .mapKeys { it.key as StreamKey }

        newTrackStateMap.forEach { (trackKey, state) ->
            store.setState(trackKey, state)
        }
    }

    /**
     * Stream keys of all option entries whose action is Download; entries with a null action are
     * left out.
     */
    private fun getDownloadKeys(offlineContentOptions: OfflineContentOptions): List<StreamKey> =
        offlineContentOptions.toOfflineOptionEntryList()
            .getStreamKeys(OfflineOptionEntryAction.Download)

    private fun getDeleteKeys(offlineContentOptions: OfflineContentOptions): List<StreamKey> =
        offlineContentOptions.toOfflineOptionEntryList()
            .getStreamKeys(OfflineOptionEntryAction.Delete)

    /**
     * Returns whether any progress notification is warranted. With no stream keys in the request
     * it always returns true. Otherwise it returns true only if any key was in a state other than
     * NotDownloaded before the reset. For example, keys A (downloaded) and B (NotDownloaded) give
     * true, and both end as NotDownloaded.
     */
    private fun resetTrackStates(download: androidx.media3.exoplayer.offline.d_2): Boolean {
        val streamKeys = download.a.k
        if (streamKeys.isEmpty()) {
            // The download did not override the keys, so we reset the state of all keys, IOW
            // we remove the state of all keys from the store, this will reset the state to NOT_DOWNLOADED
            store.clear()
            // Besides the per-key store, the handler-wide state is reset here, but only in the
            // no-keys case.
            state = OfflineOptionEntryState.NotDownloaded
            return true
        }
        val wasAnyDownloaded = streamKeys.map {
            store.getState(it)
        }.any {
            it != OfflineOptionEntryState.NotDownloaded
        }

        // The download overrode the keys, so we reset the state of those keys
        streamKeys.forEach {
            store.setState(it, OfflineOptionEntryState.NotDownloaded)
        }

        return wasAnyDownloaded
    }

    /**
     * Moves each affected key to the state that resolveState derives from its current state and
     * download.b. It returns true if at least one key changed. setState runs for every key,
     * including unchanged ones.
     */
    private fun updateStreamStates(
        download: androidx.media3.exoplayer.offline.d_2,
    ): Boolean {
        val request = download.a
        var changes = false
        // A request without stream keys covers all option entries, so their keys are used instead.
        // This reads options, which throws if the handler is not prepared.
        val keys = request.k.ifEmpty {
            options.toOfflineOptionEntryList().map { (it as InternalOfflineOptionEntry).streamKey }
        }
        keys.forEach { streamKey ->
            val current = store.getState(streamKey)
            val newState = resolveState(current, download.b)
            changes = changes || current != newState
            store.setState(streamKey, newState)
        }
        return changes
    }

    /**
     * Mirrors onDownloadChanged for removals. Stream requests reset their keys in the store, while
     * WebVtt requests report isStateChangedByMedia. Any other type returns right after the
     * superclass call.
     */
    override fun onDownloadRemoved(download: androidx.media3.exoplayer.offline.d_2) {
        getLogger().d("Download ${download.a.h} removed")
        super.onDownloadRemoved(download)
        val notifyProgress = download.a.j.let {
            when (it) {
                SubtitleTypes.Dash.value, SubtitleTypes.Hls.value, SubtitleTypes.SmoothStreaming.value -> resetTrackStates(
                    download,
                )
                SubtitleTypes.SubtitleFormat.WebVtt.value -> {
                    isStateChangedByMedia
                }
                else -> return
            }
        }
        // After a relevant change, notifyProgressStart runs while trackStateTracker is still in
        // progress, and notifyProgressComplete runs otherwise.
        if (notifyProgress) {
            if (trackStateTracker.isInProgress) {
                notifyProgressStart()
            } else {
                notifyProgressComplete()
            }
        }
    }

    override fun onPrepare() {
        // no-op
    }

    /**
     * The superclass is released before the store is cleared.
     */
    override fun release() {
        super.release()
        store.clear()
    }

    /**
     * Rebuilt on every read from the first period's track groups, so entry states always reflect
     * the current store.
     */
    override val options: InternalOfflineContentOptions
        get() {
            if (!isReady) {
                throw IllegalStateException("DownloadHandler not prepared")
            }

            val thumbnailEntry = thumbnailEntry
            val downloadHelper = downloadProgressTracker
            downloadHelper.c()
            val trackGroupArray = downloadHelper.j[0]
            // When the first period's array is the shared o1_2.k instance, the whole content is
            // one option entry whose state is stored under StreamKey(0, 0, 0).
            return if (trackGroupArray === o1_2.k) {
                createOptionEntryGroup(store.getState(StreamKey(0, 0, 0)), thumbnailEntry)
            } else {
                // Only period 0 is passed, so tracks of later periods never appear in the options.
                val (videoList, audioList, subtitleList) = buildTrackLists(
                    trackGroupArray,
                    0,
                )

                OfflineOptionEntryGroupImpl(
                    videoList,
                    audioList,
                    subtitleList,
                    thumbnailEntry,
                )
            }
        }
}
