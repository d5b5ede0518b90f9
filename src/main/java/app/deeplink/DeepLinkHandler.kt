/*
 * Turns the activity's launch intent URI into navigation events sent through the router. Matching
 * is by case-insensitive substring on the whole URI text. A notifications link yields one of three
 * notification events, chosen from its first two numeric path segments. A hide_scores link
 * separately yields ScoresHiddenEvent, so one URI can send both.
 */
package app.deeplink

import app.navigation.NavRouter
import com.pl.nrl.more.MoreActivity
import navigation.NoOpEvent
import navigation.NotificationEvent
import navigation.NotificationIdEvent
import navigation.ScoresHiddenEvent

class DeepLinkHandler(
    private val activity: MoreActivity,
    private val events: NavRouter
) {

    /**
     * Handles the deep link or intent if either matches a specific filter.
     * If it does, then we react to it.
     */
    fun handle() {

        activity.intent.data?.toString().also { inputTemp ->
            inputTemp?.also {
                val isNotificationsLink = it.contains(
                    "notifications",
                    ignoreCase = true
                )

                val segments = activity.intent.data?.pathSegments
                val first = segments?.getOrNull(0)?.toLongOrNull()
                val second = segments?.getOrNull(1)?.toLongOrNull()

                if (isNotificationsLink) {
                    when {
                        second != null -> {
                            events.navigateToRoute(
                                NotificationIdEvent(second)
                            )
                        }

                        first != null -> {
                            events.navigateToRoute(
                                NotificationEvent(first)
                            )
                        }

                        else -> events.navigateToRoute(NoOpEvent)
                    }
                }
            }
        }

        // This check runs independently of the notifications branch above, even when that branch
        // already navigated.
        activity.intent.data?.toString()?.also {
            val isHideScoresLink = it.contains("hide_scores", ignoreCase = true)
            if (isHideScoresLink)
                events.navigateToRoute(ScoresHiddenEvent)
        }

    }
}
