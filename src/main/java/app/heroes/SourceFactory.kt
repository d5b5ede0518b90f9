/*
 * Builds a content event from a ContentLink's value: variant 0 gives OpenContent, and any other
 * variant gives ShowContent. A source that is not a ContentLink makes the cast throw.
 */
package app.heroes

class SourceFactory(private val source: ContentSource, private val variant: Int) : () -> ContentEvent {

    override fun invoke(): ContentEvent = create()

    fun create(): ContentEvent {
        return when (variant) {
            0 -> OpenContent((source as ContentLink).content.value())
            else -> ShowContent((source as ContentLink).content.value())
        }
    }
}
