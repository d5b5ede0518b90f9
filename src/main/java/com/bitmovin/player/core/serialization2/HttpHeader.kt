/*
 * Serializable header pair under a fixed serial name, where both name and value may be null.
 */
package com.bitmovin.player.core.serialization2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.HttpHeader")
internal data class HttpHeader(val name: String?, val value: String?)
