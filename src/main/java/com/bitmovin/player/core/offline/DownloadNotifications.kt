/*
 * Builds Android notifications for offline downloads: an ongoing progress notification that
 * summarizes an array of download states, plus one-shot completed and failed notifications. Every
 * notification goes through createBuilder, which sets the small icon, an optional localized title,
 * an optional tap intent and optional expanded message text. The progress path scans the states
 * once to count active tasks and sum their percentages, picks a title from the resulting flags,
 * and adds a progress bar only when not every state is Suspended.
 */
package com.bitmovin.player.core.offline

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.service.BitmovinDownloadState
import com.symetia.nrl.R

internal object DownloadNotifications {

    /**
     * Sentinel passed in place of a string resource id when no status applies; createBuilder then
     * leaves the title unset.
     */
    private const val noTitle = 0

    /**
     * The checks are ordered: a fully suspended set shows as paused even if tasks exist, and
     * downloading wins over removing when both kinds are present.
     */
    private fun pickStatusTitle(
        allDownloadTasksSuspended: Boolean,
        haveDownloadTasks: Boolean,
        haveRemoveTasks: Boolean
    ): Int = when {
        allDownloadTasksSuspended -> R.string.exo_download_paused
        haveDownloadTasks -> R.string.exo_download_downloading
        haveRemoveTasks -> R.string.exo_download_removing
        else -> noTitle
    }

    @JvmStatic
    fun buildProgressNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        downloadStates: Array<BitmovinDownloadState>,
        bias: Int
    ): Notification {
        var downloadTaskCount = 0
        var haveDownloadTasks = false
        var haveRemoveTasks = false

        var totalPercentage = .0f
        var notAllPercentageUnknown = false
        var notAllStartedDownloading = false

        for (it in downloadStates) {
            when (it.state) {
                // Finished and failed entries are skipped entirely, so they neither count as tasks
                // nor add to the percentage sum.
                OfflineOptionEntryState.Downloaded, OfflineOptionEntryState.Failed -> {
                    continue
                }
                OfflineOptionEntryState.Deleting -> haveRemoveTasks = true
                else -> {
                    // A percentage of -1 means unknown; such a task still counts in
                    // downloadTaskCount but adds nothing to totalPercentage.
                    if (it.downloadedPercentage != -1f) {
                        notAllPercentageUnknown = true
                        totalPercentage += it.downloadedPercentage
                    }

                    notAllStartedDownloading = notAllStartedDownloading || it.downloadedBytes > 0
                    downloadTaskCount++
                    haveDownloadTasks = true
                }
            }
        }

        // all() is true for an empty array, so no states yields the paused title and no progress
        // bar; any Downloaded or Failed entry makes it false.
        val allDownloadTasksSuspended = downloadStates.all { it.state == OfflineOptionEntryState.Suspended }
        val notifyAsActive = !allDownloadTasksSuspended

        val builder = createBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            pickStatusTitle(allDownloadTasksSuspended, haveDownloadTasks, haveRemoveTasks)
        )

        if (notifyAsActive) {
            var progress = 0
            val indeterminate: Boolean
            if (haveDownloadTasks) {
                // Averages over the tasks plus bias extra entries counted as 100%. Example: bias
                // 1, tasks at 40 and 60 gives (100 + 100) / 3 = 66; with bias 0 it gives 100 / 2 =
                // 50.
                progress = ((bias * 100f + totalPercentage) / (downloadTaskCount + bias)).toInt()
                // Indeterminate only when no task reported a known percentage but at least one has
                // already downloaded bytes.
                indeterminate = !notAllPercentageUnknown && notAllStartedDownloading
            } else {
                // Only removals are active, so the bar stays at 0 and indeterminate.
                indeterminate = true
            }
            builder.setProgress(100, progress, indeterminate)
        }

        // Only the progress notification is ongoing and hides its timestamp; the completed and
        // failed ones set neither.
        builder.setOngoing(true)
        builder.setShowWhen(false)
        return builder.build()
    }

    @JvmStatic
    fun buildCompletedNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification = createBuilder(
        context,
        smallIcon,
        channelId,
        contentIntent,
        message,
        R.string.exo_download_completed
    ).build()

    @JvmStatic
    fun buildFailedNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification = createBuilder(
        context,
        smallIcon,
        channelId,
        contentIntent,
        message,
        R.string.exo_download_failed
    ).build()

    private fun createBuilder(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        titleStringId: Int
    ): NotificationCompat.Builder {
        val builder =
            NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(smallIcon)
        if (titleStringId != noTitle) {
            builder.setContentTitle(context.resources.getString(titleStringId))
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }
        if (message != null) {
            // The message is shown as expanded big text, and no separate content text is set.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        return builder
    }
}
