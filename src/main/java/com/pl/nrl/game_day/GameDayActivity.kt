package com.pl.nrl.game_day

import analytics.AnalyticsProvider
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.symetia.nrl.R
import core.ViewModelFactory
import gameday.GameDayContent
import javax.inject.Inject
import screen.BaseActivity
import theme.AppTheme
import user.UserProvider

class GameDayActivity : BaseActivity(2) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var userProvider: UserProvider

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    /**
     * Runs again whenever the activity is recreated, so the content and the analytics attachment
     * are set up each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContent {
            GameDayScreen()
        }
        analyticsProvider.attach(this)
    }

    /**
     * Every call to finish plays the idle/slide_down pair, so the screen slides down on close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.idle, R.anim.slide_down)
    }

    @Composable
    fun GameDayScreen(model: GameDayViewModel = hiltViewModel()) {
        AppTheme {
            GameDayContent(activity = this, viewModel = model)
        }
    }
}
