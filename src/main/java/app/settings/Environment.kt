package app.settings

/**
 * The server environments. EnvironmentRouter picks its token by ordinal (0 = QA, 1 = PRODUCTION);
 * the key is the value stored under "environment_type" in the preferences.
 */
enum class Environment(val key: String) {
    QA("qa"),
    PRODUCTION("prod"),
}
