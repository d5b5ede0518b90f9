package com.bitmovin.player.core.factory

import android.util.Pair

// Identifies a period either by a playlist (pair) uid or by a plain source uid.
internal sealed class PeriodUid {
    data class SourceUid(private val uid: Any) : PeriodUid() {
        override fun toString(): String = "Source(uid=$uid)"
    }

    data class PlaylistUid(val uid: Any) : PeriodUid() {
        override fun toString(): String = "Playlist(uid=$uid)"
    }

    companion object {
        /**
         * android.util.Pair uids become PlaylistUid, and every other uid becomes SourceUid.
         * Equality compares the wrapped uid.
         */
        fun fromUid(uid: Any): PeriodUid {
            return when (uid) {
                is Pair<*, *> -> PlaylistUid(uid)
                else -> SourceUid(uid)
            }
        }
    }
}
