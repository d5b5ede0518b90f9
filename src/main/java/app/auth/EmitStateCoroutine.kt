package app.auth

import app.auth.AuthSessionManager as TimelineContent

internal suspend fun TimelineContent.emitStateCoroutine() {
    // getUserInfo completes before emit, so a failure there emits nothing.
    stateFlow.emit(getUserInfo())
}
