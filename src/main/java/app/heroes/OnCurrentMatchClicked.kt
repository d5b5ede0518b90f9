/*
 * Event carrying a tapped match card, usable both as a home navigation event and as a match
 * action.
 */
package app.heroes

import app.match.card.MatchCardData
import app.paging.MatchAction

data class OnCurrentMatchClicked(val match: MatchCardData) : HomeNavEvent(), MatchAction
