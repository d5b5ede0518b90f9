package app.actions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The more menu's rows and the events they send. */
class MoreEventsTest {
    @Test
    fun eachRowSendsItsEventAndAnyOtherRowEditsFavourites() {
        assertSame(GoBackCommand.instance, MoreEventProvider(0).invoke())
        val events = (1..8).map { MoreEventProvider(it).invoke() }
        assertEquals(
            listOf(GoToLogout.instance, GoToNotifications.instance, GoToHideScores.instance, GoBack.instance,
                GoToLogin.instance, GoToRegister.instance, GoToEditAccount.instance, GoToEditFavourites.instance),
            events,
        )
        assertSame(GoToEditFavourites.instance, MoreEventProvider(99).invoke())
        // Called directly, row 0 also edits favourites.
        assertSame(GoToEditFavourites.instance, MoreEventProvider(0).createEvent())
    }
}
