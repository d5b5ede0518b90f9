/*
 * Turns a latest-screen effect into the matching route event, chosen by variant. Each variant
 * casts the source to one effect type, so a mismatched pair throws. Variant 4 and any higher
 * variant both read a SectionEffect: 4 gives GoToMoreEvent and the rest give GoToSectionEvent.
 */
package app.heroes

class StateFactory(private val source: LatestEffectKind, private val variant: Int) : () -> RouteEvent {

    override fun invoke(): RouteEvent = create()

    fun create(): RouteEvent {
        return when (variant) {
            0 -> GoToArticleEvent((source as ArticleEffect).article.link.articleId)
            // The match route uses its default Summary tab.
            1 -> GoToPeltaVio((source as MatchEffect).match.id)
            2 -> GoToVideoEvent((source as VideoEffect).videoId)
            3 -> GoToArticleEvent((source as ArticleIdEffect).content)
            4 -> GoToMoreEvent((source as SectionEffect).content.value())
            else -> GoToSectionEvent((source as SectionEffect).content.value())
        }
    }
}
