/*
 * Runs the receiver's resetAndFetchDiscovery as a suspending step.
 */
package app.auth

internal suspend fun AuthSessionManager.checkActionCoroutine() {
    resetAndFetchDiscovery()
}
