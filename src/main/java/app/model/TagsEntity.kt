package app.model

/**
 * Single tags are nullable; the lists may be empty. topics are the API's plain strings.
 */
data class TagsEntity(val teams: List<TagEntity>, val players: List<TagEntity>, val competition: TagEntity?, val season: TagEntity?, val round: TagEntity?, val match: TagEntity?, val topics: List<String>)
