/*
 * Event with a null first argument for a paused Match Snaps screen, labelled with competition,
 * round, teams, login state and a paused suffix.
 */
package app.analytics.events

import app.model.Summary2

data class GameDayPause(val match: Summary2, val screen:String, val isLoggedIn: Boolean): TrackingEvent(
    null,
    "Match Snaps:"+match.competitionName+":"+match.roundTitle+":"+ match.homeTeam?.name+" vs "+match.awayTeam?.name+":"+( if (isLoggedIn) "logged in" else "logged out")+":"+screen+" - paused"
)
