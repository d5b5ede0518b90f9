/*
 * Player profile view; the tab is appended to the label only when present.
 */
package app.analytics.events

data class PlayerProfile(val name: String, val section: String, val tab: String?): TrackedScreen("/player profile/" + name, "player profile:"+name+":"+section + ( if (tab != null) ":"+tab else ""), "Player Profile")
