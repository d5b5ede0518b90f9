/*
 * Touch handler that reports every MotionEvent as consumed by returning true.
 */
package settings

import android.view.MotionEvent

internal object TouchConsumer : Function1<MotionEvent, Boolean> {
    override fun invoke(event: MotionEvent): Boolean = true
}
