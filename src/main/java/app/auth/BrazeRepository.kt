package app.auth

/** The name the notification settings use for the tracking backend that BrazeWrapper implements. */
typealias BrazeRepository = tracking.Tracker
