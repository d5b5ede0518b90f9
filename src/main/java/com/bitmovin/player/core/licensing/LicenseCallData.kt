/*
 * Defines the optional string fields sent in a license call, each defaulting to null.
 */
package com.bitmovin.player.core.licensing

import kotlinx.serialization.Serializable

@Serializable
internal data class LicenseCallData(
    private val domain: String? = null,
    private val key: String? = null,
    private val version: String? = null,
    private val customData: String? = null
)
