/*
 * A route event that carries a match id and the tab to open, Summary by default.
 */
package app.heroes

import app.model.MatchTab

data class GoToPeltaVio(
    val matchId: Long,
    val tab: MatchTab = MatchTab.Summary
): RouteEvent()
