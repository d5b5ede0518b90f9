/*
 * Pairs a URL with its EmbedProvider as one ValueBase variant.
 */
package app.model

data class Embed(val url: String, val provider: EmbedProvider): ValueBase()
