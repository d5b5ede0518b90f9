package com.symetia.android.streaming.lteb.streamingsdk.services;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.galtenex.msp.EServiceType;
import com.galtenex.msp.IMspEngine;
import com.galtenex.msp.MspControl;
import com.galtenex.msp.MspException;
import com.galtenex.msp.MspRegistrationParameters;
import com.galtenex.msp.Service;
import com.symetia.android.media.capabilities.CapabilityUtils;
import com.symetia.android.streaming.lteb.streamingsdk.events.LifeCycleServiceEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServerEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.ServicesUpdatedEvent;
import com.symetia.android.streaming.lteb.streamingsdk.handlers.MspConnectionHandler;
import com.symetia.android.streaming.lteb.streamingsdk.handlers.MspServiceHandler;
import com.symetia.android.streaming.lteb.streamingsdk.handlers.ServiceLiveHandler;
import com.symetia.android.streaming.lteb.streamingsdk.utils.IntentUtils;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;
import com.symetia.android.streaming.lteb.streamingsdk.utils.RegistrationUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs on the looper it is given, so commands and posted list checks run in order, one at a time.
 * servicesToStart is a concurrent map because the live-service callbacks write it without posting
 * to this handler.
 */
public class MspMiddlewareManager extends Handler implements LifeCycleServiceCallback {

    public static final String GALTENEX_LTEB_MW = "com.galtenex.embmsserver";

    /**
     * Sets `what` on the delayed restart message so STOP_MSP can cancel it. handleMessage ignores
     * `what` and runs the START_MSP command carried in the intent.
     */
    public static final int RESTART = 666;

    String[] serviceClasses;
    boolean hasFine = false;
    boolean hasCoarse = false;
    boolean hasNetwork = false;
    boolean useExternalDirectory = false;
    boolean haveGaltenexInstalledOnPhone = false;
    String deviceId = "";
    private MspServiceHandler mspServiceHandler = null;
    private MspConnectionHandler mspConnectionHandler = null;
    private Service[] services;
    private ServiceLiveHandler serviceLiveHandler;
    protected Context context;
    protected MspState state = MspState.IDLE;
    protected ConcurrentMap<String, StreamState> servicesToStart;

    protected enum MspState {
        IDLE, BOUND, CONNECTING, STARTED
    }

    protected enum StreamState {
        PENDING, STARTING, RUNNING
    }

    public MspMiddlewareManager(Context context, Looper looper) {
        super(looper);
        Logger.debug("Created MspMiddleware");
        this.context = context;
        if (mspConnectionHandler == null) {
            IMspEngine mspEngine = MspControl.getInstance().getEngineInterface();
            mspConnectionHandler = new MspConnectionHandler(this, mspEngine);
        }

        if (mspServiceHandler == null) {
            mspServiceHandler = new MspServiceHandler(context, this);
        }

        if (serviceLiveHandler == null) {
            serviceLiveHandler = new ServiceLiveHandler(this);
        }

        servicesToStart = new ConcurrentHashMap<>(4);
    }

    /**
     * Main message handler for processing of messages
     *
     * @param message - message queued by the lifecycle service
     */
    @Override
    public void handleMessage(Message message) {
        // Any failure shuts the subsystem down without scheduling a restart, then rethrows out of
        // the looper.
        try {
            Intent intent = (Intent) message.obj;

            LifeCycleService.Commands command = LifeCycleService.Commands.valueOf(intent.getStringExtra(LifeCycleService.COMMAND));

            Logger.debug("Stage2: >>>>>>>>>>>>>>>>>>>>>> Handling Command %s in background", command);

            switch (command) {
                case START_MSP:
                    handleStartMspCommand(intent);
                    break;
                case STOP_MSP:
                    handleStopMspCommand();
                    break;
                case STOP_SERVICE:
                    handleStopServiceCommand(intent);
                    break;
                case START_SERVICE:
                    handleStartServiceCommand(intent);
                    break;
            }
            Logger.debug("Stage2c: <<<<<<<<<<<<<<<<<<<<<<<<<<< Completed Command %s", command);
        } catch (Exception e) {
            Logger.error(e, "Unexpected exception during startup, will shutdown for app safety and battery life");
            shutdownMspSubsystem();
            terminateMspService(false);
            throw new RuntimeException(e);
        }
    }

    /**
     * This is an external request to start processing a service Id on a phone.
     * It will start it immediately if the MSP server engine is active and the service is available
     * Otherwise it is added to pending start services and will be started when the server becomes available
     * This abstraction allows for multiple services to be started over long MSP server connections
     *
     * @param intent
     */
    private void handleStartServiceCommand(Intent intent) {
        String serviceId = intent.getStringExtra(LifeCycleService.SERVICE_ID);
        Logger.debug("Stage2: Actioning START_SERVICE for %s", serviceId);
        // A repeated request keeps a STARTING or RUNNING state rather than resetting it to
        // PENDING.
        if (!servicesToStart.containsKey(serviceId)) {
            servicesToStart.put(serviceId, StreamState.PENDING);
        }

        // Before MSP is STARTED, or while the id is not in the services list, the id stays PENDING
        // until checkServicesList picks it up.
        if (state == MspState.STARTED && serviceStartable(serviceId)) {
            startPendingServices();
        }
    }

    /**
     * This is an external request to stop processing a service Id on a phone.
     * The live service is stopped immediately if the MSP server engine is active and the service is not pending
     * In any case the service is removed from the services to start
     *
     * @param intent
     */
    private void handleStopServiceCommand(Intent intent) {
        String serviceId = intent.getStringExtra(LifeCycleService.SERVICE_ID);
        Logger.debug("Stage2a: Actioning STOP_SERVICE for %s", serviceId);
        if (state == MspState.STARTED) {
            // Only STARTING or RUNNING services have a live stream to stop.
            if (servicesToStart.containsKey(serviceId) && servicesToStart.get(serviceId) != StreamState.PENDING) {
                serviceLiveHandler.stopLiveService(serviceId);
            }
        }
        // The entry is always removed, so the later closed or ready callback for this id cannot
        // add it back.
        servicesToStart.remove(serviceId);
    }


    /**
     * External request to stop the Middleware
     */
    private void handleStopMspCommand() {
        Logger.debug("Stage2a: Actioning STOP_MSP");
        shutdownMspSubsystem();
        // Cancels any delayed restart queued by terminateMspService(true), so it does not start
        // MSP again after a stop.
        removeMessages(RESTART);
    }

    /**
     * External request to start the Middleware
     *
     * @param intent
     * @throws MalformedURLException
     * @throws InterruptedException
     */
    private void handleStartMspCommand(Intent intent) throws MalformedURLException, InterruptedException {
        Logger.debug("Stage2a: Actioning START_MSP");
        // A start runs to completion within one message, and every failure path ends in IDLE. So
        // between messages the state is either STARTED or IDLE.
        if (state == MspState.STARTED) {
            Logger.debug("MSP Already started");
            return;
        }
        serviceClasses = intent.getStringArrayExtra(LifeCycleService.SERVICE_CLASS);
        Logger.debug("Starting MSP with serviceClass %s", serviceClasses[0]);
        useExternalDirectory = intent.getBooleanExtra(LifeCycleService.USE_EXTERNAL_DIRECTORY, false);
        checkPermissions();

        // hasNetwork is only set on API 26 and above. On older versions it stays false and the
        // middleware never starts.
        if (!haveGaltenexInstalledOnPhone || !hasNetwork) {
            Logger.debug("StageXX: Galtenex is not installed on the phone - not starting middleware");
        } else {
            startMspSubsystem();
        }
    }

    /**
     * Called when the services list updates; the list is checked on the handler thread
     */
    @Override
    public void onServicesListUpdated() {
        // Posted so the check runs on the handler thread. While startMspSubsystem blocks that
        // thread, the check waits.
        post(new Runnable() {
            @Override
            public void run() {
                checkServicesList();
            }
        });
    }

    /**
     * Fetches the services list and starts any services that remain to be started
     */
    protected void checkServicesList() {
        Logger.debug("Stage: Check services list");
        try {
            services = MspControl.getInstance().getEsgManagerInterface().getServices(EServiceType.DASH);
            // log the available services
            for (Service service : services) {
                Logger.debug("Got Service %s (%s) on SAI %s", service.getIdentifier(), service.getType(), service.getSAI());
            }
            // post the update for the client to pickup
            EventBus.getDefault().post(new ServicesUpdatedEvent(services));
        } catch (MspException e) {
            // The previous services array is kept, and pending services are still tried against
            // it.
            Logger.error(e, "Error requesting services list");
        }

        // now start the pending services
        startPendingServices();
    }

    /**
     * This attempts to start outstanding services.  Once a service id is on the list of available services it will send a request to start the live stream
     * Otherwise it will wait for the services list update to occur and check them again
     */
    private void startPendingServices() {
        Logger.debug("Starting pending services");
        // Replacing the value of an existing key while iterating a ConcurrentHashMap key set does
        // not throw.
        for (String serviceId : servicesToStart.keySet()) {
            if (serviceStartable(serviceId)) {
                Logger.debug("Stage MSP Started - Start queued service %s", serviceId);
                // this is async - it fires a service live event when complete which calls back to on live service ready
                if (serviceLiveHandler != null && serviceLiveHandler.startLiveService(serviceId)) {
                    servicesToStart.put(serviceId, StreamState.STARTING);
                }
            }
        }
    }

    /**
     * Callback from the serviceLiveHandler when a live service is ready
     *
     * @param id
     */
    @Override
    public void onLiveServiceReady(String id) {
        // Checked so an id removed by STOP_SERVICE is not added back.
        servicesToStart.replace(id, StreamState.RUNNING);
    }

    /**
     * Callback from the serviceLiveHandler when a live service closes; the service goes back to pending
     *
     * @param id
     */
    @Override
    public void onLiveServiceClosed(String id) {
        // Setting PENDING lets the next services list update start the stream again. Replaced
        // only while present, so an id removed by STOP_SERVICE is not added back.
        servicesToStart.replace(id, StreamState.PENDING);
    }

    /**
     * checks to see if the service id is one on the list
     *
     * @param serviceId
     * @return true if the service is currently available and pending start, false if it is not
     */
    private boolean serviceStartable(String serviceId) {
        // True only when the id is in the last fetched list and its state is PENDING. Before any
        // list has been fetched this is always false.
        if (services != null) {
            // check if the service we are after is on the list
            for (Service service : services) {
                if (service.getIdentifier().equals(serviceId)) {
                    return servicesToStart.containsKey(serviceId) && servicesToStart.get(serviceId) == StreamState.PENDING;
                }
            }
        }
        return false;
    }

    /**
     * Checks for
     * a) network state permission
     * b) location permissions
     * c) galtenex broadcast capability on the phone
     */
    protected void checkPermissions() {
        Logger.debug("Stage3: checkPermissions");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            hasNetwork = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
            if (hasNetwork) Logger.debug("network permission is available");

            hasFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            hasCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        haveGaltenexInstalledOnPhone = CapabilityUtils.hasBroadcastCapability(context);
    }

    /**
     * This is the core workflow method - it waits on async calls to start the MSP server engine
     * Flow:
     * 1  Start Service
     * 2  wait for the service to be bound
     * 3  Subscribe to Engine Interface
     * 4  Connect to Server Engine
     * 5  wait for server connected and registered
     * 6  start Server Engine
     *
     * @return true if the MSP was started
     * @throws MalformedURLException
     * @throws InterruptedException
     */
    private boolean startMspSubsystem() throws MalformedURLException, InterruptedException {
        Logger.debug("Stage5: startMspService");
        // State advances IDLE, BOUND, CONNECTING, STARTED as each wait succeeds. Every failure
        // branch shuts down and terminates, so the method returns with STARTED or IDLE.
        if (mspServiceHandler.startMspService(useExternalDirectory)) {
            state = MspState.BOUND;
            EventBus.getDefault().post(new LifeCycleServiceEvent(LifeCycleServiceEvent.Action.START));
            Logger.debug("Stage8: MSP Service Started, waiting for onServiceConencted callback from bind");
            try {
                MspServerEvent event = mspServiceHandler.waitCommandCompletion();
                if (event == MspServerEvent.SERVICE_CONNECTED) {
                    Logger.debug("Stage9 mspService bound (%s)", event);
                    // build the registration for MSP
                    MspRegistrationParameters mspRegistrationParameters = RegistrationUtils.getRegistrationParameters(context, context.getPackageName(), serviceClasses);
                    // connect to the mspconnector on this phone
                    URL url = new URL("http://127.0.0.1:8080/ewmsp");
                    // setup the connection listener to listen to MspError and control events
                    mspConnectionHandler.subscribeListener();

                    // start async MspServerConnect
                    mspConnectionHandler.mspServerConnect(url, mspRegistrationParameters);
                    MspServerEvent event1 = mspConnectionHandler.waitCommandCompletion();
                    // Two distinct events are needed, SERVER_CONNECTED and SERVER_REGISTERED, in
                    // either order. For example, CONNECTED followed by REGISTERED starts the
                    // engine, while CONNECTED twice fails.
                    if (event1 == MspServerEvent.SERVER_CONNECTED || event1 == MspServerEvent.SERVER_REGISTERED) {
                        state = MspState.CONNECTING;
                        Logger.debug("Stage11a msp Server Connect event (%s) - waiting on next", event1);
                        // wait for registered etc from mspserverconnect
                        MspServerEvent event2 = mspConnectionHandler.waitCommandCompletion();
                        if (event2 != event1 && (event2 == MspServerEvent.SERVER_CONNECTED || event2 == MspServerEvent.SERVER_REGISTERED)) {
                            Logger.debug("Stage11a/2 msp Server Connect event 2 %s (connected and registered)", event2);
                            mspConnectionHandler.mspServerStartEngine();
                            state = MspState.STARTED;
                            Logger.debug("STARTED -----------------------------------------------------------");
                        } else {
                            Logger.debug("Error - expecting registration or mspServerConnect #2 got %s", event2);
                            shutdownMspSubsystem();
                            terminateMspService(false);
                        }
                    } else {
                        Logger.debug("Error - expecting registration or mspServerConnect = got %s", event1);
                        shutdownMspSubsystem();
                        terminateMspService(false);
                    }
                } else {
                    Logger.debug("Error binding service", event);
                    shutdownMspSubsystem();
                    terminateMspService(false);
                }
            } catch (InterruptedException e) {
                Logger.error(e, "Interrupted waiting for connect, terminating MSP");
                shutdownMspSubsystem();
                terminateMspService(false);
            } catch (MalformedURLException e) {
                // Rethrown to handleMessage, which shuts down and rethrows.
                throw e;
            }
        } else {
            Logger.error("Failed to start MSP Service");
            shutdownMspSubsystem();
            terminateMspService(false);
        }

        return state == MspState.STARTED;
    }


    /**
     * Shutdown processing
     */
    private void shutdownMspSubsystem() {
        Logger.debug("Stage 60:shutdownMspSubsystem");

        // Each block steps the state down one level, so a STARTED subsystem passes through every
        // stage: stop streams, disconnect, unbind.
        if (state == MspState.STARTED) {
            Logger.debug("Stage60a: MSP Was started - undoing live services");
            // stop all running streams
            serviceLiveHandler.stopAllStreams(true);
            state = MspState.CONNECTING;
            // after stopping all the streams the services should be pending
            for (String serviceID : servicesToStart.keySet()) {
                // Entries are kept but reset, so the same services start again after the next
                // START_MSP.
                servicesToStart.put(serviceID, StreamState.PENDING);
            }
        }

        if (state == MspState.CONNECTING) {
            Logger.debug("Stage 60b: MAP Connected or registered - starting shutdown");
            mspConnectionHandler.shutdownMspServerEngine();
            try {
                Logger.debug("Stage: Waiting for mspServer engine disconnect");
                // wait for the connection to close properly
                mspConnectionHandler.waitCommandCompletion();
            } catch (InterruptedException e) {
                Logger.error(e);
            } finally {
                // Moves on to unbinding even if the wait for disconnect was interrupted.
                state = MspState.BOUND;
            }
        }
        mspConnectionHandler.unSubscribeListener();
        if (state == MspState.BOUND) {
            mspServiceHandler.unbindMspService();
        }
        state = MspState.IDLE;
        Logger.debug("Stage SHUTDOWN Complete -------------------------------------------------------");
        // Posted even when the state was already IDLE.
        EventBus.getDefault().post(new LifeCycleServiceEvent(LifeCycleServiceEvent.Action.SHUTDOWN));

    }

    public void terminateMspService(boolean restart) {
        Logger.debug("Stage99: hard stopping Middleware service");
        // After shutdownMspSubsystem the state is IDLE, which skips a second unbind.
        if (state != MspState.IDLE) {
            //  drop the binding to the service
            mspServiceHandler.unbindMspService();
        }
        state = MspState.IDLE;
        // and stop the middleware service itself
        Intent intent = null;
        try {
            intent = IntentUtils.getExplicitIntent(context, "com.galtenex.embmsserver.STOP");
            context.stopService(intent);
        } catch (IOException e) {
            // The stop intent could not be built, so the middleware service is left running.
            Logger.warn("Unable to get intent to stop service");
        }
        if (restart) {
            Logger.debug("Stage99a: Scheduling a restart of MSP and services in 30 sec");
            // schedule a delayed restart of MSP with the same settings
            Intent msptStartIntent = LifeCycleService.createStartMspCommand(context, serviceClasses, useExternalDirectory);
            Message message = obtainMessage();
            message.obj = msptStartIntent;
            message.what = MspMiddlewareManager.RESTART;
            // 60 * 1000 = 60000 ms, so the restart runs 60 seconds later.
            sendMessageDelayed(message, 60 * 1000L);
        }
    }

    /**
     * this unsubscribes all listeners when service is shut down
     */
    public void unsubscribeListeners() {
        mspConnectionHandler.unSubscribeListener();
        serviceLiveHandler.unSubscribeListener();
    }
}
