package analytics

/** The app's analytics reporter, under the names that the view models of com.pl.nrl inject it by. */
typealias EventReporter = app.analytics.events.EventReporter

typealias AnalyticsProvider = app.analytics.events.EventReporter
