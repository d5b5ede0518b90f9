package app.heroes

import app.model.ScheduledItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The featured page's hero index: the selected hero's place among the heroes, by timestamp, else the first. */
class LatestFeaturedStateTest {
    private fun hero(time: Long) = object : ScheduledItem() {
        override fun getTimestamp() = time
        override fun getHeadline() = ""
        override fun getSummary() = ""
        override fun getImage() = null
        override fun getUrl() = ""
    }

    private fun state(heroes: List<ScheduledItem>, selected: ScheduledItem?) = LatestFeaturedState(
        false, null, selected, heroes, null, emptyList(), emptyList(), null, emptyList(), emptyList(), emptyList(), 20, false, false,
    )

    @Test
    fun theSelectedHeroIndexFallsBackToTheFirst() {
        val heroes = listOf(hero(1), hero(2))
        assertEquals(1, state(heroes, hero(2)).selectedHeroIndex)
        assertEquals(0, state(heroes, hero(3)).selectedHeroIndex)
        assertEquals(0, state(emptyList(), null).selectedHeroIndex)
    }
}
