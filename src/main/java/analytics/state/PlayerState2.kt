package analytics.state

open class PlayerState(val name: String) {

    var payload: Any? = null

    /**
     * Hook for a transition to [destinationPlayerState]; does nothing by default.
     *
     * @param machine                The state machine.
     * @param elapsedTime            The elapsed time of this state.
     * @param destinationPlayerState The state that the state machine is transitioning to.
     */
    open fun onTransition(machine: DeepLinkMapper, elapsedTime: Long, destinationPlayerState: PlayerState) {
    }

    /**
     * The base version ignores the machine and only stores the payload.
     */
    open fun setPayload(machine: DeepLinkMapper, payload: Any?) {
        this.payload = payload
    }

    /**
     * Final, so every state prints as its name alone.
     */
    final override fun toString(): String = name
}
