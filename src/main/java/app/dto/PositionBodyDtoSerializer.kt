/*
 * Pairs a named position with optional home and away profiles. Each field stays null when its key
 * is absent.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pl.nrl.nrl_data.response.ContentResponse.ArticleBodyDto.PositionGroupsBodyDto.PositionBodyDto")
class PositionBodyDto(
    val name: String? = null,
    val homeProfile: ProfileDto? = null,
    val awayProfile: ProfileDto? = null
)
