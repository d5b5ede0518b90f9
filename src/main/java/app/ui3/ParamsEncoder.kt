@file:JvmName("ParamsEncoder")

package app.ui3

/**
 * The badge URL out of a team's logos: with the dark theme the logo whose key names "dark", else
 * the first logo whose key does not; a map without such a logo gives its first one, an empty or
 * missing map gives null.
 */
fun pickBadgeUrl(logos: Map<*, *>?, darkTheme: Boolean): String? {
    if (logos.isNullOrEmpty()) return null
    val entries = logos.entries.filter { it.value is String }
    val dark = entries.firstOrNull { it.key.toString().contains("dark", ignoreCase = true) }
    val light = entries.firstOrNull { !it.key.toString().contains("dark", ignoreCase = true) }
    val picked = if (darkTheme) dark ?: light else light ?: dark
    return picked?.value as String?
}
