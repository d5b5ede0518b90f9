/*
 * Drives the download of one offline content item through a Media3 DownloadManager and reports its
 * state, progress and errors to one OfflineDownloadListener. Construction starts a private IO
 * thread, registers the manager, lifecycle and progress listeners, and posts DownloadHelper
 * preparation to that thread. When preparation succeeds, initializeDownloads loads stored track
 * states, replays the indexed downloads through the same listener used for live updates, and marks
 * the downloader ready. Manager callbacks then flow into updateDownload, failDownload and
 * removeDownload, which keep the progress tracker's task set in step. A read-write lock lets
 * callbacks run together, while release waits for running callbacks and makes later guarded
 * callbacks return early.
 */
package com.bitmovin.player.core.offline2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.download.LifecycleListener
import com.bitmovin.player.core.errors.WarningCallback
import com.bitmovin.player.core.network.ContextDataSourceFactory
import com.bitmovin.player.core.offline.DownloaderFactory
import com.bitmovin.player.core.offline.createCacheKeyResolver
import com.bitmovin.player.core.offline.getContentDataFile
import com.bitmovin.player.core.offline.getDataFile
import com.bitmovin.player.core.offline.serialize
import com.bitmovin.player.core.options.ThumbnailOfflineOptionEntry
import com.bitmovin.player.core.options.ThumbnailOptionEntryImpl
import com.bitmovin.player.core.providers2.MediaUris
import com.bitmovin.player.core.providers2.SubtitleTypes
import com.bitmovin.player.core.trackstate.MediaTrackSource
import com.bitmovin.player.core.trackstate.TrackState
import com.bitmovin.player.core.trackstate.TrackStateFactory
import com.bitmovin.player.core.trackstate.TrackStateStore
import com.bitmovin.player.offline.OfflineContent
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Subclasses supply the DownloadHelper and the onPrepare and onTrackStatesLoaded hooks;
 * createDownloadHelper and onPrepare both run inside this constructor, before any subclass
 * property initializer, so overrides must not read subclass properties.
 */
internal abstract class AbstractOfflineDownloader(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    private val downloadType: String,
    warningCallback: WarningCallback,
) : OfflineDownloader {

    private val offlineContent = offlineContent

    private val dataSourceFactory = ContextDataSourceFactory(context, userAgent, null, warningCallback)

    /**
     * Reads through the cache stored under this content's data file and fetches misses from
     * dataSourceFactory; the DownloadHelper is built on this factory, not on the plain network
     * one.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory = CacheDataSource.Factory().apply {
        setCache(CacheProvider.getCache(getDataFile(offlineContent)))
        setUpstreamDataSourceFactory(dataSourceFactory)

        // Custom cache keys are only used when the content provides a resource identifier callback
        offlineContent.resourceIdentifierCallback?.let { callback ->
            val cacheKeyResolver = createCacheKeyResolver(callback)
            setCacheKeyFactory(CacheKeyFactory { dataSpec -> cacheKeyResolver(dataSpec) })
        }
    }

    private val uri: Uri = MediaUris.toUri(offlineContent.sourceConfig.url)
    private val downloadHelper: DownloadHelper = createDownloadHelper(cacheDataSourceFactory, context)

    private val trackStateStore: TrackStateStore = TrackStateFactory.createStore(
        getContentDataFile(offlineContent),
    )

    /**
     * Guarded callbacks take the read lock and check released; release takes the write lock, so it
     * waits for callbacks already inside and later ones see released set.
     */
    private val stateLock = ReentrantReadWriteLock()

    /**
     * State of the single media entry, written by applyTrackState, isStateChanged and
     * isStateChangedByMedia and copied into the thumbnail entry by getThumbnailEntry.
     */
    protected var state = OfflineOptionEntryState.NotDownloaded

    private val downloadManager = DownloadManagerFactoryImpl.getOrCreateDownloadManager(
        offlineContent,
        context,
        userAgent,
        warningCallback,
    )

    private val downloadProgressTracker = ProgressTrackerFactory.createTracker(
        downloadManager,
        1000L,
    )

    private var listener: OfflineDownloadListener? = null
    private var ready = false
    private var failed = false
    private var suspended = false
    private var released = false

    /**
     * Runs DownloadHelper preparation and progress refreshes off the constructing thread; it is
     * started in init before handler is built from its looper.
     */
    private val ioThread = HandlerThread("trackStateIOHandler")
    private val handler: Handler

    private val trackStateListener = object : LifecycleListener {
        override fun onStart() {
            onSuspend()
        }

        override fun onStop() {
            onResume()
        }
    }

    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?,
        ) {
            // Failed downloads go to failDownload with the manager's final exception; every other
            // state, completed and removing included, goes to updateDownload.
            when (download.state) {
                Download.STATE_FAILED -> handleDownloadFailed(download, finalException)
                else -> handleDownloadChanged(download)
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            handleDownloadRemoved(download)
        }

        // onDownloadsPaused refreshes only if preparation already finished; if not,
        // initializeDownloads schedules the refresh itself when it finds the manager initialized,
        // so both orders lead to one refresh.
        override fun onInitialized(downloadManager: DownloadManager) {
            onDownloadsPaused()
        }
    }

    /**
     * Every value is forwarded to the listener; reaching 100 also sends onProgressComplete and
     * empties the tracker's tasks, e.g. 100f gives onProgress(100f), onProgressComplete(),
     * clearTasks().
     */
    private val progressCallback: (Float) -> Unit = { progress ->
        onProgress(progress)

        if (progress >= 100f) {
            notifyProgressComplete()
            getTrackStateTracker().clearTasks()
        }
    }

    private val prepareCallback = object : DownloadHelper.Callback {
        override fun onPrepared(helper: DownloadHelper) = initializeDownloads()

        override fun onPrepareError(helper: DownloadHelper, e: IOException) = handlePrepareError(e)
    }

    init {
        // The thread must be started before createHandler reads its looper.
        ioThread.start()
        handler = createHandler(ioThread)

        downloadManager.addLifecycleListener(trackStateListener)
        downloadManager.addListener(downloadListener)

        downloadProgressTracker.progressCallback = progressCallback

        // Preparation is only posted, so onPrepare runs on the constructing thread without waiting
        // for it, and the prepare callbacks run later.
        handler.post { downloadHelper.prepare(prepareCallback) }
        onPrepare()
    }

    override fun onTrackStateChanged(listener: OfflineDownloadListener) {
        this.listener = listener
    }

    override fun isReady() = ready

    fun getDownloadHelper() = downloadHelper

    fun getDownloadType() = downloadType

    override fun isFailed() = failed

    /**
     * E.g. StreamKey(0, 1, 2) becomes "0:1:2" with this content's path put in front.
     */
    fun getStreamKeyId(streamKey: StreamKey) = getPrefixedId(streamKey.getStreamKeyId())

    private fun getPrefixedId(postfix: String) = postfix.prefixKey(offlineContent)

    fun getOfflineContent() = offlineContent

    fun getTrackStateTracker() = downloadProgressTracker

    fun getUri() = uri

    open fun updateDownload(download: Download) {
        // Only queued, downloading and removing downloads register their request id as a task;
        // completed, failed and other states leave the task set as it is.
        when (download.state) {
            Download.STATE_QUEUED,
            Download.STATE_DOWNLOADING,
            Download.STATE_REMOVING,
            -> downloadProgressTracker.addTask(download.request.id)
        }

        // While any task is still active the tracker keeps polling; otherwise polling stops and
        // one last progress update is pushed so the listener sees the final value.
        if (downloadProgressTracker.isDownloading()) {
            downloadProgressTracker.startTracking()
        } else {
            downloadProgressTracker.stopTracking()
            downloadProgressTracker.updateProgress()
        }
    }

    protected abstract fun createDownloadHelper(
        dataSourceFactory: DataSource.Factory,
        context: Context
    ): DownloadHelper

    protected abstract fun onPrepare()

    /**
     * Media requests come from subclasses; this base yields at most one thumbnail request, and an
     * empty list when there is no thumbnail option, no thumbnail track, or the action is not
     * Download.
     */
    override fun getDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack

        val thumbnailDownloadRequests = offlineContentOptions.thumbnailOption?.let { thumbnailOption ->
            if (thumbnailTrack == null) return@let emptyList()

            val contentData = serialize(offlineContent)

            if (thumbnailOption.action != OfflineOptionEntryAction.Download) return@let emptyList()

            // The request is a WebVTT download with no stream keys, its id prefixed with the
            // content path and the serialized content attached as request data.
            val downloadId = getPrefixedId("thumb")
            val uri = Uri.parse(thumbnailTrack.url)
            val mimeType = SubtitleTypes.Format.WebVtt.mimeType

            listOf(
                DownloadRequest.Builder(downloadId, uri)
                    .setMimeType(mimeType)
                    .setStreamKeys(ImmutableList.of())
                    .setData(contentData)
                    .build(),
            )
        } ?: emptyList()

        return thumbnailDownloadRequests
    }

    override fun getRemovalKeys(offlineContentOptions: OfflineContentOptions): List<String> {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack

        // Yields ["thumb"] only when a thumbnail track exists and its option asks for Delete;
        // otherwise an empty list.
        return offlineContentOptions.thumbnailOption?.let { thumbnailOption ->
            if (thumbnailTrack == null) return@let emptyList()

            when (thumbnailOption.action) {
                OfflineOptionEntryAction.Delete -> listOf("thumb")
                else -> emptyList()
            }
        } ?: emptyList()
    }

    fun applyTrackState(trackState: TrackState): Boolean {
        // Only MediaTrackSource states change the entry state; the result tells the caller whether
        // this state was applied.
        return when (trackState.source) {
            is MediaTrackSource -> {
                state = trackState.state.toOfflineState()
                true
            }
            else -> false
        }
    }

    fun isStateChanged(download: Download): Boolean {
        // Passes the task state through resolveState and stores it, e.g. Downloading with a
        // completed download becomes Downloaded and returns true.
        val newState = state.resolveState(download.state)
        val stateChanged = newState != state
        state = newState
        return stateChanged
    }

    fun onProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    open fun removeDownload(download: Download) {
        // Polling stops once no task remains active; unlike updateDownload, no final progress
        // update is pushed here.
        downloadProgressTracker.removeTask(download.request.id)

        if (!downloadProgressTracker.isDownloading()) {
            downloadProgressTracker.stopTracking();
        }
    }

    fun sendError(
        offlineErrorCode: OfflineErrorCode,
        errorMessage: String? = null,
        exception: Exception? = null
    ) {
        listener?.onError(offlineErrorCode, errorMessage, exception)
    }

    private fun handleDownloadChanged(download: Download) {
        // Read lock plus released check, so no download update reaches a released downloader; the
        // three handlers below follow the same guard.
        stateLock.read {
            if (released) {
                return
            }

            updateDownload(download)
        }
    }

    private fun handleDownloadFailed(download: Download, exception: Exception?) {
        stateLock.read {
            if (released) {
                return
            }

            failDownload(download, exception)
        }
    }

    private fun handleDownloadRemoved(download: Download) {
        stateLock.read {
            if (released) {
                return
            }

            removeDownload(download)
        }
    }

    private fun handlePrepareError(exception: Exception) {
        stateLock.read {
            if (released) {
                return
            }

            // A preparation failure leaves the downloader not ready and failed, and reports a
            // General error with the exception's message.
            ready = false
            failed = true
            sendError(OfflineErrorCode.General, exception.localizedMessage, exception)
        }
    }

    open fun failDownload(download: Download, exception: Exception?) {
        // Storage failures are reported without message or exception; all others carry the final
        // exception, which is null for downloads replayed by loadDownloads.
        if (download.failureReason == FAILURE_REASON_INSUFFICIENT_STORAGE) {
            sendError(OfflineErrorCode.InsufficientStorage)
        } else {
            sendError(OfflineErrorCode.DownloadFailed, exception?.message, exception)
        }
    }

    protected abstract fun onTrackStatesLoaded(trackStates: Array<TrackState>)

    fun getThumbnailEntry(): ThumbnailOfflineOptionEntry? = this.offlineContent.sourceConfig.thumbnailTrack?.let { thumbnailTrack ->
        ThumbnailOptionEntryImpl(
            thumbnailTrackId = thumbnailTrack.id,
            state = state,
        )
    }

    fun isStateChangedByMedia(): Boolean {
        val oldState = state

        // Forces NotDownloaded and reports whether it differed, e.g. Downloaded gives true,
        // NotDownloaded gives false.
        state = OfflineOptionEntryState.NotDownloaded

        val stateChanged = oldState != state

        return stateChanged
    }

    open fun refreshProgress() {
        downloadProgressTracker.updateProgress()
    }

    fun notifyProgressComplete() {
        listener?.onProgressComplete()
    }

    fun notifyProgressStart() {
        listener?.onProgressStart()
    }

    override fun release() {
        stateLock.write {
            // Calling again does nothing.
            if (released) {
                return
            }

            released = true
            // Listeners are detached from the manager first, then the tracker's callback, tasks
            // and thread are dropped, and last the IO thread's pending posts are removed before it
            // quits.
            listener = null
            downloadManager.removeListener(downloadListener)
            downloadManager.removeLifecycleListener(trackStateListener)
            downloadProgressTracker.progressCallback = null
            downloadProgressTracker.clearTasks()
            downloadProgressTracker.stopThread()
            handler.removeCallbacksAndMessages(null)
            ioThread.quit()
        }
    }

    fun onSuspend() {
        // Only transitions reach the listener: a second onSuspend without an onResume in between
        // does nothing, and the same holds for onResume.
        if (suspended) return

        suspended = true
        listener?.onSuspend()
    }

    fun onResume() {
        if (!suspended) return

        suspended = false
        listener?.onResume()
    }

    /**
     * Hook run first in initializeDownloads, before stored track states are loaded; empty by
     * default.
     */
    open fun onReset() {
    }

    private fun loadTrackStates() {
        // On a read failure the error names the store file's path and onTrackStatesLoaded is
        // skipped, yet initializeDownloads still goes on and marks the downloader ready.
        val trackStates = try {
            trackStateStore.load(*DownloaderFactory.factories)
        } catch (e: IOException) {
            sendError(OfflineErrorCode.FileAccessDenied, trackStateStore.file.absolutePath)
            return
        }

        onTrackStatesLoaded(trackStates)
    }

    private fun loadDownloads() {
        try {
            downloadManager.downloadIndex.getDownloads().use { downloads ->
                val cursor = (downloads as androidx.media3.exoplayer.offline.a).h

                if (cursor.moveToPosition(0)) {
                    do {
                        val download = androidx.media3.exoplayer.offline.b_2.d(cursor)

                        // Each stored download runs through the live callback with no exception,
                        // so stored failures reach failDownload with a null exception.
                        downloadListener.onDownloadChanged(
                            downloadManager,
                            download,
                            null
                        )
                    } while (cursor.moveToPosition(cursor.position + 1))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun scheduleUpdate() {
        handler.post {
            // Refresh only once some progress exists; a zero overall progress posts nothing to the
            // listener.
            if (downloadProgressTracker.overallProgress > 0.0) {
                refreshProgress()
            }
        }
    }

    private fun initializeDownloads() {
        stateLock.read {
            if (released) {
                return
            }

            // Reset first, then stored track states, then the replay of indexed downloads, so
            // replayed downloads meet states already loaded.
            onReset()
            loadTrackStates()
            loadDownloads()
            ready = true
            failed = false

            if (downloadManager.isInitialized) {
                scheduleUpdate()
            }
        }
    }

    private fun onDownloadsPaused() {
        stateLock.read {
            // Skipped until preparation has finished; initializeDownloads covers that case.
            if (released || !isReady()) {
                return
            }

            scheduleUpdate()
        }
    }

    companion object {
        // Failure reason reported for downloads that ran out of storage space
        private const val FAILURE_REASON_INSUFFICIENT_STORAGE = 1001
    }

}
