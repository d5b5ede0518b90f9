package app.auth

import app.auth.AuthSessionManager as TimelineContent

internal suspend fun TimelineContent.checkActionCoroutine() {
    // Any failure from resetAndFetchDiscovery propagates unchanged to the caller.
    resetAndFetchDiscovery()
}
