/*
 * Match Snaps screen view whose path and label both join competition, round, teams and screen, but
 * only the label adds login state. A missing team prints as null.
 */
package app.analytics.events

import app.model.Summary2

data class GameDay(val match: Summary2, val screen: String, val isLoggedIn: Boolean): TrackedScreen(
    "Match Snaps/"+match.competitionName+"/"+match.roundTitle+"/"+match.homeTeam?.name+" vs "+match.awayTeam?.name+"/"+screen,
    "Match Snaps:"+match.competitionName+" - "+match.roundTitle+":"+match.homeTeam?.name+" vs "+match.awayTeam?.name+":"+(if (isLoggedIn) "logged in" else "logged out")+":"+screen,
    "Match Snaps")
