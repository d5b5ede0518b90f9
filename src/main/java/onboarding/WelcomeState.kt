/*
 * Welcome screen state holding a loading flag, an optional StatsError and an untyped data value.
 */
package onboarding

import data.result.StatsError
import paging.ScreenState

data class WelcomeState(
    val isLoading: Boolean,
    val error: StatsError?,
    val data: Any?
) : ScreenState {
    override fun toString(): String = "WelcomeState(isLoading=$isLoading, error=$error, data=$data)"
}
