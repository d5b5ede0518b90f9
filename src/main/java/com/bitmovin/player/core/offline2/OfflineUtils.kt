/*
 * Holds shared helpers for the offline handler: the logger and the supported track types,
 * track-type detection, filtering option entries by action into stream keys, and finding the
 * stream key of a single track. findStreamKeyInGroup does this by narrowing the downloader's
 * selection for one period to that track, building a download request and reading its key back.
 * Its selection changes stay on the downloader after it returns.
 */
package com.bitmovin.player.core.offline2

import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.core.options.InternalOfflineOptionEntry
import com.google.common.collect.ImmutableList
import i4.j1_2
import i4.p0_2
import i4.t_2
import java.util.Arrays

/**
 * A single logger for the package, tagged with OfflineDownloadHandler's class.
 */
private val logger = nm.b_2.d(OfflineDownloadHandler::class.java)

// text, audio, video
private val trackTypes = listOf(3, 1, 2)

fun getLogger() = logger

/**
 * Only used for membership checks in the shown code, so the list order does not matter there.
 */
fun getTrackTypes() = trackTypes

/**
 * Retrieves the stream key for the given [trackGroup] at the given [trackIndex].
 */
fun findStreamKey(
    downloader: androidx.media3.exoplayer.offline.k_2,
    period: Int,
    trackGroup: j1_2,
    trackIndex: Int,
): StreamKey? {
    return findStreamKeyInGroup(
        downloader = downloader,
        period = period,
        trackGroup = trackGroup,
        trackIndex = trackIndex,
    )
}

/**
 * Returns 1 for audio, 2 for video, 3 for text or -1 when detectTrackType cannot decide; other
 * values come from p0_2.i.
 */
fun t_2.trackType(): Int {
    return detectTrackType(this)
}

/**
 * An entry that is not an InternalOfflineOptionEntry makes the cast in collectStreamKeys throw
 * ClassCastException.
 */
fun List<OfflineOptionEntry>.getStreamKeys(action: OfflineOptionEntryAction?): List<StreamKey> {
    return collectStreamKeys(action)
}

/**
 * Selects only the given track in the [downloader] and returns the stream key of the
 * resulting download request that belongs to the given [period].
 */
private fun findStreamKeyInGroup(
    downloader: androidx.media3.exoplayer.offline.k_2,
    period: Int,
    trackGroup: j1_2,
    trackIndex: Int,
): StreamKey? {
    downloader.c()
    val rendererCount = downloader.k[period].a
    // Only the first renderer whose track groups contain trackGroup is used; the function returns
    // inside that iteration.
    for (rendererIndex in 0 until rendererCount) {
        downloader.c()
        // A result of -1 means this renderer's array lacks the group.
        val groupIndex = downloader.k[period].c[rendererIndex].b(trackGroup)
        if (groupIndex != -1) {
            downloader.c()
            // Clear the previous track selections of this period before adding the new one.
            for (index in downloader.d.indices) {
                downloader.l[period][index].clear()
            }

            // Every call starts from these parameters, so earlier settings on the downloader's own
            // parameters are not carried over.
            val parameters = androidx.media3.exoplayer.trackselection.j_2.a1
            val overrides = listOf(
                androidx.media3.exoplayer.trackselection.l_2(
                    groupIndex,
                    0,
                    intArrayOf(trackIndex),
                ),
            )
            try {
                downloader.c()
                val builder = androidx.media3.exoplayer.trackselection.i_2(parameters)
                // Only the renderer containing the track group stays enabled.
                for (index in 0 until downloader.k[period].a) {
                    // Passing true disables a renderer, so every renderer except rendererIndex is
                    // turned off.
                    builder
                        .j(
                            index,
                            index != rendererIndex,
                        )
                }
                if (overrides.isEmpty()) {
                    downloader.b(period, androidx.media3.exoplayer.trackselection.j_2(builder))
                } else {
                    val trackGroupArray = downloader.k[period].c[rendererIndex]
                    for (index in overrides.indices) {
                        builder
                            .k(
                                rendererIndex,
                                trackGroupArray,
                                overrides[index],
                            )
                        // Applies the override that selects only trackIndex within groupIndex for
                        // this period.
                        downloader.b(
                            period,
                            androidx.media3.exoplayer.trackselection.j_2(builder),
                        )
                    }
                }
            } catch (e: ExoPlaybackException) {
                // Wrapping turns the checked selection failure into an unchecked exception for
                // callers such as createTrackKey.
                throw IllegalStateException(e)
            }

            val localConfiguration = downloader.a
            val id = localConfiguration.h.toString()
            val uri = localConfiguration.h
            val mimeType = localConfiguration.i
            // The key set id is copied so the request does not share its array with the
            // configuration.
            val keySetId = localConfiguration.j?.o?.let { Arrays.copyOf(it, it.size) }
            val customCacheKey = localConfiguration.m
            // Without this field the request has no stream keys, and the function then returns
            // null.
            val downloadRequest = if (downloader.b == null) {
                androidx.media3.exoplayer.offline.t_2(
                    id,
                    uri,
                    mimeType,
                    ImmutableList.of(),
                    keySetId,
                    customCacheKey,
                    null,
                )
            } else {
                downloader.c()
                val streamKeys = ArrayList<StreamKey>()
                // Keys are gathered for every period, including periods whose selections were not
                // changed here. The result is then narrowed to the requested period.
                for (periodIndex in downloader.l.indices) {
                    val selections = downloader.l[periodIndex].flatMap { it }
                    streamKeys.addAll(downloader.i.p[periodIndex].getStreamKeys(selections))
                }
                androidx.media3.exoplayer.offline.t_2(
                    id,
                    uri,
                    mimeType,
                    streamKeys,
                    keySetId,
                    customCacheKey,
                    null,
                )
            }
            // Only the first key of the requested period is returned, even if the selection
            // produced several.
            return downloadRequest.k.firstOrNull {
                it.periodIndex == period
            }
        }
    }

    // Reached when no renderer of the period contains trackGroup.
    logger.warn("Unable to retrieve valid stream key for ${trackGroup.k[trackIndex]}.")
    return null
}

/**
 * Detects the track type from the format's MIME type, or assumes video if both `x` and `y`
 * of the format are set. Returns -1 otherwise.
 */
private fun detectTrackType(format: t_2): Int {
    val mimeType = format.s
    // A set mimeType decides the type alone; for example, a format with no mimeType and x = 640, y
    // = 360 gives 2, while x = -1 gives -1.
    return if (mimeType != null) {
        p0_2.i(mimeType)
    } else if (format.x != -1 && format.y != -1) {
        2
    } else {
        -1
    }
}

/**
 * Maps the entries whose action equals the requested one to their stream keys, keeping the
 * entries' order.
 */
private fun List<OfflineOptionEntry>.collectStreamKeys(
    action: OfflineOptionEntryAction?,
): List<StreamKey> {
    // An entry with a null action never matches, even when action is null, so a null request
    // returns an empty list.
    fun List<OfflineOptionEntry>.hasAction(action: OfflineOptionEntryAction?): List<OfflineOptionEntry> =
        filter { it.action != null && it.action == action }

    return hasAction(action)
        .map {
            (it as InternalOfflineOptionEntry).streamKey
        }
}
