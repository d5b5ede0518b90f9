/*
 * Hosts the article screen in Jetpack Compose: onCreate installs the content and then reports the
 * activity to the event reporter. ArticleRoute gets the Hilt view model, renders its state under
 * the app theme, and finishes the activity when the view model's action flow emits
 * ArticleNav.Back. ArticleScreen sends user input to the view model as ArticleAction values. The
 * top bar's back sends Back, while system back sends OnSponsorClear, but only while a video is
 * selected.
 */
package com.pl.nrl.article

import app.base.hilt.BaseHiltActivity
import analytics.EventReporter
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject
import playback.analytics.AnalyticsTracker
import app.network.ApiUrlProvider
import screen.ArticleAction
import screen.ArticleContent
import screen.ArticleState
import screen.ArticleTopBar
import store.StoreHolder
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import factories.ArticleModelFactory
import androidx.compose.runtime.LaunchedEffect
import screen.ArticleNav
import theme.AppTheme

class ArticleActivity : BaseHiltActivity(1) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
    @JvmField var articleModelFactory: ArticleModelFactory? = null

    @Inject lateinit var analyticsProvider: EventReporter

    @Inject lateinit var navigator: ApiUrlProvider

    @Inject lateinit var articleRepository: StoreHolder

    @Inject lateinit var playerComponent: AnalyticsTracker

    @Composable
    private fun ArticleRoute(viewModel: ArticleViewModel = hiltViewModel()) {
        AppTheme {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // Keyed on the view model, so the collector starts once and is not restarted by
            // recomposition; any emitted value other than ArticleNav.Back is ignored here.
            LaunchedEffect(viewModel) { viewModel.actionFlow.collect { if (it == ArticleNav.Back) finish() } }
            ArticleScreen(state, viewModel::onAction)
        }
    }

    @Composable
    private fun ArticleScreen(state: ArticleState, onAction: (ArticleAction) -> Unit) {
        val article = state.article
        val isVideoSelected = state.selectedVideoId != null
        // Remembered per onAction so the back callback keeps its identity across recompositions;
        // it sends OnSponsorClear, which clears both the selected video and the sponsor rather
        // than leaving the screen.
        val onBack = remember(onAction) { { onAction(ArticleAction.OnSponsorClear) } }

        // Back closes the selected video before leaving the screen
        BackHandler(isVideoSelected, onBack)

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ArticleTopBar(onBack = { onAction(ArticleAction.Back) }) },
            content = { padding ->
                ArticleContent(padding, state, onAction, article, this@ArticleActivity)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ArticleRoute()
        }

        // Runs after setContent on every creation of the activity, including recreation after a
        // configuration change.
        analyticsProvider.report(this)
    }
}
