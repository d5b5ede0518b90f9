package app.model

/**
 * The service that an embedded piece of an article comes from.
 */
enum class EmbedProvider
