/*
 * Reposts itself on the machine's handler after each tick, so it keeps running until it is removed
 * from the handler or, in mode 0, the player is found not playing.
 */
package analytics.state

import analytics.util.TimeConversions

// Mode 0 keeps polling while the player plays and otherwise moves the state machine on;
// other modes repeat with a growing delay.
class PollingTask(val machine: DeepLinkMapper, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val holder = machine.playerHolder
                if (holder.player.isPlaying) {
                    machine.tick()
                    machine.handler.postDelayed(this, machine.pollIntervalMs)
                } else {
                    val player = holder.player
                    val currentTime = TimeConversions.toMillis(player.currentTime)
                    // Both branches transition at the player's current time in milliseconds and
                    // post nothing further, which ends the polling loop.
                    if (machine.useFallbackState) {
                        machine.transitionState(PlayerStates.FALLBACK, currentTime)
                    } else {
                        machine.transitionState(PlayerStates.STOPPED, currentTime)
                    }
                }
            }
            else -> {
                machine.tick()
                // The index is capped at 4, so BACKOFF_DELAYS needs at least five entries; for
                // example, from index 3 the next run uses entry 4 and then stays there.
                machine.backoffIndex = minOf(machine.backoffIndex + 1, 4)
                val delayTimeMillis: Long = DeepLinkMapper.BACKOFF_DELAYS[machine.backoffIndex].toLong()
                machine.handler.postDelayed(this, delayTimeMillis)
            }
        }
    }
}
