package com.pl.nrl.main

import analytics.AnalyticsProvider
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.auth.AuthSessionManager
import app.base.hilt.BaseHiltActivity
import app.main.NavHostContent
import app.main.ScaffoldContent
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import app.navigation2.BottomNavItem
import app.navigation2.NavigateAction
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.uri.DeepLinkRouter
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import mainscreen.MainScreenHelper
import theme.AppTheme

/**
 * The Kotlin part's main screen, whose navigation graph app/main/NavHostContent drives. BaseHiltActivity variant 3 injects it: the activity binding, its retained lifecycle and
 * the shared service. It takes the part's nrl:// links (the manifest's filter): the router opens the link's screen over it.
 */
class MainActivity : BaseHiltActivity(3) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null
    @JvmField var screenHelper: MainScreenHelper? = null

    lateinit var analyticsProvider: AnalyticsProvider
    lateinit var urlProvider: ApiUrlProvider
    lateinit var userProvider: AuthSessionManager
    lateinit var dispatcher: DispatcherProvider
    private lateinit var router: DeepLinkRouter

    /** Set by NavHostContent kind 1, which provides it to the screens. */
    lateinit var mainNavController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the start: the account link's result launchers register on construction.
        router = DeepLinkRouter(this, DeepLinkNavigator(this), UrlLauncher(this), userProvider, urlProvider, dispatcher)
        setContent { AppTheme { NavHostContent(this, 1)() } }
        if (savedInstanceState == null) router.route(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        router.route(intent)
    }

    /** The graph's screens over the bottom navigation, whose items each open their graph. */
    @Composable
    fun showNavHost(navController: NavHostController) {
        val entry by navController.currentBackStackEntryAsState()
        Scaffold(
            bottomBar = {
                NavigationBar {
                    ITEMS.forEach { item ->
                        NavigationBarItem(
                            selected = entry?.destination?.hierarchy?.any { it.route == item.route } == true,
                            onClick = { NavigateAction(navController)(item.route) },
                            icon = { Icon(painterResource(item.icon), null) },
                            label = { Text(stringResource(item.title)) },
                        )
                    }
                }
            },
            content = ScaffoldContent,
        )
    }

    /** The graph's screens alone. */
    @Composable
    fun showContent() = ScaffoldContent(PaddingValues())

    companion object {
        /** The bottom navigation, in the graph's order. */
        val ITEMS = listOf(
            BottomNavItem.latestRoot, BottomNavItem.videosRoot, BottomNavItem.matchesRoot,
            BottomNavItem.ladderRoot, BottomNavItem.statsRoot,
        )
    }
}
