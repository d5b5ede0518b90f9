/*
 * Hosts the match screen: it renders PeltaVioContent inside AppTheme with a Hilt-provided
 * PeltaVioViewModel, then copies the deep-link URI path into extras on the launching intent. The
 * first path segment becomes the "match_id" extra, which the view model reads from its
 * SavedStateHandle, and the second becomes "match_tab".
 */
package com.pl.nrl.match_center

import analytics.AnalyticsProvider
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.network.ApiUrlProvider
import com.pl.nrl.article.report
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.peltavio.PeltaVioContent
import app.model.MatchTab
import theme.AppTheme
import app.base.hilt.BaseHiltActivity
import app.auth.AuthSessionManager

@AndroidEntryPoint
internal class PeltaVioActivity: BaseHiltActivity(4) {
  @JvmField var activityDependency: android.app.Activity? = null
  @JvmField var activityHelper: ActivityRetainedLifecycle? = null
  @JvmField var sharedService: SharedService? = null

  @Composable
  fun RenderComponent(viewModel: PeltaVioViewModel = hiltViewModel()) {
    AppTheme {
      // PeltaVioContent is constructed with the activity and view model, and the result is invoked
      // immediately to emit the UI.
      PeltaVioContent(this, viewModel)()
    }
  }

  @Inject
  lateinit var userProvider: AuthSessionManager

  @Inject
  lateinit var navigator: ApiUrlProvider

  @Inject
  lateinit var analyticsProvider: AnalyticsProvider

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent { RenderComponent() }
    val uri = intent.data
    val segments = uri?.pathSegments

    // A missing or non-numeric first segment stores null; a path of /12345/x stores 12345L.
    intent.putExtra("match_id", segments?.getOrNull(0)?.toLongOrNull())
    intent.putExtra("match_tab", MatchTab.parseSummaryType(raw = segments?.getOrNull(1)))
    analyticsProvider.report(this)
  }
}
