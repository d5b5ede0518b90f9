/*
 * Match centre Player Stats screen view, built from competition, round, the two teams and match
 * state in both a slash path and a colon label.
 */
package app.analytics.events

import app.model.CacheableRequest
import app.model.Match2

data class GarreMexPlayerStats(val competitionName: String, val roundName: String, val teams: Pair<CacheableRequest, CacheableRequest>, val state: String, val currentTeam: Match2?):
    TrackedScreen(
        (if (currentTeam != null)
            "/MC/" + competitionName + "/" + roundName + "/" + teams.first.name + " vs " + teams.second.name + "/" + state+"/Player Stats/"+currentTeam.nickName
        else
            "/MC/" + competitionName + "/" + roundName + "/" + teams.first.name + " vs " + teams.second.name + "/" + state+"/Player Stats"),
        (if (currentTeam != null)
            "match centre:" + competitionName + ":" + roundName + ":" + teams.first.path + " vs " + teams.second.path + ":" + state+":Player Stats:"+currentTeam.name
        else
            "match centre:" + competitionName + ":" + roundName + ":" + teams.first.path + " vs " + teams.second.path + ":" + state+":Player Stats")
    , "Match Centre")
