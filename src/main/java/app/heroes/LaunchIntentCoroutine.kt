package app.heroes

import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager

/**
 * Suspends while the session processes the auth result's intent data.
 */
suspend fun launchIntent(session: AuthSessionManager, result: ActivityResult) {
    session.handleAuthIntent(result.data)
}
