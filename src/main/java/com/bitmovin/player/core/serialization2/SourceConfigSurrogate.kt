/*
 * Builds a serializable view of a source configuration. The constructor inputs are transient and
 * only feed the init block, which copies the URL into the one format field that matches the type
 * and fills the options container. Only the four URL fields and the options are written out.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceConfigSurrogateBase")
private sealed class SourceConfigSurrogate(
    @Transient private val url: String? = null,
    @Transient private val type: SourceType? = null,
    @Transient private val posterString: String? = null,
    @Transient private val isPersistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
) {
    var dash: String? = null
        private set

    var hls: String? = null
        private set

    var smooth: String? = null
        private set

    var progressive: String? = null
        private set

    /**
     * Each instance starts with a fresh container that the init block then fills in part.
     */
    internal var options = SourceOptionsContainer()
        private set

    /**
     * A null source type, or one not listed here, leaves all four URL fields null.
     */
    init {
        // Only the field matching the source type receives the URL.
        when (type) {
            SourceType.Progressive -> progressive = url
            SourceType.Smooth -> smooth = url
            SourceType.Hls -> hls = url
            SourceType.Dash -> dash = url
            else -> Unit
        }

        // The persistent-poster flag is recorded only when a poster string exists; otherwise the
        // container keeps its default.
        if (posterString != null) options.persistentPoster = isPersistentPoster

        // The start offset and its timeline reference are copied together, and only when options
        // are given.
        if (sourceOptions != null) {
            options.startOffset = sourceOptions.startOffset
            options.startOffsetTimelineReference = sourceOptions.startOffsetTimelineReference
        }
    }
}
