package app.model

/**
 * Single tags are nullable; the list fields are untyped and may be empty.
 */
data class TagsEntity(val teams: List<*>, val players: List<*>, val competition: TagEntity?, val season: TagEntity?, val round: TagEntity?, val match: TagEntity?, val topics: List<*>)
