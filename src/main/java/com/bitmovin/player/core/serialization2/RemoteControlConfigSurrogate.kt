/*
 * Serializable shape of a remote-control config with one optional stylesheet URL, written under a
 * fixed serial name.
 */
package com.bitmovin.player.core.serialization2

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental, hence the opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.RemoteControlConfigSurrogate")
internal data class RemoteControlConfigSurrogate(
  // Only written when set.
  @EncodeDefault(EncodeDefault.Mode.NEVER)
  val receiverStylesheetUrl: String? = null,
)
