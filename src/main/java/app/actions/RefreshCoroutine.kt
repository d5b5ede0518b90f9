/*
 * Suspending wrapper that runs the session manager's handleSignupSuccess.
 */
package app.actions

import app.auth.AuthSessionManager

suspend fun refreshCoroutine(viewModel: AuthSessionManager) {
    viewModel.handleSignupSuccess()
}
