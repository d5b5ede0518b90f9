/*
 * Hosts the game day screen in Compose. onCreate sets the content to GameDayScreen, which wraps
 * GameDayScreenContent in AppTheme with a Hilt-supplied GameDayViewModel, then reports the screen
 * to analytics. finish adds an exit animation.
 */
package com.pl.nrl.game_day

import analytics.AnalyticsProvider
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.symetia.nrl.R
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import com.pl.nrl.article.report
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import app.gameday.state.GameDayScreenContent
import app.network.ApiUrlProvider
import javax.inject.Inject
import app.base.hilt.BaseHiltActivity as BaseActivity
import theme.AppTheme
import app.auth.AuthSessionManager

class GameDayActivity : BaseActivity(2) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var userProvider: AuthSessionManager

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    @Inject
    lateinit var urlProvider: ApiUrlProvider

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContent {
            GameDayScreen()
        }
        analyticsProvider.report(this)
    }

    override fun finish() {
        super.finish()
        // Has to follow super.finish so it applies to this closing transition: the screen beneath
        // uses R.anim.idle while this one slides down.
        overridePendingTransition(R.anim.idle, R.anim.slide_down)
    }

    @Composable
    fun GameDayScreen(model: GameDayViewModel = hiltViewModel()) {
        AppTheme {
            GameDayScreenContent(activity = this, viewModel = model)
        }
    }
}
