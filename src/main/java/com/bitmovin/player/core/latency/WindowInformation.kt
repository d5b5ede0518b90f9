/*
 * Holds the timing of a playback window as Long values: window start, session start, local session
 * start and duration, with live and VOD subclasses. Helpers convert a position in the window into
 * a position or timestamp for a given source type. HLS sources use values relative to the session
 * start, while other types use absolute ones. withSessionStartTime and the copy overloads rebuild
 * instances while keeping the concrete subclass.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.util.toSeconds

internal sealed class WindowInformation(
    val windowStartTime: Long,
    val sessionStartTime: Long,
    val localSessionStartTime: Long,
    val areStartTimesSynthesized: Boolean,
    val duration: Long,
    val elapsedRealTimeEpochOffset: Long?,
) {
    // elapsedRealTimeEpochOffset is not taken into account for equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // At this level any subclass passes the type check; the live subclass narrows it in its
        // own override.
        if (other !is WindowInformation) return false
        if (windowStartTime != other.windowStartTime) return false
        if (sessionStartTime != other.sessionStartTime) return false
        if (localSessionStartTime != other.localSessionStartTime) return false
        if (areStartTimesSynthesized != other.areStartTimesSynthesized) return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        var result = windowStartTime.hashCode()
        result = 31 * result + sessionStartTime.hashCode()
        result = 31 * result + localSessionStartTime.hashCode()
        result = 31 * result + areStartTimesSynthesized.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
    }
}

/**
 * Window start as an offset from the session start. For example, window start 60000 and session
 * start 50000 give 10000.
 */
internal val WindowInformation.relativeWindowStartTime: Long
    get() = windowStartTime - sessionStartTime

internal fun WindowInformation.isLive(): Boolean = this is LiveWindowInformation

internal fun WindowInformation.isVod(): Boolean = this is VodWindowInformation

internal fun WindowInformation.toAbsolutePosition(positionInWindow: Long): Long =
    windowStartTime + positionInWindow

/**
 * With window start 60000, session start 50000 and position 2000, this gives 12000, whereas
 * toAbsolutePosition gives 62000.
 */
internal fun WindowInformation.toRelativePosition(positionInWindow: Long): Long =
    relativeWindowStartTime + positionInWindow

internal fun WindowInformation.toPositionInSession(positionInWindow: Long): Long =
    toRelativePosition(positionInWindow)

/**
 * Adds the session start, converted by toSeconds, to a timestamp measured from that start, so
 * relativeTimestamp must already be in the unit toSeconds produces.
 */
private fun WindowInformation.toAbsoluteTimestamp(relativeTimestamp: Double): Double =
    sessionStartTime.toSeconds() + relativeTimestamp

// HLS positions are relative to the session start, other source types use absolute positions
internal fun WindowInformation.toPositionForSource(positionInWindow: Long, sourceType: SourceType): Long =
    if (sourceType == SourceType.Hls) toRelativePosition(positionInWindow) else toAbsolutePosition(positionInWindow)

/**
 * Mirrors toPositionForSource: non-HLS sources get the absolute timestamp, while HLS returns the
 * relative timestamp unchanged.
 */
internal fun WindowInformation.toSourceTimestamp(relativeTimestamp: Double, sourceType: SourceType): Double =
    if (sourceType != SourceType.Hls) toAbsoluteTimestamp(relativeTimestamp) else relativeTimestamp

// Synthesized window start times are shifted along with the new session start time
internal fun WindowInformation.withSessionStartTime(
    sessionStartTime: Long,
    localSessionStartTime: Long,
): WindowInformation = copy(
    windowStartTime = if (areStartTimesSynthesized) {
        // Example: window start 60000 with old local session start 1000, given new session start
        // 5000, becomes 60000 + 5000 - 1000 = 64000. Non-synthesized start times keep their value.
        windowStartTime + sessionStartTime - this.localSessionStartTime
    } else {
        windowStartTime
    },
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
)

/**
 * Dispatches to the subclass copy so the result keeps its concrete type, and the live-only
 * positions are carried over unchanged. Because the class is sealed, the when covers every
 * subclass without an else branch.
 */
internal fun WindowInformation.copy(
    windowStartTime: Long = this.windowStartTime,
    sessionStartTime: Long = this.sessionStartTime,
    localSessionStartTime: Long = this.localSessionStartTime,
    startTimesAreSynthesized: Boolean = this.areStartTimesSynthesized,
    duration: Long = this.duration,
    elapsedRealTimeEpochOffset: Long? = this.elapsedRealTimeEpochOffset,
): WindowInformation = when (this) {
    is LiveWindowInformation -> this.copy(
        windowStartTime,
        sessionStartTime,
        localSessionStartTime,
        startTimesAreSynthesized,
        duration,
        elapsedRealTimeEpochOffset,
        suggestedLiveEdgeInWindow,
        startPositionInWindow,
    )
    is VodWindowInformation -> this.copy(
        windowStartTime,
        sessionStartTime,
        localSessionStartTime,
        startTimesAreSynthesized,
        duration,
        elapsedRealTimeEpochOffset,
    )
}

/**
 * Passes arguments by position, so their order must match the LiveWindowInformation constructor
 * exactly, including startTimesAreSynthesized before duration.
 */
internal fun LiveWindowInformation.copy(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
    suggestedLiveEdgeInWindow: Long,
    startPositionInWindow: Long,
): LiveWindowInformation = LiveWindowInformation(
    windowStartTime,
    sessionStartTime,
    localSessionStartTime,
    startTimesAreSynthesized,
    duration,
    elapsedRealTimeEpochOffset,
    suggestedLiveEdgeInWindow,
    startPositionInWindow,
)

/**
 * Uses the same positional rebuild for VOD windows, which carry no live-only positions.
 */
internal fun VodWindowInformation.copy(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
): VodWindowInformation = VodWindowInformation(
    windowStartTime,
    sessionStartTime,
    localSessionStartTime,
    startTimesAreSynthesized,
    duration,
    elapsedRealTimeEpochOffset,
)
