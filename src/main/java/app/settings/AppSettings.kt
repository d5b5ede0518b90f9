/*
 * Implements SettingsEnvironment around a PrefsEditor and declares no members of its own.
 */
package app.settings

import app.prefs.PrefsEditor

class AppSettings(val settings: PrefsEditor) : SettingsEnvironment
