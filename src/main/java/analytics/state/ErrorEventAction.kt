/*
 * Carries a state machine and an optional error code to listeners as a one-argument callback;
 * invoke casts its argument according to mode.
 */
package analytics.state

import analytics.listener.EventBuilder
import com.bitmovin.analytics.data.ErrorCode

// Modes 0 and 1 notify an EventBuilder (mode 0 tolerates a null code); other modes forward to an ErrorReporter.
class ErrorEventAction(
    val machine: DeepLinkMapper,
    val code: ErrorCode?,
    val mode: Int,
) : (Any?) -> Unit {

    fun notifyListener(listener: EventBuilder) {
        // Mode 0 passes nulls when code is null, while any other mode dereferences code with !!,
        // so a null code throws NullPointerException there.
        when (mode) {
            0 -> listener.onError(
                machine.impressionId(),
                code?.errorCode,
                code?.description,
                code?.errorData,
            )
            else -> listener.onError(machine.impressionId(), code!!.errorCode, code.description, code.errorData)
        }
    }

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> notifyListener(p1 as EventBuilder)
            1 -> notifyListener(p1 as EventBuilder)
            2 -> (p1 as ErrorReporter).reportError(machine, code)
            else -> (p1 as ErrorReporter).reportError(machine, code)
        }
    }
}
