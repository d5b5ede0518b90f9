package app.mapper

import app.dto.AuthorDto
import app.model.Author
import di.ComposableLambdas

class CompetitionMapper(
    val urlMapper: UrlMapper,
) : ComposableLambdas<AuthorDto?, Author>() {

    override fun map(dto: AuthorDto?) = toCompetition(dto)

    /**
     * Never throws: a null dto gives empty name and role.
     */
    fun toCompetition(dto: AuthorDto?): Author = Author(
        name = dto?.name ?: "",
        role = dto?.role ?: "",
        avatarUrl = urlMapper.resolveUrl(dto?.imageUrl),
        profileUrl = urlMapper.resolveUrl(dto?.newsUrl),
    )
}
