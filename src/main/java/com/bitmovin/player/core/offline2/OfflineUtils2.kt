/*
 * Helpers for the offline downloaders: they build content-scoped download ids, map Media3 download
 * states to option entry states, and build the option group holding one video entry and an
 * optional thumbnail entry.
 */
package com.bitmovin.player.core.offline2

import android.os.Handler
import android.os.HandlerThread
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.offline.getContentPath
import com.bitmovin.player.core.options.OfflineOptionEntryGroup
import com.bitmovin.player.core.options.OfflineOptionEntryGroupImpl
import com.bitmovin.player.core.options.OfflineOptionEntryImpl
import com.bitmovin.player.core.options.ThumbnailOfflineOptionEntry
import com.bitmovin.player.offline.OfflineContent
import java.util.UUID

/**
 * E.g. StreamKey(1, 2, 3) gives "1:2:3".
 */
private fun StreamKey.formatStreamKey() = "$periodIndex:$groupIndex:$streamIndex"

/**
 * The content path goes in front of the key, so ids carry their content's path.
 */
internal fun String.prefixKey(offlineContent: OfflineContent) = getContentPath(offlineContent) + this

internal fun StreamKey.getStreamKeyId() = formatStreamKey()

/**
 * Queued and restarting both map to Suspended; stopped and any unknown state map to NotDownloaded.
 */
internal fun Int.toOfflineState() = when (this) {
    Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
    Download.STATE_DOWNLOADING -> OfflineOptionEntryState.Downloading
    Download.STATE_QUEUED, Download.STATE_RESTARTING -> OfflineOptionEntryState.Suspended
    Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
    Download.STATE_FAILED -> OfflineOptionEntryState.Failed
    else -> OfflineOptionEntryState.NotDownloaded
}

internal fun OfflineOptionEntryState.resolveState(newTaskState: Int): OfflineOptionEntryState {
    // A failed entry stays failed when its task is only queued again
    val newState = when (this) {
        // E.g. Failed with STATE_QUEUED stays Failed, while Failed with STATE_DOWNLOADING becomes
        // Downloading.
        OfflineOptionEntryState.Failed -> if (newTaskState != Download.STATE_QUEUED) newTaskState.toOfflineState() else this
        else -> newTaskState.toOfflineState()
    }

    return newState
}

/**
 * Throws if videoOptions is empty; callers need at least one video option.
 */
internal fun OfflineContentOptions.getVideoAction() = videoOptions[0].action

/**
 * Each call makes one video entry with a new random id, so ids from separate calls differ; size
 * and frame rate are -1, the key is 0:0:0, and audio and subtitle lists are empty.
 */
internal fun createOptionEntryGroup(
    state: OfflineOptionEntryState,
    thumbnailOption: ThumbnailOfflineOptionEntry?,
): OfflineOptionEntryGroup = OfflineOptionEntryGroupImpl(
    videoOptions = listOf(
        OfflineOptionEntryImpl(
            id = UUID.randomUUID().toString(),
            groupId = -1,
            label = null,
            url = null,
            mimeType = null,
            height = -1,
            width = -1,
            frameRate = -1.0f,
            mediaOptionKey = StreamKey(0, 0, 0),
            state = state,
        ),
    ),
    audioOptions = emptyList(),
    subtitleOptions = emptyList(),
    thumbnailOption = thumbnailOption,
)

/**
 * The thread must already be started, since its looper is read here.
 */
internal fun createHandler(ioThread: HandlerThread) = Handler(ioThread.looper)
