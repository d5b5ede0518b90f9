/*
 * Base for analytics event builders. Subclasses supply the event type and a heartbeat interval.
 * buildEventData assembles an EventData by handing the factory, in this order, the current
 * session, that event type, player metadata, device info and the DEFAULT constant.
 */
package analytics.event

import analytics.builder.EventDataFactory
import analytics.config.AdEventSender
import analytics.config.AnalyticsConfig
import analytics.state.DeepLinkMapper
import analytics.time.Clock
import analytics.util.AnalyticsConstants
import app.callbacks.ConfigResponseCompanion
import app.callbacks.PlayerComponent
import com.bitmovin.analytics.data.EventData

internal abstract class BaseEventDataBuilder(
    config: AnalyticsConfig,
    val builder: EventDataFactory,
    val sessionProvider: DeepLinkMapper,
    val clock: Clock,
    val deviceInfo: ConfigResponseCompanion,
    val metadataProvider: PlayerComponent
) {
    abstract val eventType: AdEventSender
    abstract val heartbeatInterval: Long
    
    /**
     * Each call queries the session, metadata and device providers afresh, so the result reflects
     * their values at call time.
     */
    fun buildEventData(): EventData {
        return builder.build(
            sessionProvider.provideSession(), 
            eventType, 
            metadataProvider.provideMetadata(), 
            deviceInfo.provideDeviceInfo(), 
            AnalyticsConstants.DEFAULT
        )
    }
}
