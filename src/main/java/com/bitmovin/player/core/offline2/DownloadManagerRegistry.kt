/*
 * Keeps one download manager per absolute content folder, creating each on first request with a
 * shared segment-download thread pool and attaching every registered listener to it. A single
 * requirements watcher is shared by all managers; its state changes fan out through one forwarding
 * listener to the registered watcher listeners and then to an optional requirements listener.
 * Status queries fold the state of all managers together, and pause, resume and listener calls go
 * out to each one. Code that holds both monitors takes downloadManagers first and then listeners.
 */
package com.bitmovin.player.core.offline2

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.core.context.ContextWrapper2
import com.bitmovin.player.core.download.CacheDownloaderFactory
import com.bitmovin.player.core.download.DownloadManager
import com.bitmovin.player.core.download.DownloadManagerConfig
import com.bitmovin.player.core.download.DownloadManagerFactory
import com.bitmovin.player.core.downloadconfig.DownloadSettingsObserver
import com.bitmovin.player.core.downloadconfig.RequirementsProvider
import com.bitmovin.player.core.offlinedrm.RequirementsListener
import com.bitmovin.player.core.errors.WarningCallback
import com.bitmovin.player.core.network.DownloadRequest
import com.bitmovin.player.core.offline.getContentPath
import com.bitmovin.player.core.offline.getCtnFile
import com.bitmovin.player.core.offline.getDataFile
import com.bitmovin.player.core.offline.getStateFile
import com.bitmovin.player.core.offline.getWctnFile
import com.bitmovin.player.core.scheduler.RequirementsWatcherImpl
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import java.io.File
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import androidx.media3.exoplayer.offline.DownloadManager as Media3DownloadManager

internal object DownloadManagerRegistry : RequirementsProvider, Media3DownloadManager.Listener, DownloadSettingsObserver {
    /**
     * Keyed by the absolute content folder from getContentFile, so contents with the same content
     * path share one manager; every read and write is done under this map's own monitor.
     */
    private val downloadManagers = hashMapOf<File, DownloadManager>()
    /**
     * The registry starts in the set, so each new manager gets it as a listener, but all its
     * callbacks below are empty.
     */
    private val listeners = hashSetOf<Media3DownloadManager.Listener>().apply { add(this@DownloadManagerRegistry) }
    /**
     * Core and maximum size are equal, so at most maxSimultaneousSegmentDownloads segment tasks
     * run at once across all managers and the rest wait in the deque; this one executor goes to
     * every CacheDownloaderFactory.
     */
    private val downloadExecutor = OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads.let {
        ThreadPoolExecutor(
            it,
            it,
            5L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque()
        )
    }
    /**
     * Guards creating and replacing requirementsWatcher and resizing downloadExecutor.
     */
    private val lock = ReentrantLock()
    private val requirementsWatcherListeners = hashSetOf<RequirementsWatcher.Listener>()
    /**
     * Every watcher built here gets this same listener, so replacing the watcher never needs
     * registered listeners to be added again.
     */
    private val watcherListener = object : RequirementsWatcher.Listener {
        override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
            dispatchRequirementsState(requirementsWatcher, notMetRequirements)
        }
    }

    @SuppressLint("StaticFieldLeak") // We're using the application context
    private var requirementsWatcher: RequirementsWatcher? = null

    @SuppressLint("StaticFieldLeak")
    private var requirementsListener: RequirementsListener? = null

    /**
     * Only stored and returned by isDownloadsPaused; setting it does not pause any manager, which
     * pauseAllDownloads does.
     */
    private var downloadsPaused = false

    /**
     * Runs once, on first access to the object.
     */
    init {
        DownloadManager.registerRequirementsProvider(this)
        DownloadManager.registerDownloadSettingsObserver(this)
    }

    fun getDownloadManager(
        content: OfflineContent,
        context: Context,
        userAgent: String,
        warningCallback: WarningCallback = WarningCallback { _, _ -> },
    ): DownloadManager {
        val contentFile = getContentFile(content)
        // Check and create happen under one monitor, so two concurrent calls for the same folder
        // build only one manager.
        synchronized(downloadManagers) {
            if (!downloadManagers.containsKey(contentFile)) {
                createDownloadManager(content, context.applicationContext, userAgent, warningCallback)
            }
            // Safe to assert because createDownloadManager stores under the same key that was just
            // checked.
            return downloadManagers[contentFile]!!
        }
    }

    /**
     * Must be called with the downloadManagers monitor held; the manager is put in the map before
     * listeners are attached, and addListener cannot run in between because it needs the same
     * monitor.
     */
    private fun createDownloadManager(content: OfflineContent, context: Context, userAgent: String, warningCallback: WarningCallback) {
        val playerContext = ContextWrapper2(context)
        val fileStore = FileStoreRegistry.getOrCreateStore(content.getDataFile())
        val downloadRequest = DownloadRequest(userAgent, null, warningCallback)
        val dm = DownloadManagerFactory.create(
            context,
            DownloadManagerConfig(
                playerContext,
                content.getContentPath(),
            ),
            CacheDownloaderFactory(content, fileStore, downloadRequest, downloadExecutor),
            content.getStateFile(),
            content.getCtnFile(),
            content.getWctnFile(),
        )
        downloadManagers[getContentFile(content)] = dm
        // Taken inside the downloadManagers monitor, the same order addListener and removeListener
        // use.
        synchronized(listeners) {
            listeners.forEach {
                dm.addListener(it)
            }
        }
    }

    /**
     * Storing the listener in the set makes later managers receive it too, besides every manager
     * that already exists.
     */
    fun addListener(downloadManagerListener: Media3DownloadManager.Listener) {
        synchronized(downloadManagers) {
            synchronized(listeners) {
                listeners.add(downloadManagerListener)
                downloadManagers.forEach { (_, dm) ->
                    dm.addListener(downloadManagerListener)
                }
            }
        }
    }

    fun removeListener(downloadManagerListener: Media3DownloadManager.Listener) {
        synchronized(downloadManagers) {
            synchronized(listeners) {
                listeners.remove(downloadManagerListener)
                downloadManagers.forEach { (_, dm) ->
                    dm.removeListener(downloadManagerListener)
                }
            }
        }
    }

    /**
     * A relative content path is resolved against the working directory; no ".." segments are
     * removed, so two spellings of the same folder can still give different keys.
     */
    private fun getContentFile(content: OfflineContent): File {
        return File(content.getContentPath()).absoluteFile
    }

    /**
     * The caller's listener is only added to the fan-out set and never passed to the watcher. When
     * no watcher exists yet, the first one uses the current requirements, which fall back to
     * DEFAULT_REQUIREMENTS.
     */
    override fun createRequirementsWatcher(context: Context, requirementsWatcherListener: RequirementsWatcher.Listener): RequirementsWatcher {
        requirementsWatcherListeners.add(requirementsWatcherListener)
        lock.withLock {
            return requirementsWatcher ?: run {
                requirementsWatcher = RequirementsWatcherImpl(
                    context.applicationContext,
                    watcherListener,
                    requirements
                )
                requirementsWatcher!!
            }
        }
    }

    /**
     * Registered watcher listeners are called first, and the single requirements listener, if one
     * is set, is called last.
     */
    private fun dispatchRequirementsState(requirementsWatcher: RequirementsWatcher, notMetRequirementsState: Int) {
        requirementsWatcherListeners.forEach { it.onRequirementsStateChanged(requirementsWatcher, notMetRequirementsState) }
        requirementsListener?.onRequirementsStateChanged(requirementsWatcher, notMetRequirementsState)
    }

    /**
     * Returns DEFAULT_REQUIREMENTS until a watcher has been created.
     */
    override val requirements: Requirements
        get() {
            return requirementsWatcher?.requirements ?: BitmovinDownloadService.DEFAULT_REQUIREMENTS
        }

    override fun setRequirements(requirements: Requirements, context: Context) {
        var changed = false
        lock.withLock {
            // With no watcher, the right side is null, so the first call always creates one; the
            // old watcher is stopped before it is replaced.
            if (requirements != requirementsWatcher?.requirements) {
                requirementsWatcher?.stop()
                requirementsWatcher = RequirementsWatcherImpl(
                    context = context.applicationContext,
                    listener = watcherListener,
                    requirements = requirements
                )
                changed = true
            }
            // Runs on every call, even when the requirements are unchanged. Example: shrinking
            // from 4 to 2 sets core to 2 and then max to 2; growing from 2 to 6 sets max to 6 and
            // then core to 6.
            OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads.let {
                // The core pool size must never exceed the maximum pool size
                if (it < downloadExecutor.corePoolSize) {
                    downloadExecutor.corePoolSize = it
                    downloadExecutor.maximumPoolSize = it
                } else {
                    downloadExecutor.maximumPoolSize = it
                    downloadExecutor.corePoolSize = it
                }
            }
        }
        // Managers are told outside lock, after the new watcher is in place, holding only the
        // downloadManagers monitor.
        if (changed) {
            synchronized(downloadManagers) {
                downloadManagers.forEach { (_, dm) ->
                    dm.updateRequirements()
                }
            }
        }
    }

    /**
     * Returns a copy filled under the monitor, so callers can iterate it without holding any lock.
     */
    fun getCurrentDownloads(): List<Download> {
        val currentDownloads = mutableListOf<Download>()
        synchronized(downloadManagers) {
            downloadManagers.forEach { (_, dm) ->
                currentDownloads.addAll(dm.currentDownloads)
            }
        }
        return currentDownloads
    }

    fun hasActiveDownloads(): Boolean {
        synchronized(downloadManagers) {
            return downloadManagers.values.any { it.currentDownloads.isNotEmpty() }
        }
    }

    /**
     * ORs the bit flags of all managers, for example 1 and 4 give 5; with no managers the result
     * is 0.
     */
    val notMetRequirements: Int
        get() {
            synchronized(downloadManagers) {
                return downloadManagers.values.map { it.notMetRequirements }.fold(0) { acc, i -> acc or i }
            }
        }

    /**
     * Sum over all managers; 0 when none exist.
     */
    val activeDownloadCount: Int
        get() {
            synchronized(downloadManagers) {
                return downloadManagers.values.sumOf { it.activeDownloadCount }
            }
        }

    fun getRequirementsListener(): RequirementsListener? {
        return requirementsListener
    }

    /**
     * Holds one listener only: setting a new one replaces the old one, and null clears it.
     */
    fun setRequirementsListener(listener: RequirementsListener?) {
        this.requirementsListener = listener
    }

    val isIdle: Boolean
        get() {
            synchronized(downloadManagers) {
                // True when there are no managers, since all is vacuous on an empty collection.
                return downloadManagers.values.all { it.isIdle }
            }
        }

    val isWaitingForRequirements: Boolean
        get() {
            synchronized(downloadManagers) {
                // False when there are no managers.
                return downloadManagers.values.any { it.isWaitingForRequirements }
            }
        }

    fun setDownloadsPaused(paused: Boolean) {
        downloadsPaused = paused
    }

    override fun isDownloadsPaused(): Boolean {
        return downloadsPaused
    }

    /**
     * Only managers that exist now are paused; one created later is not paused by this call.
     */
    fun pauseAllDownloads() {
        synchronized(downloadManagers) {
            downloadManagers.forEach { (_, dm) ->
                dm.pause()
            }
        }
    }

    fun resumeAllDownloads() {
        synchronized(downloadManagers) {
            downloadManagers.forEach { (_, dm) ->
                dm.resume()
            }
        }
    }

    /**
     * These listener callbacks do nothing, so the registry's own entry in listeners has no effect
     * on download events.
     */
    override fun onInitialized(downloadManager: Media3DownloadManager) {
    }

    override fun onDownloadsPausedChanged(downloadManager: Media3DownloadManager, downloadsPaused: Boolean) {
    }

    override fun onDownloadChanged(downloadManager: Media3DownloadManager, download: Download, finalException: Exception?) {
    }

    override fun onDownloadRemoved(downloadManager: Media3DownloadManager, download: Download) {
    }

    override fun onIdle(downloadManager: Media3DownloadManager) {
    }

    override fun onWaitingForRequirementsChanged(downloadManager: Media3DownloadManager, waitingForRequirements: Boolean) {
    }

    override fun onRequirementsStateChanged(downloadManager: Media3DownloadManager, requirements: Requirements, notMetRequirements: Int) {
    }
}
