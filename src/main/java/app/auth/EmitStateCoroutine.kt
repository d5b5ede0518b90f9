/*
 * Emits the result of getUserInfo into the receiver's stateFlow.
 */
package app.auth

internal suspend fun AuthSessionManager.emitStateCoroutine() {
    stateFlow.emit(getUserInfo())
}
