/*
 * Folds the buffer positions of a group of loaders into one value, skipping loaders that report a
 * sentinel. The start value acts as a marker: if the fold ends on it, no loader contributed and
 * the sentinel is returned, so a loader reporting exactly the start value counts as absent. For
 * example, with start Long.MIN_VALUE and start positions C.TIME_UNSET, 5_000 and 2_000, the max is
 * 5_000. Buffered positions of Long.MIN_VALUE, which Media3 uses for end of source, are skipped,
 * and if every loader reports that, Long.MIN_VALUE comes back.
 */
package com.bitmovin.player.core.factory

import androidx.media3.common.C
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream

// Yields C.TIME_UNSET when no loader reports a buffer start position.
internal fun List<SequenceableLoader>.maxBufferStartPositionUs(startValue: Long) =
    fold(startValue) { max, bufferStartPositionUs ->
        if (bufferStartPositionUs.bufferStartPositionUs == C.TIME_UNSET) max
        else maxOf(max, bufferStartPositionUs.bufferStartPositionUs)
    }.takeIf { result -> result != startValue } ?: C.TIME_UNSET

// Yields Long.MIN_VALUE when no loader reports a buffered position.
internal fun List<SequenceableLoader>.minBufferedPositionUs(startValue: Long) =
    fold(startValue) { min, bufferStartPositionUs ->
        if (bufferStartPositionUs.bufferedPositionUs == Long.MIN_VALUE) min
        else minOf(min, bufferStartPositionUs.bufferedPositionUs)
    }.takeIf { result -> result != startValue } ?: Long.MIN_VALUE

/**
 * Only ChunkSampleStream and HlsSampleStreamWrapper report a primary track type; any other loader
 * is grouped under C.TRACK_TYPE_UNKNOWN.
 */
internal val SequenceableLoader.sequenceableTrackType: Int
    get() = when(this) {
        is ChunkSampleStream<*> -> this.primaryTrackType
        is HlsSampleStreamWrapper -> this.primaryTrackType
        else -> C.TRACK_TYPE_UNKNOWN
    }
