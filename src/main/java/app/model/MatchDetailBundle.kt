/*
 * Bundles one DetailedMatch with lists of latest items, news and video providers, plus up to two
 * optional call-to-action items.
 */
package app.model

data class MatchDetailBundle(
    val latest: List<Any>,
    val match: DetailedMatch,
    val news: List<Any>,
    val videoProviders: List<Any>,
    val primaryCta: TitledItem?,
    val secondaryCta: TitledItem?
) {
    override fun toString(): String =
        "DetailedMatchEntity(latest=$latest, match=$match, news=$news, videoProviders=$videoProviders" +
            ", primaryCta=$primaryCta, secondaryCta=$secondaryCta)"
}
