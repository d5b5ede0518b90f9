/*
 * Encodes a cue-exit event by copying its cue's timing, text, html, image and attributes into a
 * CueEnterSurrogate and writing that with the surrogate's serializer, so the exit event has the
 * same field layout as the surrogate.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object CueExitSerializer : KSerializer<PlayerEvent.CueExit> {
  // Same layout as the cue surrogate, under the event's own serial name.
  override val descriptor: SerialDescriptor =
    SerialDescriptor("PlayerEvent.CueExit", CueEnterSurrogate.serializer().descriptor)

  override fun serialize(encoder: Encoder, value: PlayerEvent.CueExit) {
    // Arguments are positional, so their order must match the surrogate's constructor parameters.
    encoder.encodeSerializableValue(
      CueEnterSurrogate.serializer(),
      CueEnterSurrogate(
        value.cue.start,
        value.cue.end,
        value.cue.text,
        value.cue.html,
        value.cue.image,
        createCueAttributes(value.cue),
      ),
    )
  }

  /**
   * Return type Nothing: decoding this event never succeeds.
   */
  override fun deserialize(decoder: Decoder): Nothing {
    throw SerializationException("Deserializing PlayerEvent.CueExit not implemented")
  }
}
