/*
 * Gives ImaAdBreak a concrete serializable data class with a fixed serial name, so its properties
 * can be encoded and decoded. AdTag values, both alone and inside fallbackTags, require a
 * contextual serializer from the format's module.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without an ads key still decodes, because ads defaults to an empty list.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultImaAdBreakSurrogate")
internal data class DefaultImaAdBreakSurrogate(
    override val replaceContentDuration: Double?,
    override val id: String,
    override val scheduleTime: Double,
    override val fallbackTags: Array<@Contextual AdTag>,
    override val position: String,
    override val skippableAfter: Double?,
    @Contextual
    override val tag: AdTag,
    override val currentFallbackIndex: Int?,
    override val ads: List<Ad> = mutableListOf(),
) : ImaAdBreak
