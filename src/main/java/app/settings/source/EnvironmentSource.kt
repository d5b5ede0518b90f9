package app.settings.source

import app.settings.Environment

/** Where the selected environment is read from (EnvironmentRepository reads it from the preferences). */
interface EnvironmentSource {
    fun getEnvironment(): Environment
}
