package analytics

import app.analytics.events.TrackedScreen
import app.analytics.events.TrackingEvent

/*
 * The onboarding and splash events that the view models of com.pl.nrl report, named like the
 * account events of app.analytics.events ("ACME Account:<section>:<step>").
 */

/** The welcome step shown. */
object WelcomeShown : TrackedScreen(null, "ACME Account:Onboarding", null)

object SignupTapped : TrackedScreen(null, "ACME Account:Onboarding:Sign Up", null)

object LoginTapped : TrackedScreen(null, "ACME Account:Onboarding:Login", null)

object SignupCompleted : TrackedScreen(null, "ACME Account:Onboarding:Sign Up:Successful", null)

object LoginCompleted : TrackedScreen(null, "ACME Account:Onboarding:Login:Successful", null)

/** The detailed sign-up event, sent with the user's details (as LogInSuccess is for a login). */
object SignupSuccess : TrackingEvent("sign_up_event", null, null, 6)

/** The age question answered: over 18 or under 18. */
data class AgeAnswered(val isOver18: Boolean) :
    TrackedScreen(null, "Onboarding:Age:" + if (isOver18) "Over 18" else "Under 18", null)

object AgeSkipped : TrackedScreen(null, "Onboarding:Age:Skip", null)

/** The notifications question answered: allowed or not. */
data class PushPermissionChanged(val granted: Boolean) :
    TrackedScreen(null, "Onboarding:Notifications:" + if (granted) "On" else "Off", null)

object PushSkipped : TrackedScreen(null, "Onboarding:Notifications:Skip", null)

/** Sent once when the start shows the match-ups feature. */
object MatchUpsShown : TrackingEvent("match_ups_shown", null, null, 6)
