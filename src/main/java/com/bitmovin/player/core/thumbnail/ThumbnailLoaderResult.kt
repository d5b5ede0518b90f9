/*
 * Outcome of loading thumbnail data: the raw bytes on success, or a source warning on failure.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.event.SourceEvent

internal sealed class ThumbnailLoaderResult {

    data class Success(val data: ByteArray) : ThumbnailLoaderResult() {
        /**
         * Generated data-class equality compares arrays by reference, so contents are compared
         * here, matching the content-based hash below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (!data.contentEquals(other.data)) return false

            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    data class Failure(val warning: SourceEvent.Warning): ThumbnailLoaderResult()
}
