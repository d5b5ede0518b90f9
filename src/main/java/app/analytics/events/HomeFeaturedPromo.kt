package app.analytics.events

/**
 * Shares the "link_clickout" action with GameDayUrl, so only the label identifies the promo.
 */
data class HomeFeaturedPromo(val promoTitle: String) :
    TrackingEvent(action = "link_clickout", label = "home:featured promo:$promoTitle")
