package com.pl.nrl

import app.base.hilt.BaseApplication

/**
 * The Kotlin part's application. BaseApplication builds its singleton component (AppComponent)
 * through Hilt's ApplicationComponentManager and injects it before the framework's start.
 */
class NrlApplication : BaseApplication()
