package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.MapSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Keys and values are nullable, and the whole map may be absent.
 */
@Serializable
data class UrlsDto(
    val urls: Map<String?, String?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(MapSerializer(String.serializer().nullable, String.serializer().nullable))
    }
}
