/*
 * Fans each MatchMapper call out to every wrapped schedule in list order, so a group of schedules
 * can be updated, seeked, enabled, disabled and rewired as one.
 */
package com.bitmovin.player.core.providers2

/**
 * Aggregates MatchMapper items.
 */
internal class CompositeSchedule<T>(private val schedules: List<MatchMapper<T>>) : MatchMapper<T> {

    private var listener: ((T, Long) -> Unit)? = null

    override fun onTimeUpdate(time: Long) {
        schedules.forEach { it.onTimeUpdate(time) }
    }

    override fun setListener(value: ((T, Long) -> Unit)?) {
        listener = value
        // Each child gets the same listener instance, so events from all schedules reach one
        // callback.
        schedules.forEach { it.setListener(value) }
    }

    override fun resetLastTime() {
        schedules.forEach { it.resetLastTime() }
    }

    override fun seekTo(time: Long) {
        schedules.forEach { it.seekTo(time) }
    }

    override fun disable() {
        schedules.forEach { it.disable() }
    }

    override fun enable() {
        schedules.forEach { it.enable() }
    }
}
