/*
 * Dispatches Proceed to the splash view model when kind is 0, and Skip for every other kind.
 */
package app.splash

import com.pl.nrl.screens.SplashViewModel
import splash.SplashAction

class SplashNavigationAction(val viewModel: SplashViewModel, val kind: Int) : Function0<Unit> {
	override operator fun invoke() {
		if (kind == 0) {
			viewModel.dispatch(SplashAction.Proceed)
		} else {
			viewModel.dispatch(SplashAction.Skip)
		}
	}
}
