/*
 * Holds a media provider's logo, URL, name and description, all as plain strings.
 */
package app.model

data class MediaProviderEntity(val logo: String, val url: String, val name: String, val description: String)
