package analytics

/** The app's analytics reporter, under the names that the view models of com.pl.nrl inject it by. */
typealias EventReporter = app.analytics.events.EventReporter

typealias AnalyticsProvider = app.analytics.events.EventReporter

/** The screen sender built on the reporter, as the composables' locals provide it. */
typealias AnalyticsTracker = analytics.compose.EventSender
