/*
 * Serves betting links and team colours for FilterInput from Firebase Remote Config. Each call
 * reads a JSON string, turns it into a map with the companion toMap, keeps only the string values
 * and looks up a derived key, falling back to fixed values. Nothing is cached between calls.
 */
package app.betting

import android.graphics.Color
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import org.json.JSONObject

class RemoteBettingConfig(val remoteConfig: FirebaseRemoteConfig) : FilterInput {

    override fun getBettingUrl(screen: ScreenSlot, isMen: Boolean): String {
        // Malformed or empty JSON gives an empty map, so the lookup falls through to the fixed
        // URL.
        val json = try { JSONObject(remoteConfig.getString("betting_url")).toMap() } catch (e: Exception) { emptyMap<String, Any?>() }
        val urlMap = json.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()

        val key = when (screen) {
            ScreenSlot.MATCH_CENTRE -> "match_centre"
            ScreenSlot.GAME_DAY_WRAP -> "game_day_wrap"
            ScreenSlot.ARTICLE -> "article"
            ScreenSlot.LADDER -> "ladder"
            ScreenSlot.DRAW -> "draw"
        }

        // Non-men lookups add a _women suffix. For example, LADDER with isMen false reads
        // ladder_women, and if only ladder is configured, the fixed fallback URL is returned.
        return urlMap[if (isMen) key else "${key}_women"] ?: "https://www.sportsbet.com.au/"
    }

    override fun getTeamColor(teamId: Long?, isDark: Boolean, isHome: Boolean): Int {
        val key = if (isDark) "team_colors_dark" else "team_colors_light"
        val json = try { JSONObject(remoteConfig.getString(key)).toMap() } catch (e: Exception) { emptyMap<String, Any?>() }
        val colorMap = json.mapNotNull { (k, v) -> (v as? String)?.let { k to it } }.toMap()

        // Falls back to the configured defaults, then to fixed greys
        val colorStr = when {
            // A null teamId is looked up as the key "null". The home or away default applies only
            // when the team key is absent.
            colorMap.containsKey(teamId.toString()) -> colorMap[teamId.toString()]!!
            isHome && colorMap.containsKey("defaultA") -> colorMap["defaultA"]!!
            !isHome && colorMap.containsKey("defaultB") -> colorMap["defaultB"]!!
            else -> if (isDark && isHome) "#E6E6E6"
            else if (isDark && !isHome) "#7F7F7F"
            else if (!isDark && isHome) "#7F7F7F"
            else "#1A1A1A"
        }

        // Configured strings must be in a form parseColor accepts, such as #RRGGBB.
        return Color.parseColor(colorStr)
    }

    companion object {
        // Converts a JSON object into nested maps and lists; yields an empty map if parsing fails
        @JvmStatic
        fun JSONObject.toMap(): Map<String, Any?> {
            return try {
                keys().asSequence().associateWith {
                    // Arrays are rebuilt as an object keyed by index and read back as a list, so
                    // their elements convert recursively. JSONObject.NULL becomes a Kotlin null.
                    when (val value = get(it)) {
                        is JSONObject -> value.toMap()
                        is JSONArray -> JSONObject(
                            (0 until value.length()).associateBy({ index -> index.toString() }, { index -> value.get(index) })
                        ).toMap().values.toList()
                        JSONObject.NULL -> null
                        else -> value
                    }
                }
            } catch (e: Exception) {
                emptyMap()
            }
        }
    }
}
