/*
 * Reads and writes booleans, longs and JSON-encoded lists through a PrefsEditor's preferences.
 * Boolean and long writes commit synchronously or apply asynchronously according to its useCommit
 * flag.
 */
package app.settings

import app.prefs.PrefsEditor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class PreferencesStore(val settings: PrefsEditor) {

    fun getBoolean(key: String, default: Boolean): Boolean {
        return settings.prefs.getBoolean(key, default)
    }

    fun <T> getList(key: String, serializer: KSerializer<List<T>>): List<T> {
        // Any decoding failure, including a missing or malformed entry, gives an empty list rather
        // than an exception.
        return runCatching {
            Json.decodeFromString(
                serializer,
                settings.prefs.getString(key, "") ?: ""
            )
        }.getOrDefault(emptyList())
    }

    fun putBoolean2(key: String, value: Boolean) {
        // Inside the scope function, commit and apply act on the editor, so exactly one of them
        // persists the change.
        settings.prefs.edit().putBoolean(key, value).apply {
            if (settings.useCommit) commit() else apply()
        }
    }

    fun <T> putList(key: String, list: List<T>, serializer: KSerializer<List<T>>) {
        // List writes go through putString2 on the editor instead of editing prefs directly.
        settings.putString2(key, Json.encodeToString(serializer, list))
    }

    fun putLong2(value: Long, key: String) {
        settings.prefs.edit().putLong(key, value).apply {
            if (settings.useCommit) commit() else apply()
        }
    }
}
