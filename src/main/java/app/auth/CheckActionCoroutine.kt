package app.auth

internal suspend fun TimelineContent.checkActionCoroutine() {
    // Any failure from resetAndFetchDiscovery propagates unchanged to the caller.
    resetAndFetchDiscovery()
}
