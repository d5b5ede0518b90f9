package app.settings2

import kotlinx.datetime.LocalDateTime as Coach
import app.settings.PreferencesStore

class ScoreVisibilityPrefs(
    val prefs: PreferencesStore,
) {
    fun isScoresHidden(): Boolean {
        val enabled = prefs.getBoolean("hide_scores_on", false)
        return enabled
    }

    /** Returns null when the age has never been stored. */
    fun getIsOver18(): Boolean? {
        val sharedPreferences = prefs.settings.prefs
        // contains() separates "never stored" (null) from a stored false, which getBoolean alone
        // would report identically.
        val result = if (sharedPreferences.contains("is_over_18")) {
            sharedPreferences.getBoolean("is_over_18", false)
        } else {
            null
        }
        return result
    }

    fun setHideScoresUntil(until: Coach) {
        until.toString().let { prefs.settings.putString2("hide_scores_until", it) }
    }
}
