package app.settings2

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.prefs.PrefsEditor
import app.settings.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The age answer kept in the app's preferences: never asked reads as no answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreVisibilityPrefsTest {
    private val shared = RuntimeEnvironment.getApplication()
        .getSharedPreferences("score_visibility_test", Context.MODE_PRIVATE)
    private val prefs = ScoreVisibilityPrefs(PreferencesStore(PrefsEditor(shared)))

    @Test
    fun ageNeverAskedIsNullNotFalse() {
        assertNull(prefs.getIsOver18())
        shared.edit().putBoolean("is_over_18", false).commit()
        assertEquals(false, prefs.getIsOver18())
        shared.edit().putBoolean("is_over_18", true).commit()
        assertEquals(true, prefs.getIsOver18())
    }
}
