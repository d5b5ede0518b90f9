/*
 * Resolves a view's size, suspending until a pre-draw callback resumes the coroutine when no size
 * is known yet. Two sources are equal only when both view and waitForDraw match.
 */
package app.viewsize

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import shared.ComposableLambdas

class ViewSizeSource(val view: View, val waitForDraw: Boolean) :
    SizeSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeSource && view == other.view && waitForDraw == other.waitForDraw
    }

    /**
     * Combines both fields with the usual 31 multiplier, consistent with equals.
     */
    override fun hashCode(): Int = view.hashCode() * 31 + waitForDraw.hashCode()

    // Uses the size that is already known; otherwise waits for the next pre-draw pass.
    override suspend fun resolveSize(): Size = ComposableLambdas.currentSize(this) ?: suspendCancellableCoroutine { cont ->
        val viewTreeObserver = view.viewTreeObserver
        val listener = ConfigResponseCompanion(this, viewTreeObserver, cont)
        viewTreeObserver.addOnPreDrawListener(listener)

        // Removing the listener on cancellation keeps a cancelled request from staying registered
        // on the view's observer.
        cont.invokeOnCancellation {
            viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
