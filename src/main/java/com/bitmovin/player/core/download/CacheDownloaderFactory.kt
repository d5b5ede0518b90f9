/*
 * Creates downloaders for offline content. The superclass gets a builder that holds the given
 * cache and upstream data source factory, and, when the content has a resource identifier
 * callback, a ForwardingCallback of kind 0 that calls back into mapIdentifier here.
 * createDownloader sends WebVtt requests to a ThumbnailDownloader that writes to the content's
 * thumbnail VTT file. All other requests go to the superclass.
 */
package com.bitmovin.player.core.download

import androidx.media3.datasource.j_2
import androidx.media3.exoplayer.offline.t_2
import androidx.media3.exoplayer.offline.y_2
import com.bitmovin.player.core.download2.ThumbnailDownloader
import com.bitmovin.player.core.offline.ResourceIdentifierCallbacks
import com.bitmovin.player.core.offline.getThumbnailVttFile
import com.bitmovin.player.core.providers2.SubtitleTypes
import com.bitmovin.player.offline.OfflineContent
import java.util.concurrent.Executor
import wh.k_2

internal class CacheDownloaderFactory(
    private val offlineContent: OfflineContent,
    private val cache: o4.a,
    private val upstreamDataSourceFactory: androidx.media3.datasource.f_2,
    executor: Executor,
) : androidx.media3.exoplayer.offline.c_2(createBuilder(offlineContent, cache, upstreamDataSourceFactory), executor) {

    /**
     * A request whose j field equals the WebVtt MIME type is handled as thumbnails. Any other MIME
     * type, including subtitle VTT with a different value in j, takes the superclass path.
     */
    override fun createDownloader(request: t_2): y_2 =
        if (request.j == SubtitleTypes.SubtitleFormat.WebVtt.mimeType()) {
            ThumbnailDownloader(request.i, getThumbnailVttFile(offlineContent), cacheDataSourceFactory)
        } else {
            super.createDownloader(request)
        }

    companion object {
        /**
         * This lives in the companion because its result must be passed to the superclass
         * constructor, which runs before the instance exists.
         */
        private fun createBuilder(
            offlineContent: OfflineContent,
            cache: o4.a,
            upstreamDataSourceFactory: androidx.media3.datasource.f_2,
        ): o4.d_2 = o4.d_2().apply {
            this.a = cache
            this.f = upstreamDataSourceFactory

            // Cache keys are taken from the content's resource identifier callback when one is set
            offlineContent.resourceIdentifierCallback?.let {
                this.d = ForwardingCallback(0, ResourceIdentifierCallbacks.createResolver(it))
            }
        }

        fun mapIdentifier(
            function: k_2,
            spec: j_2,
        ): String {
            // The cast means the callback must return a String. Any other result throws
            // ClassCastException while the cache key is being resolved.
            return function.invoke(spec) as String
        }
    }
}
