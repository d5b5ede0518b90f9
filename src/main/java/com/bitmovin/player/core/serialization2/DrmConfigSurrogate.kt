/*
 * Builds the DRM shape that gets serialized from inputs passed only to the constructor. The
 * transient license URL, headers and ClearKey entries are never written themselves. Only the
 * derived widevine and clearkey properties and isLicenseRenewable are written.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DrmConfigSurrogate")
internal data class DrmConfigSurrogate(
    @Transient
    private val licenseUrl: String? = null,
    @Transient
    private val httpHeaders: Map<String, String>? = null,
    @Transient
    private val clearKeyConfigEntries: List<ClearKeyConfigEntry>? = null,
    val isLicenseRenewable: Boolean? = null,
) {
    // Only derived from the license URL and headers when no ClearKey entries are given.
    val widevine: DrmConfigContainer? = if (clearKeyConfigEntries == null) {
        // Each header map entry becomes one Header, so {"X-Auth": "t"} gives [Header("X-Auth",
        // "t")]. A null map leaves headers null, and a null license URL still yields a container.
        DrmConfigContainer(
            licenseUrl = licenseUrl,
            headers = httpHeaders?.map { Header(it.key, it.value) },
        )
    } else {
        null
    }

    val clearkey: List<@Serializable(with = ClearKeyConfigEntrySerializer::class) ClearKeyConfigEntry>? =
        clearKeyConfigEntries
}
