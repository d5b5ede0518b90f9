/*
 * BroadcastSessionManager turns session and stream requests into start and stop intents for
 * LifeCycleService, and relays event-bus notifications to the StreamSessionManager waiting on each
 * service id. startSession stores the service classes and sets userStarted, and the ON_START and
 * ON_STOP handlers resend commands only while that flag is set. startStream records its caller in
 * openServices. A live-ready event for that id gives the caller the MPD URL from the last service
 * list, and a close event or stopStream tells it the broadcast stopped. onDestroy detaches from
 * both the lifecycle and the event bus.
 */
package com.symetia.android.streaming;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.galtenex.msp.Service;
import com.galtenex.msp.event.service.ServiceLiveCloseEvent;
import com.galtenex.msp.event.service.ServiceLiveReadyEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.ServicesUpdatedEvent;
import com.symetia.android.streaming.lteb.streamingsdk.services.LifeCycleService;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.LogListener;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.LogSource;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.SplunkEventType;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastSessionManager implements LifecycleObserver, LogSource {

    private Lifecycle lifecycle;
    private Context appContext;
    /**
     * Synchronized because the BACKGROUND event-bus handlers may run on a different thread from
     * the one calling startStream and stopStream.
     */
    private Map<String, StreamSessionManager> openServices;
    /**
     * Latest list from ServicesUpdatedEvent; onLiveReadyEvent searches it for the matching
     * identifier's MPD URI.
     */
    private Service[] services;
    /**
     * True from a successful startSession until stopSession. onStop leaves it set, which is what
     * lets onStart send the start command again.
     */
    private boolean userStarted;
    private boolean externalPref;
    private String[] serviceClasses;
    private LogListener logListener;
    private HashMap<String, Object> logExtra;

    public BroadcastSessionManager(Context context, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.appContext = context;
        this.openServices = Collections.synchronizedMap(new HashMap<String, StreamSessionManager>(4));
        lifecycle.addObserver(this);

        // Subscribes the @Subscribe handlers below to the default bus; onDestroy must unregister
        // to balance this.
        EventBus.getDefault().register(this);
    }

    /**
     * Adds a Listener to receive notification of events
     * @param logListener Listener to register
     */
    @Override
    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;

        // logExtra is only created here, so the labelled logEvent overload sends nothing until a
        // listener has been set.
        logExtra = new HashMap<>();
    }

    private void logEvent(SplunkEventType eventType, String extraLabel, String extraInfo) {
        // The same map is reused: it is cleared and given one label and value per event, so a
        // listener that keeps the map sees it change on the next event.
        if (logExtra != null && logListener != null) {
            logExtra.clear();
            logExtra.put(extraLabel, extraInfo);
            logListener.onLogEvent(eventType, logExtra);
        }
    }

    private void logEvent(SplunkEventType eventType) {
        if (logListener != null) {
            logListener.onLogEvent(eventType, null);
        }
    }

    /**
     * Returns the initiated Service Classes
     * @return service class definition
     */
    public String[] getServiceClasses() {
        return serviceClasses;
    }

    /**
     * Stops the MSP
     */
    public void stopSession() {
        // Only a session started through startSession is stopped; repeat calls send no further
        // command.
        if (userStarted) {
            userStarted = false;

            logEvent(SplunkEventType.STOP_MSP);

            Intent intent = LifeCycleService.createStopMspCommand(appContext);
            appContext.startService(intent);
        }
    }

    /**
     * Starts the MSP
     */
    public void startSession() {
        // Uses the stored classes; if none were set, startSession receives null and does nothing.
        this.startSession(serviceClasses);
    }

    /**
     * Set external Preference.  Default is false.
     * @param ext external flag
     */
    public void setExternalPref(boolean ext) {
        this.externalPref = ext;
    }

    /**
     * Sets initial service class.
     * @param serviceClasses service class to initiate.
     */
    public void setServiceClasses(String[] serviceClasses) {
        this.serviceClasses = serviceClasses;
    }
    /**
     * Starts the MSP
     * @param serviceClasses service class to initiate.
     */
    public void startSession(String[] serviceClasses) {
        // An already-started session or null classes are ignored. For example, calling
        // startSession(["a"]) twice sends one start command.
        if (!userStarted && serviceClasses != null) {
            userStarted = true;
            this.serviceClasses = serviceClasses;//Store for auto-restart

            logEvent(SplunkEventType.START_MSP, "broadcast.service_class", serviceClasses[0]);

            Intent intent = LifeCycleService.createStartMspCommand(appContext, serviceClasses, externalPref);
            appContext.startService(intent);
        }
    }

    /**
     * Stops a DASH stream
     * @param serviceId service to stop
     */
    public void stopStream(String serviceId) {

        // Removing first means a second stopStream for the same id, or an unknown id, sends no
        // command.
        StreamSessionManager session = openServices.remove(serviceId);
        if (session != null) {

            logEvent(SplunkEventType.STOP_STREAM, "stream", serviceId);

            Intent intent = LifeCycleService.createStopLiveServiceCommand(appContext, serviceId);
            appContext.startService(intent);

            //close services, must start again if want to re-use
            session.onBroadcastStopped();
        }
    }

    /**
     * Starts a new DASH stream
     * @param serviceId id of requested stream
     * @param streamSessionManager callback
     */
    public void startStream(String serviceId, StreamSessionManager streamSessionManager) {
        logEvent(SplunkEventType.START_STREAM, "stream", serviceId);

        Intent intent = LifeCycleService.createStartLiveServiceCommand(appContext, serviceId);
        appContext.startService(intent);
        // Registered after the command is sent; a repeat call with the same id sends the command
        // again and replaces the earlier callback.
        openServices.put(serviceId, streamSessionManager);
    }

    /**
     * Turn off session on lifecycle change
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // userStarted stays true here, so the next ON_START restarts with the stored classes and
        // externalPref.
        if (userStarted ) {
            logEvent(SplunkEventType.STOP_MSP);

            Intent intent = LifeCycleService.createStopMspCommand(appContext);
            appContext.startService(intent);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (userStarted ) {
            // Unlike startSession, this START_MSP log carries no service-class label.
            logEvent(SplunkEventType.START_MSP);

            Intent intent = LifeCycleService.createStartMspCommand(appContext, serviceClasses, externalPref);
            appContext.startService(intent);
        }
    }

    /**
     * Listen for destroy - drop listeners
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

        appContext = null;

        if (lifecycle != null) {
            // Stops further lifecycle callbacks; the bus unregister below stops event delivery.
            lifecycle.removeObserver(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onServicesListUpdated(ServicesUpdatedEvent servicesUpdatedEvent) {
        Logger.debug("Got Service List");

        // Each update replaces the whole list, so the newest event wins.
        services = servicesUpdatedEvent.services;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLiveReadyEvent(ServiceLiveReadyEvent serviceLiveReadyEvent) throws MalformedURLException {
        String serviceId = serviceLiveReadyEvent.getServiceId();

        // Only ids registered through startStream are handled; ready events for other ids are
        // ignored.
        StreamSessionManager session = openServices.get(serviceId);
        if (session != null) {
            Logger.debug("Got live event for active service %s", serviceId);

            if (openServices.containsKey(serviceId)) {
                // Hand the service's MPD to the waiting stream
                for (Service service : services) {
                    // Each service whose identifier matches passes its MPD URI to the session;
                    // converting it with toURL can throw MalformedURLException, which this handler
                    // declares.
                    if (service.getIdentifier().equals(serviceId)) {
                        Logger.debug("set MPD on %s, %s", serviceId, service.getMpdUri().toString());
                        session.onBroadcastReady(service.getMpdUri().toURL());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLiveClosed(ServiceLiveCloseEvent serviceLiveCloseEvent) {
        String serviceId = serviceLiveCloseEvent.getServiceId();

        Logger.debug("Service Close on %s", serviceLiveCloseEvent.getServiceId());

        // The entry stays in openServices, so a later ready event for this id reaches the same
        // session again; only stopStream removes it.
        StreamSessionManager session = openServices.get(serviceId);
        if (session != null) {
            session.onBroadcastStopped();
        }
    }

}
