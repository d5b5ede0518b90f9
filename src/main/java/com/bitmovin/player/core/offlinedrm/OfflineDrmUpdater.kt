/*
 * Starts background DRM license updates for offline downloads. When a download is added, or
 * changes into the completed state, a request is built from the download's stream keys and posted
 * onto the configured IO handler. Failures come back through a shared callback that maps the
 * exception type to an error code plus message data and forwards them to errorCallback. configure
 * must run before any download event reaches postDrmUpdate, because the lateinit fields are read
 * there. setDrmUpdateDisabled turns both download hooks into no-ops.
 */
package com.bitmovin.player.core.offlinedrm

import android.os.Handler
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.offline.OfflineContent
import l4.u_2
import java.io.IOException

class OfflineDrmUpdater {
    private lateinit var ioHandler: Handler
    private lateinit var userAgent: String
    private lateinit var errorCallback: (String, ErrorCode, Array<String>) -> Unit
    private var drmUpdateDisabled = false

    fun configure(
        ioHandler: Handler,
        userAgent: String,
        errorCallback: (String, ErrorCode, Array<String>) -> Unit,
    ) {
        this.ioHandler = ioHandler
        this.userAgent = userAgent
        this.errorCallback = errorCallback
    }

    fun setDrmUpdateDisabled(disabled: Boolean) {
        drmUpdateDisabled = disabled
    }

    fun onDownloadAdded(offlineContent: OfflineContent, download: Download) {
        if (drmUpdateDisabled) return

        val request = download.request
        val streamKeys = request.streamKeys

        postDrmUpdate(offlineContent, streamKeys)
    }

    fun onDownloadChanged(offlineContent: OfflineContent, download: Download) {
        if (drmUpdateDisabled) return

        // Other state changes are ignored, so a download triggers at most one update on add and
        // one on completion.
        if (download.state == Download.STATE_COMPLETED) {
            val request = download.request
            val streamKeys = request.streamKeys

            postDrmUpdate(offlineContent, streamKeys)
        }
    }

    private fun postDrmUpdate(content: OfflineContent, streamKeys: List<StreamKey>) {
        // On build SDK levels below 18, nothing is posted and neither callback method is ever
        // invoked.
        if (EnvironmentUtil.getBuildSdkInt() < 18) {
            return
        }
        val drmRequest = SourceComponent.createRequest(content, userAgent, streamKeys)
        drmRequest.setCallback(drmUpdateListener)
        ioHandler.post(drmRequest)
    }

    /**
     * One listener instance serves every posted request, and contentId tells the error callback
     * which content failed.
     */
    private val drmUpdateListener: OfflineDrmRequest.Callback = object : OfflineDrmRequest.Callback {
        override fun onSuccess(contentId: String, stale: Boolean) {
            u_2.b("Bitmovin", "Finished DRM update for $contentId")
        }

        override fun onError(contentId: String, error: Exception) {
            // The error type selects the code and data. For example, an IOException with a null
            // message yields FileAccessDenied with a single empty string, an
            // UnsupportedDrmException yields DrmUnsupported with no data, and any other exception
            // yields General.
            val (errorCode: ErrorCode, errorData: Array<String>) = when (error) {
                is DrmSessionException -> {
                    SourceErrorCode.DrmGeneral to arrayOf(error.message ?: "")
                }
                is IOException -> {
                    OfflineErrorCode.FileAccessDenied to arrayOf(error.message ?: "")
                }
                is UnsupportedDrmException -> {
                    SourceErrorCode.DrmUnsupported to emptyArray<String>()
                }
                else -> {
                    PlayerErrorCode.General to emptyArray<String>()
                }
            }
            errorCallback.invoke(contentId, errorCode, errorData)
        }
    }
}
