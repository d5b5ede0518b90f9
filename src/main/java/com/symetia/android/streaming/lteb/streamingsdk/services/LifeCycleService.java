/*
 * Runs each lifecycle command on a background thread, one at a time, by turning command intents
 * into messages for an MspMiddlewareManager handler. The handler is built on its own HandlerThread
 * looper in onCreate, and onStartCommand queues each non-null intent there. The static create
 * methods build the intents that carry the command name and its extras. When the task is removed
 * or the service is destroyed, a STOP_MSP message is put at the front of the queue. The service
 * then waits 200 ms and terminates the middleware service directly from the calling thread.
 */
package com.symetia.android.streaming.lteb.streamingsdk.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

/**
 * Service that queues MSP lifecycle commands and processes them on a background thread.
 */
public class LifeCycleService extends Service {

    /**
     * Extra keys written by the create methods below and read back by
     * MspMiddlewareManager.handleMessage and its command handlers.
     */
    public static final String COMMAND = "com.symetia.lteb.COMMAND";
    public static final String SERVICE_CLASS = "com.symetia.lteb.SERVICE_CLASS";
    public static final String USE_EXTERNAL_DIRECTORY = "com.symetia.lteb.USE_EXTERNAL_DIRECTORY";
    public static final String SERVICE_ID = "com.symetia.lteb.SERVICE_ID";
    public static final String CLIENT_ID = "com.symetia.lteb.CLIENT_ID";
    private String threadName = "LifeCycleEventProcessor";
    /**
     * Both fields are set in onCreate and then read from lifecycle callbacks on the main thread.
     */
    protected volatile MspMiddlewareManager lifecycleHandler;
    private volatile Looper serviceLooper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger.debug("Stage0: Created Lifecycle Service %s", this);
        super.onCreate();

        //create the background thread
        HandlerThread thread = new HandlerThread(threadName);
        // The thread has to be started first, because getLooper waits until the started thread has
        // created its looper.
        thread.start();
        // create the handler;
        serviceLooper = thread.getLooper();
        // Messages sent to this handler are handled on the background thread in queue order, so
        // commands never run at the same time.
        lifecycleHandler = new MspMiddlewareManager(this, serviceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // valueOf throws if the COMMAND extra is missing or is not one of the Commands names,
            // so only intents built by the create methods get through.
            Commands command = Commands.valueOf(intent.getStringExtra(COMMAND));
            Logger.leaveBreadcrumb("LifeCycleService.onStartCommand " + command.name());
            Logger.debug("Stage1: Adding Command %s from client to queue", command);
            Message message = lifecycleHandler.obtainMessage();
            message.arg1 = startId;
            message.obj = intent;
            lifecycleHandler.sendMessage(message);
        }
        // With START_NOT_STICKY, the system does not restart a killed service to give it a null
        // intent.
        return START_NOT_STICKY;
    }

    protected enum Commands {
        START_MSP, STOP_MSP, START_SERVICE, STOP_SERVICE
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.leaveBreadcrumb("LifeCycleService.onDestroy ");
        // attempt to stop and unsubscribe from MSP
        sendShutdownMessage();
        // Passing false means no delayed RESTART message is scheduled during destruction.
        lifecycleHandler.terminateMspService(false);
        lifecycleHandler.unsubscribeListeners();
        // quitSafely lets messages that are already due finish but drops delayed ones, such as a
        // pending RESTART.
        serviceLooper.quitSafely();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Logger.leaveBreadcrumb("LifeCycleService.onTaskRemoved ");
        // attempt to tell server application is closing
        sendShutdownMessage();
        lifecycleHandler.terminateMspService(false);
        // Stopping the service leads to onDestroy, which sends a second shutdown message.
        stopSelf();
    }

    private void sendShutdownMessage() {
        Intent intent = createStopMspCommand(this);
        Message message = lifecycleHandler.obtainMessage();
        message.obj = intent;
        // push stop to start of queue before anything else has a chance at it
        lifecycleHandler.sendMessageAtFrontOfQueue(message);

        // it is pointless waiting for command complete as we don't really know what is going on on the other thread
        // however give it some time to stop the MSP server
        try {
            // This blocks the calling thread for 200 ms while the background thread works on the
            // stop.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Logger.debug("Thread killed during sleep while letting MSP stop");
        }
    }

    /**
     * Intent generating methods
     */

    public static Intent createStartMspCommand(Context context, String[] serviceClass, boolean useExternalDir) {
        Intent intent = new Intent(context, LifeCycleService.class);
        intent.putExtra(COMMAND, Commands.START_MSP.name());
        // handleStartMspCommand reads element 0 of this array, so it must hold at least one class.
        intent.putExtra(SERVICE_CLASS, serviceClass);
        intent.putExtra(USE_EXTERNAL_DIRECTORY, useExternalDir);
        return intent;
    }

    public static Intent createStopMspCommand(Context context) {
        Intent intent = new Intent(context, LifeCycleService.class);
        intent.putExtra(COMMAND, Commands.STOP_MSP.name());
        return intent;
    }

    public static Intent createStartLiveServiceCommand(Context context, String serviceId) {
        Intent intent = new Intent(context, LifeCycleService.class);
        intent.putExtra(COMMAND, Commands.START_SERVICE.name());
        // The id is later matched against the identifiers in the middleware's DASH services list.
        intent.putExtra(SERVICE_ID, serviceId);
        return intent;
    }

    public static Intent createStopLiveServiceCommand(Context context, String serviceId) {
        Intent intent = new Intent(context, LifeCycleService.class);
        intent.putExtra(COMMAND, Commands.STOP_SERVICE.name());
        intent.putExtra(SERVICE_ID, serviceId);
        return intent;
    }
}
