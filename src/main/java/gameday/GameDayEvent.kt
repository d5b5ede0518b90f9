package gameday

import app.model.GameDayEntity
import app.model.Summary2
import paging.Action
import tab.GameDayTab

/** What the game day screen asks of its view model. */
sealed class GameDayEvent : Action {
    object Completed : GameDayEvent()
    data class PageChanged(val page: GameDayTab) : GameDayEvent()
    object NextClicked : GameDayEvent()
    object PreviousClicked : GameDayEvent()
    object CloseClicked : GameDayEvent()
    data class LinkClicked(val url: String) : GameDayEvent()
    object ActionClicked : GameDayEvent()
    object DialogOpened : GameDayEvent()
    object DialogCancelled : GameDayEvent()
    object DialogClosed : GameDayEvent()
    data class ContentUpdated(val component: GameDayEntity?) : GameDayEvent()
    data class ViewUpdated(val tab: GameDayTab) : GameDayEvent()
    object PrimaryLinkClicked : GameDayEvent()
    object SecondaryLinkClicked : GameDayEvent()
    object AccountPrimaryClicked : GameDayEvent()
    object AccountSecondaryClicked : GameDayEvent()
    object MatchPrimaryClicked : GameDayEvent()
    object MatchSecondaryClicked : GameDayEvent()
}

/** What the game day screen does on its view model's word. */
sealed class GameDayEffect {
    object Finish : GameDayEffect()
    object Close : GameDayEffect()
    data class ScrollToPage(val page: Int) : GameDayEffect()
    data class OpenLink(val url: String) : GameDayEffect()
    data class OpenTeamList(val match: Summary2) : GameDayEffect()
    data class OpenHighlights(val id: Long) : GameDayEffect()
    data class OpenTipping(val url: String) : GameDayEffect()
    data class OpenMatchPreview(val id: Long) : GameDayEffect()
    data class OpenFantasy(val url: String) : GameDayEffect()
    object OpenPrimaryLink : GameDayEffect()
    object OpenSecondaryLink : GameDayEffect()
    object OpenAccountPrimary : GameDayEffect()
    object OpenAccountSecondary : GameDayEffect()
    object OpenMatchPrimary : GameDayEffect()
    object OpenMatchSecondary : GameDayEffect()
}
