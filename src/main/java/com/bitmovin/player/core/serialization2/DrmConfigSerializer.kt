/*
 * Maps DrmConfig to and from a DrmConfigSurrogate and reuses that surrogate's descriptor. Decoding
 * picks the concrete config type by whether clear-key entries are present. Encoding picks the
 * surrogate's shape by whether the value is a ClearKeyConfig.
 */
package com.bitmovin.player.core.serialization2

import android.annotation.SuppressLint
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DrmConfigSerializer : KSerializer<DrmConfig> {
    override val descriptor = DrmConfigSurrogate.serializer().descriptor

    @SuppressLint("NewApi")
    override fun deserialize(decoder: Decoder): DrmConfig {
        val surrogate = decoder.decodeSerializableValue(DrmConfigSurrogate.serializer())
        val clearKeyEntries = surrogate.clearkey
        // Non-null clear-key entries yield a ClearKeyConfig; otherwise a WidevineConfig is built,
        // with a null license URL when the surrogate has no widevine part.
        return if (clearKeyEntries != null) {
            (ClearKeyConfig(*clearKeyEntries.toTypedArray())).apply {
                // A null isLicenseRenewable exits the apply block early, so the constructor's
                // value is kept.
                isLicenseRenewable = surrogate.isLicenseRenewable ?: return@apply
            }
        } else {
            (WidevineConfig(surrogate.widevine?.licenseUrl)).apply {
                // Duplicate header keys keep the last value, because associate overwrites earlier
                // pairs.
                httpHeaders = surrogate.widevine?.headers?.associate { it.key to it.value }?.toMutableMap()
                isLicenseRenewable = surrogate.isLicenseRenewable ?: return@apply
            }
        }
    }

    override fun serialize(encoder: Encoder, value: DrmConfig) {
        // Only a ClearKeyConfig carries entries; every other subtype writes its license URL and
        // headers instead.
        encoder.encodeSerializableValue(DrmConfigSurrogate.serializer(), when (value) {
            is ClearKeyConfig -> DrmConfigSurrogate(licenseUrl = null, httpHeaders = null, clearKeyConfigEntries = value.entries.toList(), isLicenseRenewable = value.isLicenseRenewable)
            else -> DrmConfigSurrogate(licenseUrl = value.licenseUrl, httpHeaders = value.httpHeaders, isLicenseRenewable = value.isLicenseRenewable)
        })
    }
}
