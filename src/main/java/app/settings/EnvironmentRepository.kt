package app.settings

import app.settings.source.EnvironmentSource
import app.prefs.PrefsEditor

/**
 * Repository that reads the selected environment from the preferences.
 */
class EnvironmentRepository(val settings: PrefsEditor) : EnvironmentSource {

    /**
     * Falls back to [Environment.Prod] when the stored key matches no environment.
     */
    override fun getEnvironment(): Environment {
        // A missing key reads as "prod", and the elvis operator also covers a null return.
        val key = settings.prefs.getString("environment_type", "prod") ?: "prod"
        return Environment.values().firstOrNull { it.key == key } ?: Environment.PRODUCTION
    }
}
