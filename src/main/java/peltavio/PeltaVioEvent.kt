package peltavio

import app.model.Article
import app.model.CacheableRequest
import app.model.MatchTab
import app.model.PlayerSummary
import app.model.TitledItem
import app.peltavio.MainContent
import com.bitmovin.player.api.event.PlayerEvent
import paging.Action

/** What the match centre asks of its view model. */
internal sealed interface PeltaVioEvent : Action

internal object Refresh : PeltaVioEvent
internal object ToggleScores : PeltaVioEvent
internal object Back : PeltaVioEvent
internal object BettingClicked : PeltaVioEvent
internal object InsAndOutsClicked : PeltaVioEvent
internal object ClearError : PeltaVioEvent
internal object VideoClosed : PeltaVioEvent
internal object MinimizeVideo : PeltaVioEvent
internal object ShareClicked : PeltaVioEvent

/** An action of the screen's main content (a video's event or click). */
internal data class ActionWithTeam(val action: MainContent) : PeltaVioEvent
internal data class TeamProfile(val team: CacheableRequest, val compId: Long) : PeltaVioEvent
internal data class MatchClicked(val matchId: Long) : PeltaVioEvent
internal data class CtaClicked(val cta: TitledItem) : PeltaVioEvent
internal data class PlayerStatsTeamSelected(val isHomeTeam: Boolean) : PeltaVioEvent
internal data class TabSelected(val tab: MatchTab) : PeltaVioEvent
internal data class PlayVideo(val videoId: Long) : PeltaVioEvent
internal data class PlayerEventReceived(val playerEvent: PlayerEvent) : PeltaVioEvent
internal data class PlayerClicked(val player: PlayerSummary, val source: String?) : PeltaVioEvent
internal data class ArticleClicked(val article: Article) : PeltaVioEvent

/** What the match centre does on its view model's word. */
internal sealed class PeltaVioEffect {
    object NavigateBack : PeltaVioEffect()
    object Share : PeltaVioEffect()
    data class ShowVideo(val event: ActionWithTeam) : PeltaVioEffect()
    data class LaunchVideo(val event: ActionWithTeam) : PeltaVioEffect()
    data class OpenTeamProfile(val event: TeamProfile) : PeltaVioEffect()
    data class LaunchMatch(val event: MatchClicked) : PeltaVioEffect()
    data class OpenLink(val url: String) : PeltaVioEffect()
    data class OpenCta(val cta: TitledItem) : PeltaVioEffect()
    data class OpenInsAndOuts(val event: InsAndOutsClicked) : PeltaVioEffect()
    data class OpenPlayerProfile(val event: PlayerClicked) : PeltaVioEffect()
    data class OpenArticle(val event: ArticleClicked) : PeltaVioEffect()
}
