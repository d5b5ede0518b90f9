/*
 * Turns an Android Bitmap into one string value: the pixels are PNG-compressed into an in-memory
 * buffer, Base64-encoded and prefixed with a data-URI header.
 */
package com.bitmovin.player.core.serialization2

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Writes a bitmap as a PNG data URI; reading one back is not supported.
internal object BitmapSerializer : KSerializer<Bitmap> {
  /**
   * A primitive string kind makes formats such as JSON emit the image as a single quoted value.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: Bitmap) {
    val outputStream = ByteArrayOutputStream()
    value.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    // Base64.DEFAULT wraps its output with line breaks, so the encoded string can contain
    // newlines.
    encoder.encodeString("data:image/png;base64,${Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)}")
  }

  override fun deserialize(decoder: Decoder): Nothing {
    throw SerializationException("Deserializing Bitmap not implemented")
  }
}
