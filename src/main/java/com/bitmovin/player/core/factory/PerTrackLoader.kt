/*
 * Composite loader that groups its child loaders by track type, so audio and video buffer
 * positions can be read separately. Grouping happens once, at construction. The per-type getters
 * fold only that group's positions and fall back to the whole composite's value when the type has
 * no loaders. A flag set by CompositeLoaderFactory can suppress buffer reevaluation.
 */
package com.bitmovin.player.core.factory

import android.util.SparseArray
import androidx.media3.common.C
import androidx.media3.exoplayer.source.CompositeSequenceableLoader
import androidx.media3.exoplayer.source.SequenceableLoader

internal class PerTrackLoader(
    loaders: Array<out SequenceableLoader>,
) : CompositeSequenceableLoader(loaders) {

    /**
     * Keyed by C.TRACK_TYPE_* values, with each list in the same order as the composite's loaders;
     * it is filled only in init.
     */
    private val loadersByTrackType = SparseArray<MutableList<SequenceableLoader>>()
    /**
     * Defaults to true, so reevaluation runs unless setRebufferingAllowed(false) is called.
     */
    private var rebufferingAllowed = true

    init {
        groupLoadersByTrackType()
    }

    fun setRebufferingAllowed(allowed: Boolean) {
        rebufferingAllowed = allowed
    }

    val audioBufferedPositionUs: Long
        get() = bufferedPositionUsForTrackType(C.TRACK_TYPE_AUDIO)

    val videoBufferedPositionUs: Long
        get() = bufferedPositionUsForTrackType(C.TRACK_TYPE_VIDEO)

    val audioBufferStartPositionUs: Long
        get() = bufferStartPositionUsForTrackType(C.TRACK_TYPE_AUDIO)

    val videoBufferStartPositionUs: Long
        get() = bufferStartPositionUsForTrackType(C.TRACK_TYPE_VIDEO)

    /**
     * For example, audio loaders reporting 8_000_000 and Long.MIN_VALUE give 8_000_000. A type
     * with no loaders returns the composite bufferedPositionUs across all loaders.
     */
    fun bufferedPositionUsForTrackType(trackType: Int): Long {
        return loadersByTrackType[trackType]
            ?.minBufferedPositionUs(Long.MAX_VALUE)
            ?: bufferedPositionUs
    }

    /**
     * Takes the latest start across the type's loaders and returns C.TIME_UNSET if none reports
     * one. A type with no loaders falls back to the composite value.
     */
    fun bufferStartPositionUsForTrackType(trackType: Int): Long {
        return loadersByTrackType[trackType]
            ?.maxBufferStartPositionUs(Long.MIN_VALUE)
            ?: bufferStartPositionUs
    }

    private fun groupLoadersByTrackType() {
        loaders.forEach { loader ->
            val trackType = loader.sequenceableTrackType
            (loadersByTrackType[trackType] ?: mutableListOf()).also { loaders ->
                loaders.add(loader)
                // The put is required the first time a type is seen, because the new list is not
                // otherwise stored; for an existing list it just stores the same list again.
                loadersByTrackType.put(trackType, loaders)
            }
        }
    }

    /**
     * When rebuffering is disallowed, super is skipped, so none of the child loaders gets a
     * reevaluateBuffer call for this position.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        if (!rebufferingAllowed) {
            return
        }
        super.reevaluateBuffer(positionUs)
    }
}
