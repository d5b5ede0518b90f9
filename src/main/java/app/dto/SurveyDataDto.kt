package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be missing. The sections list may also hold null
 * entries. numberQuestions is a flag, and questionCount holds the count.
 */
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
    @SerialName("sections") val sections: List<SurveyDataSectionsDto?>? = null,
    @SerialName("showResults") val showResults: Boolean? = null,
    @SerialName("sponsor") val sponsor: SponsorInfo? = null,
    @SerialName("sponsorLarge") val sponsorLarge: SponsorInfo? = null,
    @SerialName("sponsorOptInEnabled") val sponsorOptInEnabled: Boolean? = null,
    @SerialName("title") val title: String? = null,
)
