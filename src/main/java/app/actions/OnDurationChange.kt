/*
 * A control event carrying the newly chosen hide-scores duration.
 */
package app.actions

data class OnDurationChange(val duration: HideScoresDuration) : ControlEvent()
