/*
 * Stores one string per call in SharedPreferences; because useCommit is false, each write is
 * applied asynchronously rather than committed synchronously.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsEditor(val prefs: SharedPreferences) {
    val useCommit = false

    fun putString2(key: String?, value: String) {
        prefs.edit().putString(key, value).let {
            if (useCommit) {
                it.commit()
            } else {
                it.apply()
            }
        }
    }
}
