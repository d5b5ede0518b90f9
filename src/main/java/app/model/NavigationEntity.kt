/*
 * One navigation link: shown text, accessible text, a URL and a DeepLinkEntity.
 */
package app.model

data class NavigationEntity(
    val text: String,
    val url: String,
    val accessibleText: String,
    val deepLink: DeepLinkEntity
)
