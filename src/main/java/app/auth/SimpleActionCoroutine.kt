/*
 * Saves the receiver's auth state as a suspending step.
 */
package app.auth

internal suspend fun AuthSessionManager.simpleActionCoroutine() {
    saveAuthState()
}
