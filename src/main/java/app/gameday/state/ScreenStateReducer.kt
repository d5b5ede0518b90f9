/*
 * Reduces GameDayState for two view events and reports the change to analytics as it goes. The
 * constructor's argument order sets kind. Kind 0 handles OnTimerToggled and returns the state with
 * timerPaused updated. Kind 1 handles OnPageSelected: it sets the selected page, builds a footer
 * for it, and resets the page progress. Analytics and item lookups read viewModel.currentState(),
 * not the state passed in, so they see the view model's current game day and page.
 */
package app.gameday.state

import app.analytics.events.EmptyEvent
import app.analytics.events.GameDay
import app.analytics.events.GameDayPause
import app.model.GameDayItem
import app.model.MatchFantasyPlayer
import app.model.MatchLineup
import app.model.MatchPreview
import app.model.MatchPreviousMeetup
import app.model.MatchTipping
import app.model.MatchVideoItem
import app.pager.PageFooter
import com.pl.nrl.game_day.GameDayViewModel
import kotlin.jvm.internal.Lambda

class ScreenStateReducer : Lambda<GameDayState>, (GameDayState) -> GameDayState {
    val kind: Int
    val viewModel: GameDayViewModel
    val event: BaseEvent

    /**
     * When the view model comes first, kind is 1 (page selection). When the event comes first,
     * kind is 0 (timer toggle).
     */
    constructor(viewModel: GameDayViewModel, event: BaseEvent) : super(1) {
        kind = 1
        this.viewModel = viewModel
        this.event = event
    }

    constructor(event: BaseEvent, viewModel: GameDayViewModel) : super(1) {
        kind = 0
        this.event = event
        this.viewModel = viewModel
    }

    override fun invoke(state: GameDayState): GameDayState {
        val analytics = EmptyEvent.EMPTY

        return when (kind) {
            0 -> {
                // Kind 0 needs an OnTimerToggled event. Any other event type fails this cast.
                val e = event as OnTimerToggled
                val paused = e.isPaused
                // Only pausing is reported, and only when the current game day has a competition.
                // Resuming just updates the flag.
                if (paused) {
                    val h2 = (viewModel.currentState() as GameDayState).gameDay
                    if (h2 != null) {
                        val b1 = h2.competition
                        if (b1 != null) {
                            // The page name comes from the view model's currently selected page,
                            // not from the state being reduced.
                            val e1 = GameDayPause(b1, GameDayViewModel.analyticsPageName((viewModel.currentState() as GameDayState).selectedPage), viewModel.userProvider.get())
                            viewModel.analyticsProvider.send(e1, analytics)
                        }
                    }
                }
                state.copy(timerPaused = paused)
            }

            else -> {
                val b: PageFooter?
                val list = state.visiblePages()
                val e = event as OnPageSelected
                // e.page indexes the visible page list and must be in range. The same index later
                // selects the new page and its footer.
                val a1 = list.get(e.page)
                val h2 = (viewModel.currentState() as GameDayState).gameDay
                if (h2 != null) {
                    val b1 = h2.competition
                    if (b1 != null) {
                        val e1 = GameDay(b1, GameDayViewModel.analyticsPageName(a1), viewModel.userProvider.get())
                        // Page selection uses track, while pausing uses send.
                        viewModel.analyticsProvider.track(e1, analytics)
                    }
                }
                val list1 = state.visiblePages()
                val a2 = e.page
                val a3 = list1.get(a2)
                val a4 = state.visiblePages().get(a2)
                var c1: GameDayItem? = null
                // A footer is built only when the page exists and has an index. Otherwise
                // footerData becomes null.
                val i2 = a4?.index
                if (a4 != null && i2 != null) {
                    // The page's index value is used as a string resource id for the fallback
                    // title.
                    val intValue = i2.toInt()
                    val h3 = (viewModel.currentState() as GameDayState).gameDay
                    val q = viewModel.resourceProvider
                    val a5: String
                    if (h3 != null) {
                        val f = h3.items
                        // The ordinal chooses which item type's first entry supplies the title.
                        // Ordinal 5 and any ordinal above 6 get no item, so they use the resource
                        // string. For example, ordinal 2 takes the first MatchPreviousMeetup.
                        c1 = when (a4.ordinal) {
                            0 -> f.filterIsInstance<MatchPreview>().firstOrNull()
                            1 -> f.filterIsInstance<MatchLineup>().firstOrNull()
                            2 -> f.filterIsInstance<MatchPreviousMeetup>().firstOrNull()
                            3 -> f.filterIsInstance<MatchTipping>().firstOrNull()
                            4 -> f.filterIsInstance<MatchVideoItem>().firstOrNull()
                            6 -> f.filterIsInstance<MatchFantasyPlayer>().firstOrNull()
                            else -> null
                        }
                        // Falls back to the page's title resource when the item has no title.
                        a5 = c1?.title()?.text ?: q.getString(intValue)
                    } else {
                        // Without a current game day, the title always comes from the resource.
                        a5 = q.getString(intValue)
                    }
                    b = PageFooter(a5, a4.iconRes)
                } else {
                    b = null
                }
                // Selecting a page always resets pageProgressMillis to zero.
                state.copy(selectedPage = a3, footerData = b, pageProgressMillis = 0L)
            }
        }
    }
}
