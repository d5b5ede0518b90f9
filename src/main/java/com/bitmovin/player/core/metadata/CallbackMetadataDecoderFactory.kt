/*
 * Produces decoders that all share one callback, and delegates format support to the wrapped
 * factory.
 */
package com.bitmovin.player.core.metadata

import i4.n0
import i4.t_2

internal class CallbackMetadataDecoderFactory(
    private val factory: u4.a,
    private val onDecoded: ((n0, Double) -> Unit)?,
) : u4.a {
    /**
     * Each created decoder is wrapped, so every decode from it can reach onDecoded.
     */
    override fun createDecoder(format: t_2): i5.a = CallbackMetadataDecoder(factory.createDecoder(format), onDecoded)
    override fun supportsFormat(format: t_2): Boolean = factory.supportsFormat(format)
}
