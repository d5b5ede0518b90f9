/*
 * A link's visible text, its URL, its accessibility text and its in-app deep-link target.
 */
package app.model

data class LinkEntity(val text: String, val url: String, val accessibleText: String, val deepLink: DeepLinkEntity)
