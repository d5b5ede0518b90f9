package app.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.entity.AdEntity
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The banner's ad request: made once, after layout, and a failed load asks for a retry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdRequestTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = AdManagerAdView(activity)
    private val user = AdEntity(true, false, "f", 1990, "Broncos", null, null)
    private var retries = 0
    private val requested = mutableStateOf<Any?>(false)

    private fun setup() = AdViewSetup(requested, user, 2, "Sponsor", "News", listOf("A", "B"), null, null) { retries++ }

    @Test
    fun requestWaitsForLayoutThenFailsOverToRetry() {
        setup()(view)
        assertEquals("Ad Banner", view.contentDescription)
        assertFalse(requested.value as Boolean)

        // shown on the screen: laid out, so the deferred request goes out
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(requested.value as Boolean)
        // no ad server answers here: the load fails with no fill and the retry runs once
        assertEquals(1, retries)
    }

    @Test
    fun laidOutViewRequestsAtOnceButOnlyOnce() {
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        setup()(view)
        assertTrue(requested.value as Boolean)
        setup()(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, retries)
    }
}
