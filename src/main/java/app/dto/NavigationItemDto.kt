/*
 * Holds one navigation entry's optional texts, deep link and URL, all null by default.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class NavigationItemDto(
    val accessibleText: String? = null,
    val deepLink: DeepLinkDto? = null,
    val text: String? = null,
    val url: String? = null,
)
