package onboarding

import paging.Action

/**
 * Actions of the notifications screen, handled by the push view model.
 */
interface PushAction : Action

typealias PersonalizedItem = PushAction

/**
 * The answer of the system's notification permission prompt.
 */
enum class PushPermission : PushAction {
    Denied,
    Allowed,
}

/**
 * The notification topics switch: on saves the news, marketing and team topics.
 */
data class PushTopicsChanged(val enabled: Boolean) : PushAction

/**
 * The notifications question was skipped: only reported.
 */
object PushSkipAction : PushAction {
    override fun toString(): String = "PushSkipped"
}
