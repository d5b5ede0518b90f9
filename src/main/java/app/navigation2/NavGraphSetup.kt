/*
 * Collects the lambdas handed to Navigation when building and driving the app's graph.
 * AnimatedNavHostBlock registers six nested graphs (latest, videos, matches, ladder, stats and
 * common), each under its own root route, with a graphEntry followed by its screen destinations.
 * NavigateAction applies PopUpToBlock so that screens popped back to the start destination keep
 * their saved state. ClearSemanticsBlock is an empty semantics block.
 */
package app.navigation2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavGraphBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navigation
import app.article.ui.graphEntry
import app.common.CommonContent
import app.common.CommonGraphDestination
import app.common.CommonMainDestination
import app.draw.DrawContent
import app.draw.DrawDestination
import app.draw.DrawGraphDestination
import app.latest.LatestContent
import app.latest.LatestDetailDestination
import app.latest.LatestGraphDestination
import app.latest.LatestMainDestination
import app.latest.LatestSecondaryDestination
import app.navigation.ladder.LadderCompetitionRoute
import app.navigation.ladder.LadderContent
import app.navigation.ladder.LadderRootRoute
import app.navigation.ladder.LadderRoute
import app.stats.navigation.StatsCompareDestination
import app.stats.navigation.StatsContent
import app.stats.navigation.StatsDetailDestination
import app.stats.navigation.StatsGraphDestination
import app.stats.navigation.StatsMainDestination
import app.stats.screens.screen
import app.videos.VideosContent
import app.videos.VideosGraphDestination
import app.videos.VideosMainDestination
import app.videos.VideosTopicListDestination

/**
 * Navigation graph building blocks.
 */
object NavGraphSetup {

  // Keeps the state of the screens that are popped.
  val PopUpToBlock: PopUpToBuilder.() -> Unit = {
    saveState = true
  }

  // Left empty so that clearAndSetSemantics removes all semantics.
  val ClearSemanticsBlock: SemanticsPropertyReceiver.() -> Unit = {
  }

  /**
   * Each startDestination string must name a route registered by a screen call in the same
   * navigation block, or Navigation cannot resolve the start of that graph, so changing a
   * destination's route means updating the string here too.
   */
  val AnimatedNavHostBlock: NavGraphBuilder.() -> Unit = {
    navigation(startDestination = "latest_main", route = "latest_root") {
      graphEntry(LatestGraphDestination)
      screen(LatestMainDestination, LatestContent.Main)
      screen(LatestDetailDestination(), LatestContent.Detail)
      screen(LatestSecondaryDestination, LatestContent.Secondary)
    }
    navigation(startDestination = "videos_main", route = "videos_root") {
      graphEntry(VideosGraphDestination)
      screen(VideosMainDestination, VideosContent.Main)
      // Braces mark route arguments in Navigation's route syntax, so the eight constructor
      // parameters receive argument templates rather than concrete values when the destination is
      // registered.
      screen(
        VideosTopicListDestination(
          "{topic_list_id}", "{topic_list_title}", "{topic_list_type}",
          "{topic_list_competition}", "{topic_list_season}", "{topic_list_round}",
          "{topic_list_team}", "{topic_list_subtype}",
        ),
        VideosContent.TopicList,
      )
    }
    listOf("sportsapp://draw.example/{competitionId}/{roundNumber}")
    mapOf("competitionId" to 0L, "roundNumber" to 0L)
    navigation(startDestination = "draw/{competitionId}", route = "matches_root") {
      // The start route here is itself a template with a competitionId argument, so it must match
      // the route that DrawDestination() registers below.
      graphEntry(DrawGraphDestination)
      screen(DrawDestination(), DrawContent.Main)
    }
    navigation(startDestination = "ladder", route = "ladder_root") {
      graphEntry(LadderRootRoute.instance)
      screen(LadderRoute.instance, LadderContent.Main)
      screen(LadderCompetitionRoute(), LadderContent.Competition)
    }
    navigation(startDestination = "stats_main", route = "stats_root") {
      graphEntry(StatsGraphDestination)
      screen(StatsMainDestination, StatsContent.Main)
      screen(StatsDetailDestination(-1L, -1L, -1L), StatsContent.Detail)
      screen(StatsCompareDestination(-1L, -1L, -1L), StatsContent.Compare)
    }
    navigation(startDestination = "common_main", route = "common_root") {
      graphEntry(CommonGraphDestination)
      screen(CommonMainDestination, CommonContent.Main)
    }
  }
}
