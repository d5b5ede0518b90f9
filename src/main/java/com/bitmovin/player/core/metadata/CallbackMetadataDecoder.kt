/*
 * Wraps another decoder and returns its result unchanged. When that result is non-null and a
 * callback is set, it first reports the result with a time in seconds taken from the input buffer.
 * The callback runs synchronously, before decode returns.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.core.providers2.PlayerUtil
import i4.n0

internal class CallbackMetadataDecoder(
    private val decoder: i5.a,
    private var onDecoded: ((n0, Double) -> Unit)?,
) : i5.a {
    override fun decode(inputBuffer: i5.b_2): n0? =
        decoder.decode(inputBuffer).also { decodedMetadata ->
            decodedMetadata?.let { nonNullMetadata ->
                onDecoded?.invoke(
                    nonNullMetadata,
                    // The buffer time carries a fixed offset of 1_000_000_000_000 µs
                    PlayerUtil.microsToSeconds(inputBuffer.n - 1_000_000_000_000L),
                )
            }
        }
}
