/*
 * Reports sign-in details as analytics context, keyed by id, birth year and gender.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

data class Authenticate(val id: String, val birthYear: Int, val gender: String, val favouriteTeam:String?): AnalyticsEvent() {

    override val contextMap: Map<String, String> get() {
        var map = mapOf("nrl_id" to id, "birth_year" to birthYear.toString(), "gender" to gender).toMutableMap()
        // A null team leaves the fan_affiliation key out entirely.
        if (favouriteTeam != null)
            map["fan_affiliation"] = favouriteTeam
        return map
    }
}
