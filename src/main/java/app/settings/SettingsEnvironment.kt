package app.settings

/** A holder of the app's settings (AppSettings). */
interface SettingsEnvironment
