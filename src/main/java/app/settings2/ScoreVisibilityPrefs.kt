/*
 * Reads and writes score-hiding and age settings through PreferencesStore.
 */
package app.settings2

import kotlinx.datetime.LocalDateTime
import app.settings.PreferencesStore

class ScoreVisibilityPrefs(
    val prefs: PreferencesStore,
) {
    fun isScoresHidden(): Boolean {
        return prefs.getBoolean("hide_scores_on", false)
    }

    /** Returns null when the age has never been stored. */
    fun getIsOver18(): Boolean? {
        val sharedPreferences = prefs.settings.prefs
        // The contains check tells an unset age apart from a stored false, which getBoolean's
        // default alone cannot.
        return if (sharedPreferences.contains("is_over_18")) {
            sharedPreferences.getBoolean("is_over_18", false)
        } else {
            null
        }
    }

    fun setHideScoresUntil(until: LocalDateTime) {
        // Stored as the LocalDateTime's ISO-8601 string form.
        until.toString().let { prefs.settings.putString2("hide_scores_until", it) }
    }
}
