/*
 * Holds the fields of a survey payload. All fields are nullable with null defaults, so each key is
 * optional when decoded by kotlinx.serialization. Its companion array lists serializers by
 * property position, like the arrays that NavigationGroupDtoSerializer and the other serializers
 * here index into.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyDataDto(
    @SerialName("type") val type: String? = null,
    @SerialName("confirmation") val confirmation: String? = null,
    @SerialName("callToAction") val callToAction: String? = null,
    @SerialName("enabled") val enabled: Boolean? = null,
    @SerialName("id") val id: Long? = null,
    @SerialName("imageUrl") val imageUrl: String? = null,
    @SerialName("instruction") val instruction: String? = null,
    @SerialName("numberQuestions") val numberQuestions: Boolean? = null,
    @SerialName("questionCount") val questionCount: Int? = null,
    @SerialName("sections") val sections: List<SectionsDto?>? = null,
    @SerialName("showResults") val showResults: Boolean? = null,
    @SerialName("sponsor") val sponsor: SponsorDto? = null,
    @SerialName("sponsorLarge") val sponsorLarge: SponsorDto? = null,
    @SerialName("sponsorOptInEnabled") val sponsorOptInEnabled: Boolean? = null,
    @SerialName("title") val title: String? = null,
) {
    /**
     * The array has 15 entries, one per constructor property. sections is the tenth, so its list
     * serializer sits at index 9, and any new property needs an entry at its own position. The
     * element serializer is nullable, matching List<SectionsDto?>.
     */
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, null, ListSerializer(SectionsDto.serializer().nullable), null, null, null, null, null)
    }
}
