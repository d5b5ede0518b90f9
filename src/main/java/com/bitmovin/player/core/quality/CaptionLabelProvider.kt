/*
 * Labels caption formats and caches each label by the format's h, so later calls with the same h
 * return the same text.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.source.SourceType

import i4.t_2

internal class CaptionLabelProvider : VideoFormatDescriber {
    private val formatLabels = mutableMapOf<String, String>()
    private var nextCaptionIndex = 1

    override fun describeVideoFormat(sourceType: SourceType, format: t_2): String {
        val key = format.h.orEmpty()
        return formatLabels.getOrPut(key) { resolveLabel(format, sourceType) }
    }

    private fun resolveLabel(format: t_2, sourceType: SourceType): String {
        // For HLS the format label is skipped and the language is used instead
        val label = when (sourceType) {
            SourceType.Hls -> null
            else -> format.i
        } ?: format.j
        return label ?: createDefaultLabel()
    }

    /**
     * Numbering starts at 1 and moves on only when a fallback is made: first "Captions (CC1)",
     * then CC2.
     */
    private fun createDefaultLabel(): String = "Captions (CC%d)".format(nextCaptionIndex++)
}
