package app.auth

import app.auth.AuthSessionManager as TimelineContent

internal suspend fun TimelineContent.simpleActionCoroutine() {
    // Any failure from saveAuthState propagates unchanged to the caller.
    saveAuthState()
}
