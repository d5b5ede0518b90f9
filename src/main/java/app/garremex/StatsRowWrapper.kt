package app.garremex

import widgets.MatchWidgets
import widgets.WidgetSupport

/**
 * Restarts the stats row group with the arguments it was first called with.
 */
class StatsRowWrapper(
    private val position: Int,
    private val active: Boolean,
    private val showChart: Boolean,
    private val rank: Boolean,
    private val changedFlags: Int,
    private val defaults: Int
) : (t0.l_2, Int) -> Unit {
    /**
     * Bit 0 of changedFlags is set before updateChangedFlags. The incoming changed value is never
     * used.
     */
    override fun invoke(composer: t0.l_2, changed: Int) {
        MatchWidgets.StatsRow(
            position, active, showChart, rank, composer,
            WidgetSupport.updateChangedFlags(changedFlags or 1), defaults
        )
    }
}
