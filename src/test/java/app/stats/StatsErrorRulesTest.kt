package app.stats

import app.stats.screens.OfflineSwitchMap
import app.stats.screens.StatsErrorSwitchMap
import data.result.ConnectionState
import data.result.StatsError
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stats screens' error rules: which failures show the offline view. */
class StatsErrorRulesTest {
    @Test
    fun onlyOfflineTakesTheOfflineBranch() {
        assertEquals(listOf(1, 0, 0), StatsErrorSwitchMap.`$SwitchMap$td$a`.toList())
        assertEquals(StatsError.Offline, StatsError.entries.first())
        assertEquals(1, OfflineSwitchMap.`$SwitchMap$data$result$ConnectionState`[ConnectionState.Offline.ordinal])
        assertEquals(0, OfflineSwitchMap.`$SwitchMap$data$result$ConnectionState`[ConnectionState.Online.ordinal])
    }
}
