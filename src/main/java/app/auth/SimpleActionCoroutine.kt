package app.auth

internal suspend fun TimelineContent.simpleActionCoroutine() {
    // Any failure from saveAuthState propagates unchanged to the caller.
    saveAuthState()
}
