/*
 * Maps an n0 to player-level or source-level metadata events. The kind is chosen by one shared
 * helper, so both events always carry the same parsed metadata and type label.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.mediaext.Id3MetadataParser
import i4.n0

/**
 * Only the runtime type of the element at index 0 of h decides the result. Any other type yields
 * null, so the callers emit no event.
 */
private fun extractMetadataPair(metadata: n0, startTime: Double): Pair<Metadata, String>? {
    return when (metadata.h[0]) {
        is n5.j_2 -> Pair(
            Id3MetadataParser.parseId3Metadata(metadata, startTime),
            "ID3",
        )
        is k5.a -> Pair(
            Id3MetadataParser.parseEmsgMetadata(metadata, startTime),
            "EMSG",
        )
        else -> null
    }
}

/**
 * Returns null when the kind is not recognised.
 */
internal fun n0.toMetadataEvent(startTime: Double): PlayerEvent.Metadata? {
    return extractMetadataPair(this, startTime)
        ?.let { PlayerEvent.Metadata(metadata = it.first, type = it.second) }
}

internal fun n0.toMetadataParsedEvent(startTime: Double): SourceEvent.MetadataParsed? {
    return extractMetadataPair(this, startTime)
        ?.let { SourceEvent.MetadataParsed(metadata = it.first, type = it.second) }
}
