package com.bitmovin.player.core.offline2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bitmovin.player.core.download.DownloadManager
import com.bitmovin.player.core.internal.ThreadingUtil

/**
 * This periodically posts the combined progress of the tracked tasks to the main thread, computing
 * it on its own HandlerThread.
 */
internal open class DownloadProgressTracker(
    private val downloadManager: DownloadManager,
    private val updateIntervalMillis: Long,
) : Runnable {

    // The progress callback
    open var progressCallback: ((Float) -> Unit)? = null

    // List of task IDs
    private var taskIds: List<String> = emptyList()

    // Dedicated thread for progress updates
    private val progressThread: HandlerThread = ProgressTrackerFactory.createThread("ProgressHandlerThread").apply { start() }
    private val mainHandler: Handler = ProgressTrackerFactory.createHandler(Looper.getMainLooper())
    private val workHandler: Handler = ProgressTrackerFactory.createHandler(progressThread.looper)

    private var isTracking = false

    // Adds a new task to the progress tracker
    @Synchronized
    open fun addTask(taskId: String) {
        if (taskIds.contains(taskId)) return
        // The list is replaced rather than mutated. The check above keeps task IDs unique.
        taskIds = taskIds + taskId
    }

    // Removes a task from the progress tracker
    @Synchronized
    open fun removeTask(taskId: String) {
        if (!taskIds.contains(taskId)) return
        taskIds = taskIds - taskId
    }

    // Calculates the overall progress of all tracked tasks
    @Synchronized
    open fun getOverallProgress(): Double {
        // Start with the download manager's download count
        var totalWeight: Int = downloadManager.downloadCount
        // Each unit of downloadCount adds weight 1 at 100 percent. For example, downloadCount 2
        // plus one tracked task of weight 3 at 50 gives (200 + 150) / 5 = 70.
        var weightedProgress = 100.0 * totalWeight

        // Only consider downloads of tracked tasks
        val downloads = downloadManager.currentDownloads
            .filter { taskIds.contains(it.a.h) }

        // Accumulate weights and weighted progress
        for (task in downloads) {
            val w = ProgressTrackerFactory.weightOf(task)
            totalWeight += w
            // Negative values are clamped to 0 so they cannot pull the average down.
            val p = task.h.b.coerceAtLeast(0f)
            weightedProgress += (p * w).toDouble()
        }

        // This guards against division by zero when there is no weight at all.
        return if (totalWeight == 0) 0.0 else weightedProgress / totalWeight
    }

    // Stops tracking and clears all tasks
    @Synchronized
    open fun clearTasks() {
        // Pending updates are cancelled before the list is emptied.
        stopTracking()
        taskIds = emptyList()
    }

    private fun postProgress(pct: Float) {
        // The callback always runs on the main thread.
        ThreadingUtil.runOnMainThread(mainHandler) {
            progressCallback?.invoke(pct)
        }
    }

    @Synchronized
    open fun isDownloading(): Boolean {
        return downloadManager.currentDownloads
            .filter { taskIds.contains(it.a.h) }
            .any { it.b == 2 || it.b == 5 }
    }

    @Synchronized
    open fun hasTasks(): Boolean {
        return taskIds.isNotEmpty()
    }

    @Synchronized
    open fun stopThread() {
        progressThread.quit()
    }

    // Starts periodic progress updates
    @Synchronized
    open fun startTracking() {
        isTracking = true
        updateProgress()
    }

    // Stops periodic progress updates
    @Synchronized
    open fun stopTracking() {
        isTracking = false
        // Removing pending runs of this Runnable ends the update loop.
        workHandler.removeCallbacks(this)
    }

    // Triggers an immediate progress update
    @Synchronized
    open fun updateProgress() {
        // Dispatch to the dedicated progress thread
        if (Looper.myLooper() != progressThread.looper) {
            // Calls from other threads are re-posted, so progress is always computed on
            // progressThread.
            workHandler.post(this)
            return
        }
        val pct = getOverallProgress()
        postProgress(pct.toFloat())

        if (isTracking) {
            // Pending runs are removed before rescheduling, so at most one delayed update is
            // queued.
            workHandler.removeCallbacks(this)
            workHandler.postDelayed(this, updateIntervalMillis)
        }
    }

    override fun run() {
        updateProgress()
    }
}
