/*
 * Turns a TitledItem into a deferred factory for one of four targets: a navigation event, an item
 * for the PeltaVio screen, a button model or a UI action. Each mapper switches on the item's
 * concrete type once and returns a lambda. Every URL-carrying link type (Kayo, SkyItem, WatchItem,
 * External) maps to the target's URL variant. VideoItem passes its videoId, and Match passes
 * matchId and matchTab.
 */
package app.article.screen

import app.heroes.GoToPeltaVio
import app.heroes.GoToVideoEvent
import app.heroes.OnOpenUrl
import app.heroes.RouteEvent
import app.peltavio.PeltaVioItem
import app.peltavio.PeltaVioUrl
import app.peltavio.PeltaVioVideo
import app.model.External
import app.model.Kayo
import app.model.Match
import app.model.SkyItem
import app.model.TitledItem
import app.model.VideoItem
import app.model.WatchItem
import app.ui.actions.Action
import app.ui.actions.OpenMatchAction
import app.ui.actions.OpenUrlAction
import app.ui.actions.OpenVideoAction

/**
 * Because this when is an expression with no else, it only compiles if the six branches cover
 * every TitledItem subtype. The event object is built anew on each call of the returned lambda,
 * not when the mapper is created.
 */
internal fun TitledItem.createRouteEventMapper(): () -> RouteEvent =
  when (this) {
    is Kayo -> { { OnOpenUrl(url) } }
    is SkyItem -> { { OnOpenUrl(url) } }
    is WatchItem -> { { OnOpenUrl(url) } }
    is External -> { { OnOpenUrl(url) } }
    is VideoItem -> { { GoToVideoEvent(videoId) } }
    is Match -> { { GoToPeltaVio(matchId, matchTab) } }
  }

internal fun TitledItem.createPeltaVioItemMapper(): () -> PeltaVioItem =
  when (this) {
    is SkyItem -> { { PeltaVioUrl(url) } }
    is WatchItem -> { { PeltaVioUrl(url) } }
    is External -> { { PeltaVioUrl(url) } }
    is VideoItem -> { { PeltaVioVideo(videoId) } }
    // Every other item is treated as a Kayo link.
    else -> { { PeltaVioUrl((this as Kayo).url) } }
  }

/**
 * Match gets its own button model here, carrying both matchId and matchTab.
 */
internal fun TitledItem.createButtonItemMapper(): () -> ButtonItem =
  when (this) {
    is Match -> { { MatchButtonItem(matchId, matchTab) } }
    is Kayo -> { { UrlButtonItem(url) } }
    is SkyItem -> { { UrlButtonItem(url) } }
    is WatchItem -> { { UrlButtonItem(url) } }
    is External -> { { UrlButtonItem(url) } }
    is VideoItem -> { { VideoButtonItem(videoId) } }
  }

/**
 * This follows the same branch layout as the event mapper, with each event replaced by the
 * matching action.
 */
internal fun TitledItem.createActionMapper(): () -> Action =
  when (this) {
    is Kayo -> { { OpenUrlAction(url) } }
    is SkyItem -> { { OpenUrlAction(url) } }
    is WatchItem -> { { OpenUrlAction(url) } }
    is External -> { { OpenUrlAction(url) } }
    is VideoItem -> { { OpenVideoAction(videoId) } }
    is Match -> { { OpenMatchAction(matchId, matchTab) } }
  }
