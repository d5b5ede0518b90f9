package splash

import paging.Action

/** An action of the splash screen, handled by SplashViewModel. */
interface SplashAction : Action {
    companion object {
        /** The splash is over: look where the start goes (SplashNavigationAction kind 0). */
        @JvmField val Proceed: SplashAction = SplashActions.Start

        /** The splash is left: only reported. */
        @JvmField val Skip: SplashAction = SplashActions.Continue
    }
}

enum class SplashActions : SplashAction {
    Start,
    Continue,
}
