/*
 * Turns effects into navigation calls. The kind fixed at construction decides which effect type
 * each invoke expects: kind 0 takes LatestEffect, kind 1 takes Action, and every other kind takes
 * HeaderAction. Each matching effect becomes one call on either the router or the deep-link
 * navigator, and an effect that matches no branch does nothing.
 */
package app.heroes

import actions.Action
import app.screens.GoToCompetition
import app.screens.GoToTeam
import actions.HeaderAction
import actions.HeaderBack
import actions.HeaderNotificationSettings
import actions.NavigateUp
import actions.OpenNotificationSettings
import navigation.NotificationEvent
import navigation.NotificationIdEvent
import kotlinx.coroutines.CoroutineScope
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import routes.DefaultDestination

class EffectHandler(
    private val sink: NavRouter,
    private val navigator: DeepLinkNavigator,
    private val kind: Int,
) : (CoroutineScope, Any) -> Unit {
    /**
     * Builds a kind-0 handler; its arguments come in the opposite order from the primary
     * constructor.
     */
    constructor(navigator: DeepLinkNavigator, sink: NavRouter) : this(sink, navigator, 0)

    override fun invoke(scope: CoroutineScope, effect: Any) {
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if a kind-0 handler gets anything but a
                // LatestEffect, and the casts in the other branches behave the same way.
                val latestEffect = effect as LatestEffect
                if (latestEffect == OpenNavigator) {
                    navigator.open()
                } else if (latestEffect == NavigateToDestination) {
                    sink.navigateToRoute(DefaultDestination)
                }
            }
            1 -> {
                val action = effect as Action
                if (action == NavigateUp) {
                    sink.navigateUp()
                } else if (action is GoToCompetition) {
                    // Competition and team actions both navigate by the id of the object they
                    // carry, but each wraps that id in a different route type.
                    sink.navigateToRoute(NotificationEvent(action.competition.id))
                } else if (action is GoToTeam) {
                    sink.navigateToRoute(NotificationIdEvent(action.team.id))
                } else if (action == OpenNotificationSettings) {
                    navigator.openNotificationSettings()
                }
            }
            else -> {
                val headerAction = effect as HeaderAction
                if (headerAction == HeaderBack) {
                    sink.navigateUp()
                } else if (headerAction == HeaderNotificationSettings) {
                    navigator.openNotificationSettings()
                }
            }
        }
    }
}
