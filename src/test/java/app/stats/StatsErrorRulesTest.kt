package app.stats

import app.stats.screens.OfflineSwitchMap
import app.stats.screens.StatsErrorSwitchMap
import app.stats.screens.StatsState
import data.result.ConnectionState
import data.result.DataResult
import data.result.Failure
import data.result.StatsError
import data.result.Success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The stats screens' error rules: which failures show the offline view, and the state's equality. */
class StatsErrorRulesTest {
    @Test
    fun onlyOfflineTakesTheOfflineBranch() {
        assertEquals(listOf(1, 0, 0), StatsErrorSwitchMap.`$SwitchMap$td$a`.toList())
        assertEquals(StatsError.Offline, StatsError.entries.first())
        assertEquals(1, OfflineSwitchMap.`$SwitchMap$data$result$ConnectionState`[ConnectionState.Offline.ordinal])
        assertEquals(0, OfflineSwitchMap.`$SwitchMap$data$result$ConnectionState`[ConnectionState.Online.ordinal])
    }

    @Test
    fun aFailureCarriesItsErrorAndASuccessItsData() {
        val results: List<DataResult<Int>> = listOf(Success(3), Failure(StatsError.Timeout))
        assertEquals(listOf<Any>(3, StatsError.Timeout), results.map { when (it) { is Success -> it.data; is Failure -> it.error } })
    }

    @Test
    fun theStatsStateComparesItsErrorAndMatchUpsFlag() {
        assertEquals(StatsState(null, true), StatsState(null, true))
        assertEquals(1231, StatsState(null, true).hashCode())
        assertNotEquals(StatsState(StatsError.Offline, true), StatsState(StatsError.Unknown, true))
        assertEquals("StatsState(error=Offline, showMatchUps=false)", StatsState(StatsError.Offline, false).toString())
    }
}
