package app.splash

import com.google.android.play.core.tasks.OnSuccessListener

/** Passes the task result to [callback]. */
class UpdateSuccessListener(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
	/**
	 * The result is forwarded unchanged and may be null.
	 */
	override fun onSuccess(result: Any?) {
		callback(result)
	}
}
