/*
 * Provides four shared function objects for match-up selector items, each picking by kind between
 * a plain string cast and a tag label.
 */
package app.analytics.events

import app.model.TagEntity

/**
 * Maps match-up selector items to their labels: strings stay as they are, tags become "name (id)".
 */
class PlayerLabelMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * For example, a tag named Player with id 12 gives Player (12).
     */
    fun label(tag: TagEntity): String = "${tag.name} (${tag.id})"

    /**
     * Kinds 0 and 2 act the same, and so do kind 1 and every other value. An input that is null or
     * of the wrong type fails the cast.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> p1 as String
            1 -> label(p1 as TagEntity)
            2 -> p1 as String
            else -> label(p1 as TagEntity)
        }

    companion object {
        @JvmField
        val stringIdentity: PlayerLabelMapper = PlayerLabelMapper(0)

        @JvmField
        val playerLabel: PlayerLabelMapper = PlayerLabelMapper(1)

        @JvmField
        val stringIdentityAlt: PlayerLabelMapper = PlayerLabelMapper(2)

        @JvmField
        val playerLabelAlt: PlayerLabelMapper = PlayerLabelMapper(3)
    }
}
