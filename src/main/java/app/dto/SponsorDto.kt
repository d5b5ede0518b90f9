/*
 * Holds one sponsor record decoded with kotlinx.serialization, where every property is nullable
 * and defaults to null, so a missing key leaves null.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.MapSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable
data class SponsorDto(
  val alternateLogo: String? = null,
  val id: Long? = null,
  val isOver18Sponsor: Boolean? = null,
  val name: String? = null,
  val hasWideLogo: Boolean? = null,
  val logoUrl: String? = null,
  val url: String? = null,
  val geographicAccess: String? = null,
  val variants: Map<String?, VariantDto?>? = null
) {
    /**
     * Only the ninth slot, the variants map, has a serializer, and it accepts null keys and null
     * values.
     */
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, MapSerializer(String.serializer().nullable, VariantDto.serializer().nullable))
    }
}
