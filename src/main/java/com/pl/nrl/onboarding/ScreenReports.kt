package com.pl.nrl.onboarding

import android.app.Activity
import app.analytics.events.EmptyEvent
import app.analytics.events.EventReporter
import app.analytics.events.TrackedScreen

/** Reports [activity] as a screen under its class name (EventReporter has no screen call for an activity). */
internal fun EventReporter.trackScreen(activity: Activity) =
    trackEvent(object : TrackedScreen(null, activity.javaClass.simpleName, null) {}, EmptyEvent.EMPTY)
