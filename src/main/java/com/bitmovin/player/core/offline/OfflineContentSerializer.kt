/*
 * Serializes OfflineContent to bytes. It copies the content id, root folder and source config into
 * a surrogate together with its callbacks, encodes that to JSON with the shared instance, and
 * passes the string's UTF-8 bytes through ContentEncoder.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.serialization.JsonModule
import com.bitmovin.player.core.surrogate.ContentEncoder
import com.bitmovin.player.core.surrogate.DrmCallbackAdapter
import com.bitmovin.player.core.surrogate.DrmCallbacks
import com.bitmovin.player.core.surrogate.DrmSurrogate
import com.bitmovin.player.core.surrogate.OfflineCallbacks
import com.bitmovin.player.core.surrogate.OfflineContentSurrogate
import com.bitmovin.player.offline.OfflineContent

private fun OfflineContent.buildCallbacks(): OfflineCallbacks {
    // Both DRM callbacks are null unless the source's DRM config is a WidevineConfig.
    val drmCallbacks = DrmCallbacks(
        (sourceConfig.drmConfig as? WidevineConfig)?.prepareMessageCallback,
        (sourceConfig.drmConfig as? WidevineConfig)?.prepareLicenseCallback
    )
    return OfflineCallbacks(
        identifierCallback = resourceIdentifierCallback,
        drmCallbacks = DrmCallbackAdapter(drmCallbacks)
    )
}

private fun OfflineContent.createSurrogate(): OfflineContentSurrogate = OfflineContentSurrogate(
    contentId = contentID,
    folderPath = rootFolder,
    sourceConfig = sourceConfig,
    offlineCallbacks = DrmSurrogate(buildCallbacks())
)

internal fun OfflineContent.serialize(): ByteArray {
    val json = JsonModule.JsonInstance.get()
    val serialized: String = json.encodeToString(OfflineContentSurrogate.serializer(), createSurrogate())
    return ContentEncoder.encode(serialized.toByteArray())
}
