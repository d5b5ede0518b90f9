/*
 * Records a tap on a home explore item, named by its title.
 */
package app.analytics.events

/**
 * The title is part of the event name itself, so each title logs as a separate event.
 */
data class HomeExploreItem(val exploreItemTitle: String) :
    TrackingEvent("home_explore_${exploreItemTitle}", "home:explore:$exploreItemTitle", null)
