package app.analytics.events

import app.ui3.AbstractEncoder

data class Authenticate(val id: String, val birthYear: Int, val gender: String, val favouriteTeam:String?): AbstractEncoder() {

    override fun getContextMap(): Map<String, String> {
        var map = mapOf("nrl_id" to id, "birth_year" to birthYear.toString(), "gender" to gender).toMutableMap()
        // fan_affiliation is left out of the map entirely when no favourite team is set.
        if (favouriteTeam != null)
            map["fan_affiliation"] = favouriteTeam
        return map
    }
}
