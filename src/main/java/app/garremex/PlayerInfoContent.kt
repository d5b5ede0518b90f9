/*
 * Re-runs PlayerComponents.PlayerInfo with the player, both Long values, title, subtitle and flag
 * captured at construction.
 */
package app.garremex

import app.model.MatchPlayer
import components.PlayerComponents
import widgets.WidgetSupport

/**
 * Restarts the player info group with the arguments it was first called with.
 */
class PlayerInfoContent(
    private val player: MatchPlayer,
    private val primaryValue: Long,
    private val secondaryValue: Long,
    private val title: String,
    private val subtitle: String,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val defaults: Int
) : (t0.l_2, Int) -> Unit {
    /**
     * changed is unused; the stored changedFlags gets bit 1 set before updateChangedFlags, so 0
     * becomes 1 and 1 stays 1, and defaults is forwarded unchanged.
     */
    override fun invoke(composer: t0.l_2, changed: Int) {
        PlayerComponents.PlayerInfo(
            player, primaryValue, secondaryValue, title, subtitle, flag, composer,
            WidgetSupport.updateChangedFlags(changedFlags or 1), defaults
        )
    }
}
