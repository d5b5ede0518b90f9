package app.heroes

import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager

/**
 * Passes a signup result's intent data to session.handleSignupIntent and suspends until it
 * returns.
 */
suspend fun launchIntentResult(session: AuthSessionManager, result: ActivityResult) {
    session.handleSignupIntent(result.data)
}
