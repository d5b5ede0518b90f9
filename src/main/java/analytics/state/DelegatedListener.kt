/*
 * Adapts one of three no-argument callbacks into a TimerListener by exposing a Kotlin function
 * reference as its delegate. Modes 0 and 1 refer to DeepLinkMapper's rebuffering and
 * video-start-timeout handlers, and any other mode refers to ResetTimerHandler's reset handler.
 * equals and hashCode both go through getFunctionDelegate, so equality depends on the wrapped
 * reference rather than on object identity.
 */
package analytics.state

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Timer listener bound to a state machine or reset handler callback; equality follows the delegated function reference.
class DelegatedListener(val target: Any?, val mode: Int) : TimerListener, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return when (mode) {
            // Every mode accepts only objects that are both TimerListener and FunctionAdapter;
            // anything else is unequal even if it wraps the same callback.
            0 -> if (other is TimerListener && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
            1 -> if (other is TimerListener && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
            else -> if (other is TimerListener && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
        }
    }

    /**
     * A new reference object is built on each call, so callers should compare delegates with
     * equals, not by identity.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (mode) {
            // The cast throws ClassCastException when target is not a DeepLinkMapper, so target
            // must match the mode chosen at construction.
            0 -> FunctionReferenceImpl(
                0, target as DeepLinkMapper, DeepLinkMapper::class.java, "onRebufferingTimerFinished",
                "onRebufferingTimerFinished()V", 0
            )
            1 -> FunctionReferenceImpl(
                0, target as DeepLinkMapper, DeepLinkMapper::class.java, "onVideoStartTimeoutTimerFinished",
                "onVideoStartTimeoutTimerFinished()V", 0
            )
            else -> FunctionReferenceImpl(
                0, target as ResetTimerHandler, ResetTimerHandler::class.java, "onResetTimerFinished",
                "onResetTimerFinished()V", 0
            )
        }
    }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return when (mode) {
            0 -> getFunctionDelegate().hashCode()
            1 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }
}
