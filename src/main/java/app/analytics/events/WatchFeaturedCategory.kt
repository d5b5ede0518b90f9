/*
 * Watch screen view for a featured category, keyed by its title.
 */
package app.analytics.events

data class WatchFeaturedCategory(val categoryTitle: String): TrackedScreen("/watch/featured/" + categoryTitle, "watch:featured:"+ categoryTitle, "Watch")
