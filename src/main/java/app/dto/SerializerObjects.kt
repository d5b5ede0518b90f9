package app.dto

import kotlinx.serialization.KSerializer

/*
 * The serializer objects that the code names and the tree lacks: three DTOs whose XSerializer.kt files hold a second copy of the
 * class instead of a serializer (that copy is left out of the build), and TeamStatsDto: each is the plugin's serializer of the DTO.
 */

object MatchSummaryStoryDtoSerializer : KSerializer<MatchSummaryStoryDto> by MatchSummaryStoryDto.serializer()

object TvSectionDtoSerializer : KSerializer<TvSectionDto> by TvSectionDto.serializer()

object PositionBodyDtoSerializer : KSerializer<PositionBodyDto> by PositionBodyDto.serializer()

object TeamStatsDtoSerializer : KSerializer<TeamStatsDto> by TeamStatsDto.serializer()
