package splash

import app.splash.CompetitionMapper
import paging.ScreenState

/** The splash screen's state: signed in or not, and where the start goes once known (null: not yet). */
data class SplashState(val authorized: Boolean? = null, val destination: CompetitionMapper? = null) : ScreenState {
    companion object {
        @JvmField val Initial = SplashState()
    }
}
