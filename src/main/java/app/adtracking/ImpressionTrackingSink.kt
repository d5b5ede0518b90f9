/*
 * Wraps another EventSink and filters what reaches it. Events past the session entry limit are
 * dropped, and ad events matching the impression of the most recently dropped event are dropped
 * too. Reads and clear pass straight through.
 */
package app.adtracking

import com.bitmovin.analytics.data.AdEventData
import com.bitmovin.analytics.data.EventData
import eventqueue.EventQueueConfig

class ImpressionTrackingSink(
    private val config: EventQueueConfig,
    private val delegate: EventSink
) : EventSink {
    private var lastImpressionId: String? = null

    override fun nextEvent(): EventData? = delegate.nextEvent()

    override fun onEvent(eventData: EventData) {
        // With a limit of 500, sequence number 500 is forwarded and 501 is dropped.
        if (eventData.sequenceNumber > config.maximumEntriesPerSession) {
            lastImpressionId = eventData.impressionId
            return
        }
        delegate.onEvent(eventData)
    }

    override fun onAdEvent(adEventData: AdEventData) {
        // Only the last dropped impression is remembered, so each dropped event replaces the id
        // checked here.
        if (lastImpressionId == adEventData.videoImpressionId) {
            return
        }
        delegate.onAdEvent(adEventData)
    }

    override fun clear() {
        delegate.clear()
    }

    override fun nextAdEvent(): AdEventData? {
        return delegate.nextAdEvent()
    }
}
