/*
 * Maps a possibly null TagsDto to a TagsEntity, using one IdNameMapper for every kind of tag.
 * Teams and players are mapped as lists. Competition, season, round and match are converted only
 * when present and are otherwise left null. Topics keep only their non-null entries and become an
 * empty list when absent.
 */
package app.mapper

import app.dto.TagsDto
import app.model.TagsEntity

class TagListMapper(
        private val tagMapper: IdNameMapper) : Mapper<TagsDto?, TagsEntity>() {

    override fun mapFrom(item: TagsDto?): TagsEntity {
        return toTagList(item)
    }

    fun toTagList(tags: TagsDto?): TagsEntity {
        return TagsEntity(
                teams = tagMapper.mapList(tags?.teams),
                players = tagMapper.mapList(tags?.players),
                competition = tags?.competition?.let(tagMapper::toIdName),
                season = tags?.season?.let(tagMapper::toIdName),
                round = tags?.round?.let(tagMapper::toIdName),
                match = tags?.match?.let(tagMapper::toIdName),
                topics = tags?.topics?.filterNotNull() ?: emptyList()
        )
    }

}
