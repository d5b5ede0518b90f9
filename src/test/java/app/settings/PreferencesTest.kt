package app.settings

import android.app.Application
import android.content.Context
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Preferences kept in the app's preferences file, and the environment choice read from them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The file that the app's prefs binding opens (mode private, "<package>_preferences"). */
    private fun editor() = PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))

    @Test
    fun valuesWrittenThroughOneStoreAreReadByAnotherOnTheSameFile() {
        val teams = ListSerializer(String.serializer())
        PreferencesStore(editor()).apply {
            putBoolean2("live_ladder_enabled", true)
            putList("followed_teams", arrayListOf("500011", "500013"), teams)
            putLong2(42L, "last_seen")
        }
        val later = PreferencesStore(editor())
        assertTrue(later.getBoolean("live_ladder_enabled", false))
        assertEquals(listOf("500011", "500013"), later.getList("followed_teams", teams))
        assertEquals(42L, later.settings.prefs.getLong("last_seen", 0L))
    }

    @Test
    fun aMissingOrMalformedListReadsAsEmpty() {
        val teams = ListSerializer(String.serializer())
        val store = PreferencesStore(editor())
        assertEquals(emptyList<String>(), store.getList("never_written", teams))
        store.settings.putString2("broken", "[\"500011\"")
        assertEquals(emptyList<String>(), store.getList("broken", teams))
    }

    @Test
    fun theEnvironmentChoiceSelectsTheServerAndUnknownKeysFallBackToProduction() {
        val editor = editor()
        val urls = ApiUrlProvider(EnvironmentRepository(editor))
        assertEquals("http://127.0.0.1:8180/api", urls.apiUrl())
        editor.putString2("environment_type", "qa")
        assertEquals(Environment.QA, EnvironmentRepository(editor).getEnvironment())
        assertEquals("http://127.0.0.1:8180/qa/api", urls.apiUrl())
        editor.putString2("environment_type", "staging")
        assertEquals(Environment.PRODUCTION, EnvironmentRepository(editor).getEnvironment())
        assertEquals("http://127.0.0.1:8180/players?competition=111&team=500011", urls.playersUrl(500011L, 111L))
    }
}
