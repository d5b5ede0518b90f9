package app.heroes

import app.auth.AuthSessionManager

/**
 * Suspends until the session's finishRefresh completes; launched by ActivityResultLambda mode 0.
 */
suspend fun loadForYou(session: AuthSessionManager) {
    session.finishRefresh()
}
