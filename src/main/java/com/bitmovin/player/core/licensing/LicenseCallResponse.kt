/*
 * Models a license call reply decoded with kotlinx.serialization, with every field optional.
 */
package com.bitmovin.player.core.licensing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseCallResponse(
    val status: String? = null,
    val message: String? = null,
    @SerialName("analytics")
    val analyticsKey: String? = null
)
