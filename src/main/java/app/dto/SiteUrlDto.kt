package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.MapSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; url map values may also be null.
 */
@Serializable
data class SiteUrlDto(
    val primary: String? = null,
    val url: Map<String, String?>? = null
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, MapSerializer(String.serializer(), String.serializer().nullable))
    }
}
