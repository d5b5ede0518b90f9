/*
 * Serializable AdConfig implementation holding only an optional replace-content duration.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdConfig
import kotlinx.serialization.Serializable

@Serializable
internal data class DefaultAdConfigSurrogate(
    override val replaceContentDuration: Double?,
) : AdConfig
