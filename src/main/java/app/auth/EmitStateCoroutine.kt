package app.auth

internal suspend fun TimelineContent.emitStateCoroutine() {
    // getUserInfo completes before emit, so a failure there emits nothing.
    stateFlow.emit(getUserInfo())
}
