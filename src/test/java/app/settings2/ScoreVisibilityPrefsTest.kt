package app.settings2

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.prefs.PrefsEditor
import app.settings.PreferencesStore
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The score-hiding and age answers kept in the app's preferences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreVisibilityPrefsTest {
    private val shared = RuntimeEnvironment.getApplication()
        .getSharedPreferences("kmisc_test", Context.MODE_PRIVATE)
    private val prefs = ScoreVisibilityPrefs(PreferencesStore(PrefsEditor(shared)))

    @Test
    fun hideScoresAndUntil() {
        assertFalse(prefs.isScoresHidden())
        shared.edit().putBoolean("hide_scores_on", true).commit()
        assertTrue(prefs.isScoresHidden())

        prefs.setHideScoresUntil(LocalDateTime(2025, 3, 8, 21, 0))
        assertEquals("2025-03-08T21:00", shared.getString("hide_scores_until", null))
    }

    @Test
    fun ageNeverAskedIsNullNotFalse() {
        assertNull(prefs.getIsOver18())
        shared.edit().putBoolean("is_over_18", false).commit()
        assertEquals(false, prefs.getIsOver18())
        shared.edit().putBoolean("is_over_18", true).commit()
        assertEquals(true, prefs.getIsOver18())
    }
}
