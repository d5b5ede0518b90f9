package app.selvino

import app.data.model.ResourceText
import app.data.model.TextSpec
import app.model.DisciplineData
import app.model.ScoringDataEntity
import app.scoring.ScoringAndDisciplineUiModel
import com.symetia.nrl.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The match centre's scoring and discipline rows: made/attempts in the header with read-outs for each side, a
 * missing side as 0/0 with no players, discipline counted from the listed players, a missing half-time score as 0.
 */
class PeltaVioStatsBuilderTest {

    private fun TextSpec.parts() = (this as ResourceText).let { it.resId to it.args }

    private fun row(kind: Int, home: Any?, away: Any?) =
        PeltaVioStatsBuilder(kind, "Storm", "Broncos").invoke(home, away) as ScoringAndDisciplineUiModel

    @Test
    fun conversionsShowMadeOfAttemptsAndReadOutThePlayers() {
        val row = row(0, ScoringDataEntity(4, 3, listOf("Hughes", "Papenhuyzen")), null)
        assertEquals(R.string.match_center_conversions to emptyList<Any>(), row.statTitle.parts())
        assertEquals("3/4" to "0/0", row.headerHomeScore to row.headerAwayScore)
        assertEquals(3 to 0, row.homeScore to row.awayScore)
        assertEquals(R.string.match_center_conversions_readout_format to listOf("Storm", 3, 4), row.accessibilityHomeDetail.parts())
        assertEquals(listOf("Storm", "Hughes, Papenhuyzen"), row.accessibilityHomeSummaries.parts().second)
        assertEquals(listOf("Broncos", ""), row.accessibilityAwaySummaries.parts().second)
        assertEquals(emptyList<Any>(), row.detailsAway)
    }

    @Test
    fun disciplineCountsThePlayersAndHalfTimeDefaultsToNothingScored() {
        val sinBins = row(5, DisciplineData(listOf("Grant", "Munster")), null)
        assertEquals(R.string.match_center_sin_bins to emptyList<Any>(), sinBins.statTitle.parts())
        assertEquals("2" to "0", sinBins.headerHomeScore to sinBins.headerAwayScore)
        assertEquals(R.string.match_center_sin_bins_readout_format to listOf("Storm", 2), sinBins.accessibilityHomeDetail.parts())
        assertEquals(R.string.match_center_sent_off to emptyList<Any>(), row(4, null, null).statTitle.parts())

        val halfTime = row(2, 12, null)
        assertEquals("12" to "0", halfTime.headerHomeScore to halfTime.headerAwayScore)
        assertEquals(listOf("Broncos", 0), halfTime.accessibilityAwayDetail.parts().second)
    }
}
