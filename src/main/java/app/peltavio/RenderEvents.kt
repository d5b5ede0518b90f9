package app.peltavio

import androidx.activity.ComponentActivity
import app.model.MatchTab
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import com.pl.nrl.match_center.PeltaVioActivity
import peltavio.PeltaVioEffect

/**
 * Carries out one effect of the match centre's view model: back leaves, links open in a custom tab, a match or an
 * article opens its screen. The effects whose screens are nowhere in the tree (team and player profiles, ins and outs,
 * videos, share) do nothing.
 */
internal fun renderEvents(
    event: Any?,
    activity: PeltaVioActivity,
    deepLinkNavigator: DeepLinkNavigator,
    urlLauncher: UrlLauncher,
    componentActivity: ComponentActivity,
) {
    when (event) {
        PeltaVioEffect.NavigateBack -> componentActivity.finish()
        is PeltaVioEffect.OpenLink -> urlLauncher.openUrlInCustomTab(event.url)
        is PeltaVioEffect.LaunchMatch -> deepLinkNavigator.openPeltaVio(event.event.matchId, MatchTab.Summary)
        is PeltaVioEffect.OpenCta -> (event.cta as? app.model.Match)?.let { deepLinkNavigator.openPeltaVio(it.matchId, it.matchTab) }
        is PeltaVioEffect.OpenArticle -> deepLinkNavigator.openArticle(event.event.article.id)
        else -> Unit
    }
}
