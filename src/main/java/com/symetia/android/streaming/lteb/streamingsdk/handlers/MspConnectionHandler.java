/*
 * Drives the MSP engine through connect, start and shutdown. It turns their asynchronous outcomes
 * into MspServerEvent values on a bounded queue, which callers drain one at a time with
 * waitCommandCompletion. Each command clears the queue first. On MspException it queues an error
 * itself; otherwise results come from this class's connection callbacks or from the
 * RegistrationEventHandler that shares the queue. Connection callbacks only arrive after
 * subscribeListener, and disconnected unsubscribes everything.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.galtenex.msp.IMspAcquisition;
import com.galtenex.msp.IMspEngine;
import com.galtenex.msp.MspControl;
import com.galtenex.msp.MspException;
import com.galtenex.msp.MspRegistrationParameters;
import com.galtenex.msp.event.connection.ConnectionEvent;
import com.galtenex.msp.event.connection.DisconnectionEvent;
import com.galtenex.msp.event.connection.IMspConnectionListener;
import com.galtenex.msp.event.connection.ProtocolErrorEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServerConnectionEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServerEvent;
import com.symetia.android.streaming.lteb.streamingsdk.services.LifeCycleServiceCallback;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MspConnectionHandler implements IMspConnectionListener {


    /**
     * Shared with RegistrationEventHandler. ArrayBlockingQueue.add throws IllegalStateException
     * when the queue is full, so at most ten unread events fit between clears.
     */
    protected final BlockingQueue<MspServerEvent> waitQueue = new ArrayBlockingQueue<>(10);

    /**
     * These handlers stay null until mspServerConnect or mspServerStartEngine creates them, which
     * is why the unsubscribe paths check for null.
     */
    protected RegistrationEventHandler registrationListener;
    protected BootStrapHandler bootstrapListener;
    protected SignalListenerEventHandler signalListener;
    protected AcquisitionMetaDataHandler acquisitionMetaDataHandler;
    protected ModemHandler modemHandler;
    protected LifeCycleServiceCallback lifeCycleServiceCallback;
    private final IMspEngine engineInterface;


    public MspConnectionHandler(LifeCycleServiceCallback lifeCycleServiceCallback, IMspEngine engineInterface) {
        this.lifeCycleServiceCallback = lifeCycleServiceCallback;
        this.engineInterface = engineInterface;
    }

    @Override
    public void connected(ConnectionEvent connectionEvent) {
        Logger.leaveBreadcrumb("MspConnectionHandler.connected ");
        Logger.debug("Stage11/12: connected");
        waitQueue.add(MspServerEvent.SERVER_CONNECTED);
        // Sticky, so subscribers that register later still receive the latest connection state.
        EventBus.getDefault().postSticky(MspServerConnectionEvent.CONNECTED);
    }

    @Override
    public void disconnected(DisconnectionEvent disconnectionEvent) {
        Logger.leaveBreadcrumb("MspConnectionHandler.disconnected ");
        Logger.debug("Stage11:disconnected");
        waitQueue.add(MspServerEvent.SERVER_DISCONNECTED);
        // Removes the acquisition handlers and this connection listener, so subscribeListener must
        // run again before the next connect can deliver callbacks.
        unSubscribeListener();
        EventBus.getDefault().postSticky(MspServerConnectionEvent.DISCONNECTED);
    }


    @Override
    public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
        // The error is only queued for a waiting caller; no sticky state is posted and the
        // listeners stay registered.
        waitQueue.add(MspServerEvent.SERVER_CONNECTION_ERROR);
        Logger.debug("Stage11-error:protocolError");
    }

    public void unSubscribeListener() {
        Logger.debug("Stage unSubscribeListener");
        unSubscribeAcquisitionListeners();
        engineInterface.removeConnectionListener(this);
    }

    /**
     * The handlers are not nulled afterwards, so a repeated call unsubscribes the same instances
     * again.
     */
    private void unSubscribeAcquisitionListeners() {
        if (acquisitionMetaDataHandler != null)
            acquisitionMetaDataHandler.unSubscribeListener();
        if (bootstrapListener != null)
            bootstrapListener.unSubscribeListener();
        if (signalListener != null)
            signalListener.unSubscribeListener();
        if (modemHandler != null)
            modemHandler.unSubscribeListener();
    }

    public void subscribeListener() {
        engineInterface.addConnectionListener(this);
    }

    public void shutdownMspServerEngine() {
        Logger.debug("Stage Shutting Down MSP");
        // On success nothing is queued here, so a waiting caller gets SERVER_DISCONNECTED only
        // from the disconnected callback, or null after the timeout.
        waitQueue.clear();
        if (registrationListener != null) {
            registrationListener.unSubscribeListener();
        }
        try {
            Logger.leaveBreadcrumb("MspConnectionHandler.shutdownMspServerEngine: stop ");
            engineInterface.stop();
            Logger.leaveBreadcrumb("MspConnectionHandler.shutdownMspServerEngine: disconnect ");
            engineInterface.disconnect();
            EventBus.getDefault().postSticky(MspServerConnectionEvent.DISCONNECTED);
        } catch (MspException e) {
            Logger.error(e, "Error Stopping MSP");
            waitQueue.add(MspServerEvent.SERVER_DISCONNECTED); // callers of waitCommandCompletion expect an MspServerEvent
        }

    }

    public void mspServerConnect(URL mspUri, MspRegistrationParameters mspRegParameters) {
        waitQueue.clear();
        // A new registration handler is built on every connect and writes its results into the
        // same queue.
        registrationListener = new RegistrationEventHandler(this.lifeCycleServiceCallback, this.engineInterface, waitQueue);
        Logger.debug("Stage10: requestServerConnectionEvent");
        try {
            Logger.leaveBreadcrumb("MspConnectionHandler.mspServerConnect: connect ");
            engineInterface.connect(mspUri, mspRegParameters);
        } catch (MspException e) {
            Logger.error("Unable to mspServerConnect", e);
            waitQueue.add(MspServerEvent.SERVER_CONNECTION_ERROR);
        }
    }


    public void mspServerStartEngine() {
        waitQueue.clear();
        try {
            IMspAcquisition mspAcquisition = MspControl.getInstance().getAcquisitionInterface();
            // Old handlers are removed before new ones are created, so a restart does not leave
            // duplicate listeners posting each event twice.
            unSubscribeAcquisitionListeners();
            bootstrapListener = new BootStrapHandler(mspAcquisition);
            acquisitionMetaDataHandler = new AcquisitionMetaDataHandler(mspAcquisition, this.lifeCycleServiceCallback);
            signalListener = new SignalListenerEventHandler(this.engineInterface);
            modemHandler = new ModemHandler();
            Logger.leaveBreadcrumb("MspConnectionHandler.mspServerStartEngine: start ");
            engineInterface.start();
        } catch (MspException e) {
            Logger.error(e, "Error starting MSP Engine");
            // A start failure is reported as SERVICE_DISCONNECTED rather than as a server event.
            waitQueue.add(MspServerEvent.SERVICE_DISCONNECTED);
        }

    }


    /**
     * Takes and removes the next queued event, or returns null after 60 seconds; an interruption
     * propagates as InterruptedException.
     */
    public MspServerEvent waitCommandCompletion() throws InterruptedException {
        // poll a given seconds for the event or timeout

        return waitQueue.poll(60, TimeUnit.SECONDS);
    }
}
