package app.base.hilt

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.pl.nrl.NrlApplication
import com.pl.nrl.article.ArticleActivity
import com.pl.nrl.match_center.PeltaVioActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BaseHiltActivity injects an activity's fields before its onCreate, and the screens' hiltViewModel() gets their view
 * models from the activity component's view model map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class ActivityInjectionTest {
    private fun built(activity: androidx.activity.ComponentActivity, model: String) =
        activity.viewModelStore.keys().any { it.endsWith(model) }

    @Test
    fun activitiesAreInjectedAndTheirScreensGetTheirViewModels() {
        val article = Robolectric.buildActivity(ArticleActivity::class.java, Intent().putExtra("article_id", 1L)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(article.articleModelFactory != null && article.playerComponent != null && article.navigator != null)
        assertTrue(built(article, "com.pl.nrl.article.ArticleViewModel"))

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("nrl://match/20261/summary"))
        val match = Robolectric.buildActivity(PeltaVioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(built(match, "com.pl.nrl.match_center.PeltaVioViewModel"))
    }
}
