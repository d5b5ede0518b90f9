/*
 * Match centre Ins & Outs screen view; the path uses each team's name and the label each team's
 * path value, then status and fixed section text.
 */
package app.analytics.events

import app.model.CacheableRequest

data class GarreMexInAndOuts(val competitionName: String, val roundName: String, val teams: Pair<CacheableRequest, CacheableRequest>, val status: String):
    TrackedScreen("/MC/" + competitionName + "/" + roundName + "/" + teams.first.name + " vs " + teams.second.name + "/" + status+"/Team Lists/Ins & Outs",
        "match centre:" + competitionName + ":" + roundName + ":" + teams.first.path + " vs " + teams.second.path + ":" + status + ":Team Lists:Ins & Outs", "Match Centre")
