/*
 * Opens and closes live streaming services through the live manager, tracks which service ids this
 * handler opened, and forwards the manager's live callbacks to the EventBus and to the lifecycle
 * callback. startLiveService adds ids to startedServices and stopLiveService removes them.
 * stopAllStreams closes every tracked id and can block until the liveClosed callbacks count a
 * latch down. The handler registers as a listener on construction and is removed by
 * unSubscribeListener.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.galtenex.msp.IMspLiveManager;
import com.galtenex.msp.MspControl;
import com.galtenex.msp.MspException;
import com.galtenex.msp.MspServiceWarningException;
import com.galtenex.msp.event.service.IServiceLiveListener;
import com.galtenex.msp.event.service.ServiceAvailabilityChangeEvent;
import com.galtenex.msp.event.service.ServiceLiveBadPresentationEvent;
import com.galtenex.msp.event.service.ServiceLiveCloseEvent;
import com.galtenex.msp.event.service.ServiceLiveEvent;
import com.galtenex.msp.event.service.ServiceLiveMpdReadyEvent;
import com.galtenex.msp.event.service.ServiceLiveReadyEvent;
import com.galtenex.msp.event.service.ServiceLiveServiceQualityIndicationEvent;
import com.galtenex.msp.event.service.ServiceLiveTransmissionModeEvent;
import com.symetia.android.streaming.lteb.streamingsdk.services.LifeCycleServiceCallback;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ServiceLiveHandler implements IServiceLiveListener {

    /**
     * A HashSet, so opening the same id twice tracks it once.
     */
    protected Set<String> startedServices;
    /**
     * Null until the first stopAllStreams; once set it stays, so liveClosed keeps counting it down
     * for later closes too, which has no effect once it reaches zero.
     */
    protected CountDownLatch stopAllCountdown;

    /**
     * Fetched from the MspControl singleton when the instance is created, before the constructor
     * body registers this listener on it.
     */
    private final IMspLiveManager liveManagerInterface =
            MspControl.getInstance().getLiveManagerInterface();
    private LifeCycleServiceCallback lifeCycleServiceCallback;

    public ServiceLiveHandler(LifeCycleServiceCallback lifeCycleServiceCallback) {
        liveManagerInterface.addServiceLiveListener(this);
        startedServices = new HashSet<>(4);
        this.lifeCycleServiceCallback = lifeCycleServiceCallback;
    }

    @Override
    public void liveOpened(ServiceLiveEvent e) {
        Logger.debug("Stage18: liveOpened %s",
                e.getType());
        Logger.leaveBreadcrumb("ServiceLiveHandler.liveOpened "
                + e.getServiceId());
        EventBus.getDefault().post(e);
    }

    @Override
    public void liveReady(ServiceLiveReadyEvent e) {
        Logger.debug("Stage19: Live Service Ready: %s %s", e.getServiceId(),
                e.getType());
        Logger.leaveBreadcrumb("ServiceLiveHandler.liveReady " + e.getServiceId());
        // The callback is told before the event is posted on the EventBus.
        lifeCycleServiceCallback.onLiveServiceReady(e.getServiceId());
        EventBus.getDefault().post(e);
    }

    @Override
    public void liveMpdReady(ServiceLiveMpdReadyEvent serviceLiveMpdReadyEvent) {

    }

    @Override
    public void liveClosed(ServiceLiveCloseEvent e) {
        Logger.debug("Stage: liveClosed");
        if (stopAllCountdown != null) {
            // Each close event lowers the count that stopAllStreams waits on.
            stopAllCountdown.countDown();
            Logger.debug("Closed Stream %s , %d remaining", e.getServiceId(),
                    stopAllCountdown.getCount());
        }
        Logger.leaveBreadcrumb("ServiceLiveHandler.liveClosed " + e.getServiceId());
        lifeCycleServiceCallback.onLiveServiceClosed(e.getServiceId());
        EventBus.getDefault().post(e);
    }

    @Override
    public void liveServiceQualityIndication(ServiceLiveServiceQualityIndicationEvent e) {
        Logger.debug("Live Quality: %b", e.isSuccess());
        EventBus.getDefault().post(e);
    }

    @Override
    public void liveServiceBadPresentation(ServiceLiveBadPresentationEvent e) {
        Logger.debug("Bad Service Presentation (%b) %s", e.isBadPresentation(),
                e.getServiceId());
        EventBus.getDefault().post(e);
    }

    @Override
    public void liveTransmissionMode(ServiceLiveTransmissionModeEvent event) {
        Logger.debug("Stage: liveTransmissionMode:" + event.getMode());
        EventBus.getDefault().post(event);
    }

    @Override
    public void serviceAvailabilityChanged(
            ServiceAvailabilityChangeEvent serviceAvailabilityChangeEvent) {
        // Availability changes are logged only, not posted on the EventBus.
        Logger.debug("Stage14:serviceAvailabilityChanged:"
                + serviceAvailabilityChangeEvent.isAvailable());
    }

    public void unSubscribeListener() {
        Logger.debug("unSubscribeListener");
        // Looks up the live manager from the singleton again instead of using the field.
        MspControl.getInstance().getLiveManagerInterface()
                .removeServiceLiveListener(this);
    }

    /**
     * Starts a media service.
     *
     * @param serviceId the service to open.
     * @return false if opening the service failed, true otherwise (also on a warning).
     */
    public boolean startLiveService(String serviceId) {
        boolean success = true;
        Logger.debug("Stage18:Service Start Requested %s", serviceId);
        try {
            Logger.leaveBreadcrumb("ServiceLiveHandler.startLiveService: openLiveService " + serviceId);
            liveManagerInterface.openLiveService(serviceId);
            // Added only after openLiveService returns or raises a warning, so a failed open is
            // not tracked and will not be closed by stopAllStreams.
            startedServices.add(serviceId);
        } catch (MspServiceWarningException e) {
            Logger.error(e, "Unexpected warning starting stream %s", serviceId);
            // A warning still counts as started: the id is tracked and true is returned.
            startedServices.add(serviceId);
        } catch (MspException e) {
            Logger.error(e, "Failed to start stream %s", serviceId);
            success = false;
        }

        return success;
    }

    /**
     * Stops a service by its name
     * @param serviceId the name of the service to stop
     */
    public void stopLiveService(String serviceId) {
        Logger.debug("Stage18:Service Stop Requested %s", serviceId);

        try {
            Logger.leaveBreadcrumb("ServiceLiveHandler.stopLiveService: closeLiveService " + serviceId);
            // Removed before closing, so the id is untracked even if closeLiveService throws.
            startedServices.remove(serviceId);
            liveManagerInterface.closeLiveService(serviceId);
        } catch (MspException e) {
            Logger.error(e, "Failed to stop service %s", serviceId);
            // A failed close never produces liveClosed, so it counts down here instead; without
            // this, a waiting stopAllStreams would sit out the full timeout.
            if (stopAllCountdown != null) stopAllCountdown.countDown();
        }

    }


    /**
     * Stops all live services.
     *
     * @param wait - set true if you want to wait for the closed event to be received.
     */
    public void stopAllStreams(boolean wait) {
        // One count per tracked service. Example: with three services open and one close failing,
        // the failure path gives one count down and the two liveClosed callbacks give the other
        // two.
        stopAllCountdown = new CountDownLatch(startedServices.size());
        Logger.debug("Stage stopAllStreams");
        // Iterates over a copy because stopLiveService removes from startedServices, which would
        // break iteration over the set itself.
        String[] services = startedServices.toArray(new String[startedServices.size()]);
        for (String s : services) stopLiveService(s);
        if (wait) {
            Logger.debug("Stage Waiting for %d services close events", stopAllCountdown.getCount());
            try {
                // Waits at most 60 seconds, and the boolean result is ignored, so returning does
                // not mean all services closed.
                stopAllCountdown.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.debug("Interrupted waiting for stream closure");
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
    }
}
