/*
 * Records a screen view for editing favourites from a match, labelled with the match's
 * competition, round and team names.
 */
package app.analytics.events

import app.model.Summary2

/**
 * A missing home or away team puts the text null into the label.
 */
data class GameDayAddFavourites(val match: Summary2, val screen: String) :
    TrackedScreen(null, "BM:ORG:Match Snaps:${match.competitionName}:${match.roundTitle}:${match.homeTeam?.name} vs ${match.awayTeam?.name}:logged in:favourites:edit", null)
