package app.ui2

import androidx.compose.runtime.MutableState

/**
 * Handles a tap on the toggle: flips [toggleState] and passes the new value to [onToggle],
 * or calls [onToggleIgnored] when [isLiveMode] is set.
 */
suspend fun ToggleStateSync(
    toggleState: MutableState<Boolean>,
    isLiveMode: Boolean,
    onToggle: (Boolean) -> Unit,
    onToggleIgnored: (Boolean) -> Unit
) {
    // The first branch turns the toggle on, so it runs when the current state maps to value 0.
    val state = if (toggleState.value) ToggleState.ON else ToggleState.OFF
    if (state.value == 0) {
        if (!isLiveMode) {
            toggleState.value = true
            onToggle(true)
        } else {
            // In live mode both branches report true and leave [toggleState] unchanged.
            onToggleIgnored(true)
        }
    } else {
        if (!isLiveMode) {
            toggleState.value = false
            onToggle(false)
        } else {
            onToggleIgnored(true)
        }
    }
}
