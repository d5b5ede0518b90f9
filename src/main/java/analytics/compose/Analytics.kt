package analytics.compose

/** The analytics handle that composables reach through LocalAnalytics: the screen sender. */
typealias Analytics = EventSender
