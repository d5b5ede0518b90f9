package app.splash

import com.google.android.play.core.tasks.OnFailureListener

/** Calls [onNoUpdateAvailable] when the task fails. */
class OnNoUpdateFailureListener(val onNoUpdateAvailable: SplashNavigationAction) :
	OnFailureListener {
	/**
	 * The exception is ignored; any failure counts as no update available.
	 */
	override fun onFailure(e: Exception?) {
		onNoUpdateAvailable()
	}
}
