package com.bitmovin.player.core.providers2

/**
 * Dispatches cues to a listener once playback passes their start time, either through time updates
 * or through forward seeks from a known position.
 */
internal class CueDispatcher<T> : CueQueue<T> {

    private var disabled = false
    /**
     * -1 means no known position. A seek then only records its target.
     */
    private var lastTime: Long = -1L
    private val cues: MutableList<Competition<T>> = mutableListOf()
    private var listener: ((T, Long) -> Unit)? = null

    /**
     * Sets the listener to be notified when a cue can be dispatched and also includes the element's start time
     * @param listener A function that accepts the value [T] and the start time of the cue.
     */
    override fun setListener(listener: ((T, Long) -> Unit)?) {
        this.listener = listener
    }

    fun getListener(): ((T, Long) -> Unit)? = listener

    /**
     * Every mutator holds the instance lock, so additions, seeks and time updates never
     * interleave.
     */
    @Synchronized
    override fun addCue(data: T, start: Long, duration: Long) {
        cues.addCompetition(Competition(data, start, duration))
    }

    @Synchronized
    override fun seekTo(to: Long) {
        // Backward seeks, an unknown position or the disabled state only record the new position
        // and fire no cues.
        if (disabled || lastTime == -1L || lastTime > to) {
            lastTime = to
            return
        }

        // With no cues, the stored position is left unchanged.
        if (cues.isEmpty()) {
            return
        }

        // A forward seek fires every cue that starts between the previous position and the target.
        cues.competitionsBetween(lastTime, to).toList().forEach { competition ->
            listener?.invoke(competition.value, competition.start)
        }
        lastTime = to
    }

    @Synchronized
    override fun onTimeUpdate(time: Long) {
        if (disabled) {
            // The position keeps moving while disabled, so cues passed in that period do not fire
            // after enable.
            lastTime = time
            return
        }

        // A cue fires once, at the first update where it has started but had not at the previous
        // time.
        val startingCues = cues.filter {
            it.isStartedBy(time) && !it.isStartedBy(lastTime)
        }

        startingCues.toList().forEach { competition ->
            listener?.invoke(competition.value, competition.start)
        }
        lastTime = time
    }

    @Synchronized
    override fun resetLastTime() {
        lastTime = -1L
    }

    @Synchronized
    override fun clear() {
        cues.clear()
    }

    @Synchronized
    override fun disable() {
        disabled = true
    }

    @Synchronized
    override fun enable() {
        disabled = false
    }

}
