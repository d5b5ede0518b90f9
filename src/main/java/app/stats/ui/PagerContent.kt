/*
 * Maps a pager page index to its composable. Index 0 shows the section header, 1 shows the teams
 * screen, and any other index shows an unknown-channel list.
 */
package app.stats.ui

import androidx.compose.runtime.Composable
import app.article.model.ArticleChannel
import app.article.ui.ChannelList
import app.article.ui.SectionHeader
import app.stats.screens.TeamsScreen

/**
 * Pages of the horizontal pager.
 */
object PagerContent {

  val TwoScreen: @Composable f0.z_2.(Int) -> Unit = { index ->
    when (index) {
      0 -> SectionHeader()
      1 -> TeamsScreen()
      else -> ChannelList(ArticleChannel.Unknown)
    }
  }
}
