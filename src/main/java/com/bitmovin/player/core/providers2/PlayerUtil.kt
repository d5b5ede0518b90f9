/*
 * Gathers helpers used across the player for unit conversion, subtitle MIME type detection from a
 * URL, cast connection checks, offline stream keys and timestamp formatting. Each function works
 * only on its arguments and no state is shared between them.
 */
package com.bitmovin.player.core.providers2

import android.util.Pair
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.offline.DownloaderFactory
import com.bitmovin.player.core.offline.TrackStateFileHelper
import com.bitmovin.player.core.trackstate.TrackStateStore
import com.google.android.gms.cast.framework.CastSession
import java.util.regex.Pattern

internal object PlayerUtil {
    fun millisToSeconds(millis: Long): Double = millis / 1e3
    @JvmStatic
    fun microsToSeconds(us: Long): Double = us / 1e6
    @JvmStatic
    fun secondsToMillis(secs: Double): Long = (secs * 1e3).toLong()

    fun getMimeTypeFromUrl(url: String?): String? {
        url ?: return null

        // The extension must be followed by the end of the URL or a query, so "subs.VTT?x=1"
        // matches and "a.vtt/b" does not.
        val vttPattern = Pattern.compile("\\.vtt($|\\?.*$)", Pattern.CASE_INSENSITIVE)
        val ssaPattern = Pattern.compile("\\.ssa($|\\?.*$)", Pattern.CASE_INSENSITIVE)
        val ttmlPattern = Pattern.compile("\\.(ttml|xml)($|\\?.*$)", Pattern.CASE_INSENSITIVE)

        // Checked in order vtt, ssa, then ttml/xml, and the first match wins.
        return if (vttPattern.matcher(url).find()) {
            "text/vtt"
        } else if (ssaPattern.matcher(url).find()) {
            "text/x-ssa"
        } else if (ttmlPattern.matcher(url).find()) {
            "application/ttml+xml"
        } else {
            null
        }
    }

    @JvmStatic
    fun isCastSessionConnected(castSession: CastSession?): Boolean {
        return castSession?.isConnected == true
    }

    @JvmStatic
    fun areObjectsEqual(obj1: Any?, obj2: Any?): Boolean {
        return obj1 == obj2
    }

    fun getOfflineStreamKeys(sourceConfig: SourceConfig?): List<StreamKey>? {
        // Null unless the config is an offline config restricted to offline playback; only
        // track-state keys that are StreamKey are kept.
        if (sourceConfig !is OfflineSourceConfig || !sourceConfig.isRestrictToOffline) return null

        val trackStateStore = TrackStateStore(TrackStateFileHelper.getTrackStateFile(sourceConfig))
        return trackStateStore.getTrackStates(*DownloaderFactory.factories)!!
            .filter { it.key is StreamKey }
            .map { it.key as StreamKey }
    }

    /**
     * Expects a non-empty string and removes at most one character from each end: "\"a\"" with '"'
     * gives "a", and a lone "\"" gives "".
     */
    @JvmStatic
    fun trimCharacter(string: String, character: Char): String {
        var start = 0
        if (string[0] == character) {
            ++start
        }

        return if (string.length > start && string[string.length - 1] == character) {
            string.substring(start, string.length - 1)
        } else {
            string.substring(start)
        }
    }

    @JvmStatic
    fun <T, E> toPairList(map: Map<T, E>): List<Pair<T, E>> {
        return map.map { Pair.create(it.key, it.value) }
    }

    @JvmStatic
    fun formatTimestamp(valueMillis: Long): String {
        val timeStampBuilder = StringBuilder()

        // For 3723400 ms this gives 3723 s and 400 ms, then 62 min, 3 s and 1 h, which leaves 2
        // min.
        var seconds = valueMillis / 1000
        var milliseconds = valueMillis - seconds * 1000
        var minutes = seconds / 60
        seconds -= minutes * 60
        val hours = minutes / 60

        if (hours > 0) {
            minutes -= hours * 60
            timeStampBuilder.append(hours).append(":")
        }

        timeStampBuilder.append(String.format("%02d:%02d.%03d", minutes, seconds, milliseconds))

        // Strips trailing zeros, so "1:02:03.400" becomes "1:02:03.4"; if the '.' is reached, one
        // zero is put back, so "00:05.000" becomes "00:05.0".
        for (i in timeStampBuilder.length - 1 downTo 1) {
            if (timeStampBuilder[i] == '0') {
                timeStampBuilder.deleteCharAt(i)
            } else if (timeStampBuilder[i] == '.') {
                timeStampBuilder.append(0)
                break
            } else {
                break
            }
        }

        return timeStampBuilder.toString()
    }
}
