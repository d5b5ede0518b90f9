/*
 * Creates and prepares a media download helper on a dedicated handler thread, and lets the caller
 * wait for the outcome. createAndPrepareDownloadHandler blocks the caller while the helper is
 * built and prepare is started on the worker. The result arrives through onPrepared or
 * onPrepareError, which set volatile flags that awaitPrepared polls. close cancels the dispatcher,
 * quits the thread and releases the helper.
 */
package com.bitmovin.player.core.offline

import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.bitmovin.player.core.download.createHelperFromItem
import com.bitmovin.player.core.providers2.DependencyFactory
import com.bitmovin.player.core.providers2.TimeProvider
import com.bitmovin.player.core.providers2.toMillis

import media.HandleAuthIntentContinuation

import java.io.Closeable
import java.io.IOException

import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

internal class OffThreadDownloadHelper(
    private val dependencyCreator: DependencyFactory,
    private val timeProvider: TimeProvider
) : DownloadHelper.Callback,
    Closeable {
    /**
     * Assigned only while creating the helper and cleared by close, so it is null before creation
     * and after closing.
     */
    var downloadHandler: DownloadHelper? = null
        private set
    /**
     * Volatile because the helper callbacks write these flags while awaitPrepared reads them on
     * the waiting thread.
     */
    @Volatile
    private var prepared = false
    @Volatile
    private var prepareFailed = false

    /**
     * The thread is created and started lazily, the first time the dispatcher needs its looper.
     */
    private val workerThread by lazy {
        dependencyCreator.createHandlerThread("OffThreadDownloadHelper").also { it.start() }
    }

    private val coroutineDispatcher by lazy {
        dependencyCreator.createHandlerDispatcher(workerThread.looper)
    }

    fun createAndPrepareDownloadHandler(
        mediaItem: HandleAuthIntentContinuation,
        mediaSourceFactory: MediaSource.Factory?,
        trackSelectorParameters: DefaultTrackSelector.Parameters =
            DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT,
        rendererCapabilities: Array<RendererCapabilities> = emptyArray()
    ) = runBlocking(coroutineDispatcher) {
        // An existing helper is returned as is and is not prepared a second time.
        downloadHandler ?: createHelperFromItem(
            mediaItem,
            mediaSourceFactory,
            trackSelectorParameters,
            rendererCapabilities
        ).apply {
            downloadHandler = this
            prepare(this@OffThreadDownloadHelper)
        }
    }

    /**
     * Blocks the calling thread until the download helper has signaled
     * that it was prepared. Or until timeoutSeconds is reached or an error occurred.
     */
    fun awaitPrepared(timeoutSeconds: Double): Boolean {
        // Busy-waits with Thread.yield. It returns true only if onPrepared fired before the
        // deadline, and false on a prepare error or a timeout.
        val previous = timeProvider.getCurrentTime()
        while (!prepared && !prepareFailed &&
            timeProvider.getCurrentTime() - previous < timeoutSeconds.toMillis()
        ) {
            Thread.yield()
        }

        return prepared
    }

    override fun close() {
        // Reset first so later awaitPrepared calls do not report an earlier success.
        prepared = false
        coroutineDispatcher.cancel()

        if (workerThread.isAlive) {
            workerThread.quit()
        }

        with(downloadHandler) {
            this?.release()
        }

        downloadHandler = null
    }

    /** @suppress docs-hidden  */
    override fun onPrepared(helper: DownloadHelper) {
        prepared = true
        // Clears any earlier failure so that the latest preparation outcome is the one reported.
        prepareFailed = false
    }

    /** @suppress docs-hidden  */
    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        prepared = false
        prepareFailed = true
    }
}
