/*
 * Manages the offline DRM license of one OfflineContent. It can renew the license in a coroutine,
 * query the remaining license durations, and release the stored license. Renewal is launched on a
 * main scope, and the blocking request runs on the IO dispatcher. Problems are reported as
 * OfflineEvent errors, warnings or info through eventEmitter, and successful updates reach the
 * listener through onDrmLicenseUpdated. Every public entry point checks the released flag, so
 * after release each one throws IllegalStateException, and release itself cancels the scope and
 * drops the context and listener.
 */
package com.bitmovin.player.core.offlinedrm

import android.content.Context
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException as PlatformDrmSessionException
import androidx.media3.exoplayer.drm.UnsupportedDrmException as PlatformUnsupportedDrmException
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.exception.DrmSessionException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.core.errors.InfoCallback
import com.bitmovin.player.core.errors.OfflineErrorMessages
import com.bitmovin.player.core.errors.toOfflineWarningCode
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.mediaext.DrmLicenseHelper
import com.bitmovin.player.core.offline.getContentFolder
import com.bitmovin.player.core.offline.getDrmLicenseFile
import com.bitmovin.player.core.offline.getUserAgent
import com.bitmovin.player.core.offlinelicense.DrmLicenseStore
import com.bitmovin.player.core.offlinelicense.readDrmLicenseStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.coroutines.coroutineContext

internal class DefaultOfflineDrmLicenseManager(
    private val offlineContent: OfflineContent,
    private var listener: OfflineContentManagerListener?,
    private val eventEmitter: EventEmitter,
    context: Context,
    private val networkStateProvider: NetworkConnectionStateProvider,
    private val scopeProvider: ScopeProvider,
) : OfflineDrmLicenseManager {
    /**
     * Only the application context is held, and it is set to null on release; getContext then
     * throws instead of returning it.
     */
    private var context: Context? = context.applicationContext
    private var released: Boolean = false
    /**
     * Computed once while the context is still set, so later requests never need the context to
     * build the user agent.
     */
    private val userAgent: String = getContext().getUserAgent()
    private val scope = scopeProvider.createMainScope("OfflineDrmLicenseManager")
    private val drmWarningCallback: (SourceWarningCode, String) -> Unit = { warning, message ->
        warningCallback.invoke(warning.toOfflineWarningCode(), message)
    }

    private val infoCallback = InfoCallback { message ->
        eventEmitter.emit(OfflineEvent.Info(message))
    }

    /**
     * Declared after drmWarningCallback, which still works because that lambda reads this property
     * only when it is invoked, after construction has finished.
     */
    private val warningCallback: (OfflineWarningCode, String) -> Unit = { warning, message ->
        eventEmitter.emit(OfflineEvent.Warning(warning, message))
    }

    /**
     * Holds the most recent renewal so that the next call can cancel it; only the latest renewal
     * keeps running.
     */
    private var renewJob: Job? = null

    private fun ensureNotReleased() {
        check(!released) { "You must not use the OfflineContentManager after it has been released." }
    }

    @Synchronized
    override fun renewOfflineLicense(renew: Boolean) {
        ensureNotReleased()

        // Fails synchronously in the caller's thread, before any job is launched or any previous
        // job is cancelled.
        if (!networkStateProvider.isConnected()) {
            throw NoConnectionException("No network connection available")
        }

        // Cancelling the previous job makes its catch blocks hit ensureActive and rethrow, so a
        // superseded renewal emits no error event.
        renewJob?.cancel()
        renewJob = scope.launch {
            updateDrm(renew)
        }
    }

    @Synchronized
    fun getLicenseInformation(drmId: ByteArray?): DrmLicenseInformation {
        try {
            ensureNotReleased()
            val drmConfig = offlineContent.sourceConfig.drmConfig
                ?: throw UnsupportedDrmException("Only Widevine DRM protection is supported")

            if (drmId == null) {
                return DrmLicenseInformation(0L, 0L)
            }

            // The returned pair is passed on unchanged, with first then second mapped to the two
            // DrmLicenseInformation values.
            val licenseDurations = DrmLicenseHelper.queryLicenseDuration(
                drmId,
                drmConfig.licenseUrl,
                userAgent,
            )

            return DrmLicenseInformation(
                licenseDurations.first,
                licenseDurations.second,
            )
        } catch (e: PlatformDrmSessionException) {
            throw DrmSessionException(e.cause)
        } catch (e: PlatformUnsupportedDrmException) {
            throw UnsupportedDrmException(e.cause)
        }
    }

    private suspend fun updateDrm(renew: Boolean) {
        try {
            // The request blocks, so it runs on the IO dispatcher while the result handling
            // resumes on the main scope.
            val drmUpdateSuccessful = withContext(scopeProvider.dispatchers.io) {
                OfflineDrmRequest(
                    offlineContent = offlineContent,
                    userAgent = userAgent,
                    forceRenewal = renew,
                    drmCertificateSupplier = null,
                    drmWarningCallback = drmWarningCallback,
                    infoCallback = infoCallback,
                    warningCallback = warningCallback,
                ).execute()
            }
            // release can run while the IO work is in progress, so the listener is notified only
            // if the request reported success and the manager is still live.
            if (drmUpdateSuccessful) notifyIfNotReleased()
        } catch (e: PlatformDrmSessionException) {
            // A cancelled coroutine must not report an error
            coroutineContext.ensureActive()
            val code = OfflineErrorCode.DrmGeneral
            val message = OfflineErrorMessages.getMessage(getContext(), code, e.message ?: "")
            eventEmitter.emit(OfflineEvent.Error(code, message, e))
        } catch (e: IOException) {
            coroutineContext.ensureActive()
            val code = OfflineErrorCode.FileAccessDenied
            val message = OfflineErrorMessages.getMessage(
                getContext(),
                code,
                offlineContent.getContentFolder().path,
            )
            eventEmitter.emit(OfflineEvent.Error(code, message))
        } catch (e: PlatformUnsupportedDrmException) {
            coroutineContext.ensureActive()
            val code = OfflineErrorCode.DrmUnsupported
            val message = OfflineErrorMessages.getMessage(getContext(), code)
            eventEmitter.emit(OfflineEvent.Error(code, message, e))
        } catch (e: InterruptedException) {
            eventEmitter.emit(
                OfflineEvent.Warning(OfflineWarningCode.DrmGeneral, "DRM license update was canceled."),
            )
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation {
        ensureNotReleased()
        // Reads the license bytes from the content's license file, so content with no stored
        // license gets 0 and 0 durations.
        return getLicenseInformation(DrmLicenseStore(offlineContent.getDrmLicenseFile()).licenseBytes)
    }

    @Synchronized
    override fun release() {
        ensureNotReleased()
        released = true
        // Cancelling the scope also stops any running renewal, and its catch blocks then emit
        // nothing.
        scope.cancel()
        context = null
        listener = null
    }

    @Synchronized
    override fun releaseLicense() {
        ensureNotReleased()
        try {
            val drmLicenseStore = readDrmLicenseStore(offlineContent.getDrmLicenseFile())
            // With no stored license, the method returns with no event and no listener callback.
            val licenseBytes = drmLicenseStore.licenseBytes ?: return

            val sourceConfig = offlineContent.sourceConfig
            val drmConfig = sourceConfig.drmConfig
            // A stored license without a drmConfig is reported as DrmUnsupported, and the store is
            // left in place.
            if (drmConfig == null) {
                val code = OfflineErrorCode.DrmUnsupported
                val message = OfflineErrorMessages.getMessage(getContext(), code)
                eventEmitter.emit(OfflineEvent.Error(code, message))
                return
            }

            try {
                DrmLicenseHelper.releaseLicense(
                    drmLicense = licenseBytes,
                    drmConfig = drmConfig,
                    userAgent = userAgent,
                    warningCallback = drmWarningCallback,
                )
            } catch (e: PlatformDrmSessionException) {
                // A failed server-side release is only a warning: execution continues, so the
                // local store is still deleted and the listener notified.
                eventEmitter.emit(
                    OfflineEvent.Warning(
                        OfflineWarningCode.DrmLicenseReleaseFailed,
                        "${DrmLicenseHelper.RELEASE_ERROR_MESSAGE} Reason: ${e.message}",
                    ),
                )
                Media3Logger.get().e(DrmLicenseHelper.RELEASE_ERROR_MESSAGE, e)
                e.printStackTrace()
            }
            drmLicenseStore.delete()
            notifyLicenseUpdated()
        } catch (e: PlatformUnsupportedDrmException) {
            val code = OfflineErrorCode.DrmGeneral
            val message = OfflineErrorMessages.getMessage(getContext(), code, e.message ?: "")
            eventEmitter.emit(OfflineEvent.Error(code, message, e))
        } catch (e: IOException) {
            val code = OfflineErrorCode.FileAccessDenied
            val message = OfflineErrorMessages.getMessage(
                getContext(),
                code,
                offlineContent.getContentFolder().path,
            )
            eventEmitter.emit(OfflineEvent.Error(code, message))
        }
    }

    private fun notifyIfNotReleased() {
        if (released) return
        notifyLicenseUpdated()
    }

    private fun notifyLicenseUpdated() {
        listener?.onDrmLicenseUpdated(offlineContent.sourceConfig)
    }

    private fun getContext(): Context = context
        ?: throw IllegalStateException("You must not use the OfflineContentManager after it has been released.")
}
