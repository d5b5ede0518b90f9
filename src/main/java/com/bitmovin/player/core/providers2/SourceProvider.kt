/*
 * Declares one method that returns an ItemRenderLambda, which implementers supply.
 */
package com.bitmovin.player.core.providers2

internal interface SourceProvider {
    fun getSourceProvider(): ItemRenderLambda
}
