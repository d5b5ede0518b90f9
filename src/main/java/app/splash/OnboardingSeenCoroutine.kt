/*
 * Waits 200 ms, then emits the stored onboarding-seen flag from user preferences, or false when
 * unset.
 */
package app.splash

import com.pl.nrl.screens.SplashViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.milliseconds

suspend fun SplashViewModel.emitOnboardingSeen(collector: FlowCollector<Boolean?>) {
	delay(200.milliseconds)
	val value = userPrefs.prefs.getBoolean("has_seen_onboarding", false)
	collector.emit(value)
}
