/*
 * Builds an AuthorEntity from a nullable AuthorDto, defaulting a missing name and role to empty
 * strings and passing both URLs, even null ones, through resolveUrl.
 */
package app.mapper

import app.dto.AuthorDto
import app.model.AuthorEntity

class CompetitionMapper(
    val urlMapper: UrlResolver,
) : Mapper<AuthorDto?, AuthorEntity>() {

    override fun map(dto: AuthorDto?) = toCompetition(dto)

    fun toCompetition(dto: AuthorDto?): AuthorEntity = AuthorEntity(
        name = dto?.name ?: "",
        role = dto?.role ?: "",
        imageUrl = urlMapper.resolveUrl(dto?.imageUrl),
        newsUrl = urlMapper.resolveUrl(dto?.newsUrl),
    )
}
