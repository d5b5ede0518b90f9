/*
 * Extends window information with two live-only values, the suggested live edge and the start
 * position, both measured within the window. It also includes them in equality, hashing and text
 * output.
 */
package com.bitmovin.player.core.latency

internal class LiveWindowInformation(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
    val suggestedLiveEdgeInWindow: Long,
    val startPositionInWindow: Long,
) : WindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    areStartTimesSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
) {
    /**
     * First defers to the base comparison, which also ignores elapsedRealTimeEpochOffset, then
     * requires both live positions to match. As a result, two live windows that differ only in
     * that offset compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveWindowInformation) return false
        if (!super.equals(other)) return false
        if (suggestedLiveEdgeInWindow != other.suggestedLiveEdgeInWindow) return false
        return startPositionInWindow == other.startPositionInWindow
    }

    /**
     * Folds the two live positions into the base hash in the same order they are compared, so the
     * hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + suggestedLiveEdgeInWindow.hashCode()
        result = 31 * result + startPositionInWindow.hashCode()
        return result
    }

    override fun toString(): String {
        return "LiveWindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, suggestedLiveEdgeInWindow=$suggestedLiveEdgeInWindow, " +
            "startPositionInWindow=$startPositionInWindow, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
    }
}
