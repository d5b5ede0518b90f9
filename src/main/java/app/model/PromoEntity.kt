/*
 * A promotion with image, logo, accessible text, a deep link and a web url.
 */
package app.model

data class PromoEntity(
    val imageUrl: String,
    val logoUrl: String,
    val accessibleText: String,
    val deepLink: DeepLinkEntity,
    val text: String,
    val url: String
)
