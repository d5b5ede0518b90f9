package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * logoVariants may hold null entries, and it may also be absent.
 */
@Serializable
data class ThemeDto(
    val key: String? = null,
    val logos: UrlsDto? = null,
    val logoVariants: List<String?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(String.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, key: String?, logos: UrlsDto?, logoVariants: List<*>?) : this(key, logos, logoVariants as List<String?>?)
}
