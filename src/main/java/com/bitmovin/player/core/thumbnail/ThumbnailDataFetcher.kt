/*
 * Suspending manifest retrieval by URI with an untyped result.
 */
package com.bitmovin.player.core.thumbnail

internal interface ThumbnailDataFetcher {
    suspend fun fetchManifest(uri: String): Any
}
