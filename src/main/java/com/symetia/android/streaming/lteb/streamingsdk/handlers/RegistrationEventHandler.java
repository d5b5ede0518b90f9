/*
 * Bridges the engine's registration callbacks into the SDK. Every callback funnels into one
 * handler that mirrors the event type onto the EventBus and turns it into an outcome in the
 * waitQueue given at construction. The handler subscribes itself to the engine in its constructor
 * and stays subscribed until unSubscribeListener is called. A caller waiting on the queue sees
 * SERVER_REGISTERED on success or SERVER_REGISTRATION_ERROR otherwise.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.galtenex.msp.IMspEngine;
import com.galtenex.msp.event.registration.IRegistrationListener;
import com.galtenex.msp.event.registration.RegistrationErrorEvent;
import com.galtenex.msp.event.registration.RegistrationEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspRegistrationEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServerEvent;
import com.symetia.android.streaming.lteb.streamingsdk.services.LifeCycleServiceCallback;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.util.concurrent.BlockingQueue;

import org.greenrobot.eventbus.EventBus;

public class RegistrationEventHandler implements IRegistrationListener {
    private LifeCycleServiceCallback lifeCycleService;
    private final IMspEngine mspEngine;
    private BlockingQueue<MspServerEvent> waitQueue;

    RegistrationEventHandler(LifeCycleServiceCallback lifeCycleService, IMspEngine mspEngine,
                                    BlockingQueue<MspServerEvent> waitQueue) {
        this.lifeCycleService = lifeCycleService;
        this.mspEngine = mspEngine;
        this.waitQueue = waitQueue;
        // The fields are assigned before registering, so a callback arriving right away finds them
        // set.
        this.mspEngine.addRegistrationListener(this);
    }

    /**
     * Handles registration events.
     *
     * @param e the registration event
     */
    private void handleRegistrationEvent(RegistrationEvent e) {
        String name = e.getType().name();
        Logger.leaveBreadcrumb("RegistrationEventHandler.handleRegistrationEvent " + e.getType());
        try {
            // The event type is mapped by name: a SUCCESS type posts MspRegistrationEvent.SUCCESS.
            // A name without a matching constant throws IllegalArgumentException, which is logged,
            // and the switch below still runs.
            EventBus.getDefault().post(MspRegistrationEvent.valueOf(name));
        } catch (IllegalArgumentException err) {
            Logger.error(err, "Unknown ENUM %s", name);
        }
        switch (e.getType()) {
            // START is only mirrored on the EventBus; nothing is queued, so a waiter keeps waiting
            // for the final outcome.
            case START:
                break;

            case SUCCESS:
                // The outcome is queued before onServicesListUpdated is called.
                waitQueue.add(MspServerEvent.SERVER_REGISTERED);
                lifeCycleService.onServicesListUpdated();
                break;
            case DUPLICATED_SERVICE_CLASS:
                Logger.error("Duplicated service class on registration");
                waitQueue.add(MspServerEvent.SERVER_REGISTRATION_ERROR);
                break;
            // Every other type, including those arriving through registrationNotAllowed and
            // registrationError, counts as a registration error for the waiter.
            default:
                Logger.error("Registration error:" + e.getType().name() +
                        " " + e.getType().getMessage());
                waitQueue.add(MspServerEvent.SERVER_REGISTRATION_ERROR);
                break;
        }
    }

    @Override
    public void registrationStarted(RegistrationEvent registrationEvent) {
        Logger.debug("Stage14:registrationStarted");
        handleRegistrationEvent(registrationEvent);
    }

    @Override
    public void registrationSucceed(RegistrationEvent registrationEvent) {
        Logger.debug("Stage15:registrationSucceed");
        handleRegistrationEvent(registrationEvent);
    }

    @Override
    public void registrationNotAllowed(RegistrationEvent registrationEvent) {
        Logger.debug("registrationNotAllowed");
        handleRegistrationEvent(registrationEvent);
    }

    @Override
    public void registrationError(RegistrationErrorEvent registrationErrorEvent) {
        Logger.debug("registrationNotAllowed");
        // RegistrationErrorEvent is passed where a RegistrationEvent is expected, so it goes
        // through the same type-based handling.
        handleRegistrationEvent(registrationErrorEvent);
    }

    public void unSubscribeListener(){
        Logger.debug("unSubscribeListener");
        mspEngine.removeRegistrationListener(this);
    }
}
