/*
 * Subscribes to middleware broadcast events on the default EventBus and turns them into log
 * events. A single map, mwExtraData, gathers context such as the current service, transmission
 * mode, acquisition, bootstrap and coverage states. The whole map is sent with every event, so
 * each event carries the latest value of every key set so far. onCreate registers the subscriber
 * and creates the map, and onDestroy unregisters and empties it. The handlers run on the main
 * thread, so their updates to the map do not overlap.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

import com.galtenex.msp.event.acquisition.AcquisitionEvent;
import com.galtenex.msp.event.acquisition.AcquisitionProgressEvent;
import com.galtenex.msp.event.bootstrap.BootstrapEvent;
import com.galtenex.msp.event.service.ServiceLiveBadPresentationEvent;
import com.galtenex.msp.event.service.ServiceLiveCloseEvent;
import com.galtenex.msp.event.service.ServiceLiveEvent;
import com.galtenex.msp.event.service.ServiceLiveReadyEvent;
import com.galtenex.msp.event.service.ServiceLiveServiceQualityIndicationEvent;
import com.galtenex.msp.event.service.ServiceLiveTransmissionModeEvent;
import com.galtenex.msp.event.signal.SignalCoverageEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspRegistrationEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServerConnectionEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServiceConnectionEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.ServicesUpdatedEvent;

import java.net.MalformedURLException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Splunk Session Manager
 * A partial Splunk implementation to hook into Android Middleware events.
 */

public class MiddlewareSplunkSessionManager implements LogSource {

    private LogListener logListener;
    /**
     * The same map object is passed to the listener on every call, so a listener that keeps it
     * will see later changes.
     */
    private HashMap<String, Object> mwExtraData;

    public static final String BROADCAST_SERVICE = "broadcast.service";

    public void onCreate() {
        EventBus.getDefault().register(this);
        // The map lives from onCreate to onDestroy and is reused for every event rather than
        // rebuilt.
        mwExtraData = new HashMap<>(16);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing also empties any reference the listener may still hold, since that reference
        // points to this same map.
        mwExtraData.clear();
    }

    @Override
    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    private void logEvent(SplunkEventType eventType) {
        // Sends the map itself, not a copy, including keys set by earlier unrelated events.
        if (logListener != null) logListener.onLogEvent(eventType, mwExtraData);
    }

    private void logEvent(SplunkEventType eventType, String label, Object value) {
        // The value stays in the map for later events until it is overwritten.
        mwExtraData.put(label, value);
        logEvent(eventType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServicesListUpdated(ServicesUpdatedEvent event) {
        // Records only whether a service list was supplied, as true or false, not the list itself.
        logEvent(SplunkEventType.SERVICES_AVAILABLE, "broadcast.servicelist", event.services != null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveReadyEvent(ServiceLiveReadyEvent liveEvent) throws MalformedURLException {
        // The service id stays under broadcast.service for all later events until onLiveClosed
        // replaces it.
        logEvent(SplunkEventType.LIVE_SERVICE_READY, BROADCAST_SERVICE, liveEvent.getServiceId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClosed(ServiceLiveCloseEvent closeEvent) {
        // Overwrites the service id instead of removing the key, so later events show "NONE".
        mwExtraData.put(BROADCAST_SERVICE, "NONE");
        logEvent(SplunkEventType.LIVE_SERVICE_CLOSED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceLiveEvent(ServiceLiveEvent liveEvent) {
        // Only OPEN is logged; other types leave the map unchanged and send nothing.
        switch (liveEvent.getType()) {
            case OPEN: logEvent(SplunkEventType.LIVE_SERVICE_OPENED); break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveServiceQualityIndication(ServiceLiveServiceQualityIndicationEvent qi) {
        // The quality outcome is not stored in the map; only the event type tells the two cases
        // apart.
        if (qi.isFailure()) {
            logEvent(SplunkEventType.BAD_LTEB_QUALITY);
        } else {
            logEvent(SplunkEventType.GOOD_LTEB_QUALITY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveServiceBadPresentation(ServiceLiveBadPresentationEvent pi) {
        // As with quality, the presentation outcome is carried only by the event type.
        if (pi.isBadPresentation()) {
            logEvent(SplunkEventType.BAD_LTEB_PRESENTATION);
        } else {
            logEvent(SplunkEventType.GOOD_LTEB_PRESENTATION);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTransmissionMode(ServiceLiveTransmissionModeEvent modeEvent) {
        // The mode is stored before the switch, so a mode without a case still updates the map for
        // later events, though nothing is sent now.
        mwExtraData.put("broadcast.mode", modeEvent.getMode());
        switch (modeEvent.getMode()) {
            case TRANSMISSION_UNICAST:
                logEvent(SplunkEventType.TRANSMISSION_MODE_UNICAST);
                break;
            case TRANSMISSION_BROADCAST:
                // Broadcast mode is reported as TRANSMISSION_MODE_MULTICAST.
                logEvent(SplunkEventType.TRANSMISSION_MODE_MULTICAST);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceAcquisitionprogressEvent(AcquisitionProgressEvent ape) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceAcquisitionEvent(AcquisitionEvent ae) {
        // Types outside the three cases below are still stored but trigger no event.
        mwExtraData.put("broadcast.aquisition_state", ae.getType());
        switch (ae.getType()) {
            case ENDED:
                logEvent(SplunkEventType.SERVICE_ACQUISITION_COMPLETED);
                break;
            case STARTED:
                logEvent(SplunkEventType.SERVICE_ACQUISITION_STARTED);
                break;
            case ERROR:
                logEvent(SplunkEventType.SERVICE_ACQUISITION_FAILURE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBootstrapEvent(BootstrapEvent bootEvent) {
        // Stored before the switch; bootstrap types other than SUCCESS and FAILED update the map
        // without sending an event.
        mwExtraData.put("broadcast.bootstrap_state", bootEvent.getType());
        switch (bootEvent.getType()) {
            case SUCCESS:
                logEvent(SplunkEventType.BOOTSTRAP_SUCCESS);
                break;
            case FAILED:
                logEvent(SplunkEventType.BOOTSTRAP_FAILURE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignalCoverageEvent(SignalCoverageEvent sce) {
        // Stored before the switch, so a state with no case below updates the map silently.
        mwExtraData.put("broadcast.coverage", sce.getState());
        switch (sce.getState()) {
            case NO_COVERAGE:
                logEvent(SplunkEventType.COVERAGE_NONE);
                break;
            case FULL_COVERAGE:
                // Full coverage is reported as multicast coverage.
                logEvent(SplunkEventType.COVERAGE_MULTICAST);
                break;
            case UNICAST_COVERAGE:
                logEvent(SplunkEventType.COVERAGE_UNICAST);
                break;
        }
    }

    /**
     * Subscribed but logs nothing and leaves the map untouched, like the other empty handlers
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMspServerEvent(MspServerConnectionEvent sce) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMspServiceEvent(MspServiceConnectionEvent sce) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistrationEvent(MspRegistrationEvent re) {
    }

}
