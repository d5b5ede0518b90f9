/*
 * Carries an ad tag's url for serialization under the AdItemPropertyUrl serial name.
 */
package com.bitmovin.player.core.serialization2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.AdItemPropertyUrl")
internal class AdSourceTagSurrogate(val url: String) {
    /**
     * Two instances with equal url are equal, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean = this === other || other is AdSourceTagSurrogate && url == other.url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "AdItemPropertyUrl(url=$url)"
}
