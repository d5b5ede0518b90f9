/*
 * Turns a playback error into one analytics record. reportError builds event data from the factory
 * and fills in the machine's state, video time and any start-failure reason, together with the
 * code's fields. It sends the record to the sink and then notifies registered EventBuilder
 * listeners through an ErrorEventAction in mode 0.
 */
package analytics.state

import analytics.core.AnalyticsSink
import analytics.core.ListenerList
import analytics.event.BaseEventDataBuilder
import analytics.listener.EventBuilder
import analytics.player.PlayerEventDataBuilder
import android.util.Log
import com.bitmovin.analytics.data.ErrorCode
import com.bitmovin.analytics.data.EventData
import com.bitmovin.analytics.data.LegacyErrorData
import com.google.gson.Gson

class ErrorReporter(
    analyticsSink: AnalyticsSink,
    eventDataFactory: PlayerEventDataBuilder,
    dispatcher: ListenerList<EventBuilder>,
) : ErrorTarget {

    val analyticsSink: AnalyticsSink = analyticsSink

    val eventDataFactory: BaseEventDataBuilder = eventDataFactory

    val dispatcher: ListenerList<EventBuilder> = dispatcher

    fun reportError(stateMachine: DeepLinkMapper, code: ErrorCode?) {
        val message: String = "onError %s".format(stateMachine.impressionId())
        Log.d("j9.c", message)
        val data: EventData = eventDataFactory.build()
        data.state = stateMachine.currentState.name
        // Start and end share one value, so the error is recorded as an instant with zero
        // duration.
        data.videoTimeStart = stateMachine.videoTime
        data.videoTimeEnd = stateMachine.videoTime
        val startFailedEvent = stateMachine.videoStartFailedEvent
        if (startFailedEvent != null) {
            data.videoStartFailedReason = startFailedEvent.reason
            data.videoStartFailed = true
        }
        if (code != null) {
            data.errorCode = code.errorCode
            data.errorMessage = code.description
            val legacyErrorData: LegacyErrorData? = code.legacyErrorData
            // Legacy data is serialized to JSON; when it is absent, errorData is set to null.
            data.errorData = if (legacyErrorData != null) Gson().toJson(legacyErrorData) else null
        }
        analyticsSink.send(data)
        // Mode 0 tolerates a null code, matching the null check above; listeners are told only
        // after the record has been sent.
        dispatcher.dispatch(ErrorEventAction(stateMachine, code, 0))
    }
}
