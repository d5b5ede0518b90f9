/*
 * Splash step that suspends while the user use case refreshes tokens.
 */
package app.splash

import com.pl.nrl.screens.SplashViewModel

suspend fun SplashViewModel.checkUpdate() {
	userUseCase.refreshTokens()
}
