/*
 * Records a featured promo click-out on the home screen, keyed by the promo title.
 */
package app.analytics.events

data class HomeFeaturedPromo(val promoTitle: String) :
    TrackingEvent("link_clickout", "home:featured promo:$promoTitle", null)
