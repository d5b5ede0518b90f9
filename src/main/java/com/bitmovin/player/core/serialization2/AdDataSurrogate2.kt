/*
 * Serializable class holding an ad's MIME type and three nullable bitrate figures under a fixed
 * serial name. It implements AdData, so it can be used anywhere AdData is expected. Equality,
 * hashing and toString are written by hand over the same four fields.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.BitmovinAdDataSurrogate")
internal class AdDataSurrogate2(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
) : AdData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdDataSurrogate2) return false

        if (mimeType != other.mimeType) return false
        if (bitrate != other.bitrate) return false
        if (minBitrate != other.minBitrate) return false
        if (maxBitrate != other.maxBitrate) return false

        return true
    }

    /**
     * Combines the four fields with the 31-multiplier scheme and counts null as 0. An instance
     * with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = mimeType?.hashCode() ?: 0
        result = 31 * result + (bitrate?.hashCode() ?: 0)
        result = 31 * result + (minBitrate?.hashCode() ?: 0)
        result = 31 * result + (maxBitrate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BitmovinAdDataSurrogate(mimeType=$mimeType, bitrate=$bitrate, minBitrate=$minBitrate, maxBitrate=$maxBitrate)"
    }
}
