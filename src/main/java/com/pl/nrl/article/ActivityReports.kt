package com.pl.nrl.article

import android.app.Activity
import app.analytics.events.EmptyEvent
import app.analytics.events.EventReporter
import app.analytics.events.TrackedScreen

/** Reports the screen that [activity] shows when it is created, named by the activity's class. */
fun EventReporter.report(activity: Activity) =
    track(object : TrackedScreen(null, activity.javaClass.simpleName, null) {}, EmptyEvent.EMPTY)
