package app.ladder.screen

import app.stats.display.StatType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ladder's filter columns and its state updates. */
class LadderRulesTest {
    private val state = LadderState(
        isLoading = false, showBetting = false, sponsor = null, error = null, selectedCompetition = null,
        competitions = emptySet(), selectedLadder = null, selectedStatFilters = setOf(StatType.P),
        allStatFilters = setOf(StatType.P, StatType.W), toggledLiveLadder = false, isLoggedIn = true,
        showLiveToggle = true, showLoginPrompt = true, loginPromptType = BottomSheet.INSTANCE,
        livePeek = false, seesLiveLadderForFirstTime = true,
    )

    @Test
    fun theTeamsOwnColumnsAreNeverOfferedAsFilters() {
        val hidden = StatType.entries.filter { it.isHidden }
        assertEquals(listOf(StatType.POS, StatType.MOV, StatType.Nickname), hidden)
        assertTrue(hidden.none { it.isDefault })
        assertFalse(StatType.ODDS.isDefault)
        assertEquals("diff", StatType.DIFF.analyticsName)
    }

    @Test
    fun eachUpdateChangesOnlyItsOwnField() {
        val peeking = state.livePeekStarted()
        assertEquals(state.copy(livePeek = true), peeking)
        assertEquals(state, peeking.livePeekEnded())
        assertEquals(state.copy(showLoginPrompt = false), state.loginPromptHidden())
        assertEquals(state.copy(seesLiveLadderForFirstTime = false), state.liveLadderSeen())
    }
}
