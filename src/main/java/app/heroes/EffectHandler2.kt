/*
 * Turns navigation effects into calls on the deep-link navigator, the URL launcher or the router.
 * The first argument is ignored, and only the second, the effect, is examined. Mode 0 handles the
 * heroes effects and every other mode handles the featured video effects. An effect of any other
 * type does nothing in either mode.
 */
package app.heroes

import app.featured.FeaturedRoute
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.videos.TopicList
import videos.featured.OpenArticle
import videos.featured.OpenVideo
import videos.featured.OnOpenTopicList
import videos.featured.ReturnToMainEvent
import kotlin.jvm.internal.Lambda

/** Effect handler; mode 0 handles heroes effects, any other mode handles featured video effects. */
class EffectHandler2(
    val navigator: DeepLinkNavigator,
    val urlLauncher: UrlLauncher,
    val router: NavRouter,
    val mode: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(arg1: Any?, arg2: Any?) {
        when (mode) {
            0 -> processNavigationEffects(arg2)
            else -> processActionEffects(arg2)
        }
    }

    /**
     * Singleton effects are matched by equality and the rest by type, checked in order, and the
     * first match wins.
     */
    private fun processNavigationEffects(effect: Any?) {
        when {
            effect == ClearSessionContinuation -> {
                navigator.returnToMain()
            }
            effect is OnOpenUrl -> {
                urlLauncher.openUrlInCustomTab(effect.url)
            }
            effect is GoToArticleEvent -> {
                navigator.openArticle(effect.articleId)
            }
            effect is GoToVideoEvent -> {
                navigator.openVideo(effect.videoId)
            }
            effect is GoToTopicList -> {
                router.navigateToRoute(FeaturedRoute(effect.entity, effect.title, effect.source))
            }
            effect is GoToPeltaVio -> {
                navigator.openPeltaVio(effect.matchId, effect.tab)
            }
            effect is GoToGdwEvent -> {
                // The game day screen is addressed by class name. The match id must be put as the
                // match_id extra before the intent is started, or the started screen would not
                // receive it.
                val intent = navigator.buildIntent("com.pl.nrl.game_day.GameDayActivity")
                intent.putExtra("match_id", effect.matchId)
                navigator.startIntent(intent)
            }
        }
    }

    private fun processActionEffects(effect: Any?) {
        when {
            effect == ReturnToMainEvent -> {
                navigator.returnToMain()
            }
            effect is OnOpenTopicList -> {
                // All eight fields of the effect are copied one to one into the TopicList route.
                val topic = TopicList(
                    type = effect.type,
                    listingId = effect.listingId,
                    title = effect.title,
                    competition = effect.competition,
                    season = effect.season,
                    round = effect.round,
                    subtype = effect.subtype,
                    team = effect.team
                )
                router.navigateToRoute(topic)
            }
            effect is OpenArticle -> {
                navigator.openArticle(effect.id)
            }
            effect is OpenVideo -> {
                navigator.openVideo(effect.id)
            }
        }
    }
}
