/*
 * Wraps one function and forwards calls to it through two interfaces. The cache-key method sends
 * the spec to one of four mapIdentifier functions, chosen by kind. Kind 0 is what
 * CacheDownloaderFactory creates.
 */
package com.bitmovin.player.core.download

import androidx.activity.result.b_2
import androidx.media3.datasource.j_2
import com.bitmovin.player.core.offline2.AbstractOfflineDownloader
import com.bitmovin.player.core.offlinedrm.ThumbnailLoadRequest
import com.bitmovin.player.core.resource.ResourceCacheKeys
import wh.k_2

internal class ForwardingCallback(
    val kind: Int,
    val function: k_2,
) : o4.g_2, b_2 {

    // The kind selects which component's mapping handles the cache key
    override fun c(spec: j_2): String = when (kind) {
        0 -> CacheDownloaderFactory.mapIdentifier(function, spec)
        1 -> AbstractOfflineDownloader.mapIdentifier(function, spec)
        2 -> ThumbnailLoadRequest.mapIdentifier(function, spec)
        else -> ResourceCacheKeys.mapIdentifier(function, spec)
    }

    /**
     * The argument is cast to androidx.activity.result.a before invoking function, so any other
     * type throws ClassCastException.
     */
    override fun a(o: Any) {
        val a1 = o as androidx.activity.result.a
        val m = gc.w_2.m
        function.invoke(a1)
    }
}
