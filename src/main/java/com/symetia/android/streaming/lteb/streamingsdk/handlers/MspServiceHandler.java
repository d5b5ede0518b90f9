/*
 * Starts and binds the eMBMS server service, tracks whether the binding is live, and reports
 * progress in two ways. Connection events are posted on the EventBus for any subscriber, while
 * MspServerEvent values are pushed into a bounded queue that a caller drains with
 * waitCommandCompletion. A caller runs startMspService, then waits on the queue for
 * SERVICE_CONNECTED, and later calls unbindMspService. The bindRequested flag records that
 * bindService was accepted, while bound records that onServiceConnected has actually fired; the
 * two differ between the bind request and the connection callback.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;

import com.symetia.android.streaming.lteb.streamingsdk.events.MspServerEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServiceConnectionEvent;
import com.symetia.android.streaming.lteb.streamingsdk.services.LifeCycleServiceCallback;
import com.symetia.android.streaming.lteb.streamingsdk.utils.IntentUtils;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Mediaservice Process handler
 * Abstraction class that handles the eMBMS server Service lifecycle.
 */
public class MspServiceHandler {

    private File serverWorkdir;
    private Context context;
    private LifeCycleServiceCallback lifeCycleService;
    protected boolean bound;
    private boolean bindRequested;

    public MspServiceHandler(Context context, LifeCycleServiceCallback lifeCycleService) {
        this.context = context;
        this.lifeCycleService = lifeCycleService;
        // Fixed folder under the external storage root; its path is only sent to the service when
        // startMspService is called with withExtra true.
        serverWorkdir = new File(Environment.getExternalStorageDirectory(), "EweMBMSServerWorkdir");
        bound = false;
    }

    /**
     * Holds at most ten pending events; add in the connection callbacks throws
     * IllegalStateException if ten are already waiting unread.
     */
    protected final BlockingQueue<MspServerEvent> waitQueue = new ArrayBlockingQueue<>(10);


    public boolean startMspService( boolean withExtra) {
        Logger.debug("Stage6: startMspService");
        // Cleared so a waiter does not read a SERVICE_CONNECTED or SERVICE_DISCONNECTED left over
        // from an earlier start.
        waitQueue.clear();
        boolean mspStarted = false;
        Context ctx = context;

        try {
            // getExplicitIntent can throw IOException (caught below) or return null; both cases
            // end with mspStarted false.
            Intent serviceIntent =
                    IntentUtils.getExplicitIntent(ctx, "com.galtenex.embmsserver.START");
            // Check if the intent is NULL
            if (serviceIntent != null) {
                // Optionally pass the server working directory to the service
                if (withExtra) {
                    // The same path is sent under two extra keys, a prefixed one and a bare one.
                    serviceIntent.putExtra("com.galtenex.embmsserver.EweMBMSServerWorkdir",
                            serverWorkdir.getPath());
                    serviceIntent.putExtra("EweMBMSServerWorkdir",
                            serverWorkdir.getPath());
                }

                // Request to start service
                Logger.leaveBreadcrumb("MspServiceHandler.startMspService: startService ");
                // startService returns null when no matching service exists, so binding is not
                // attempted.
                if (ctx.startService(serviceIntent) == null) {
                    Logger.error("eMBMS services not found!");
                } else {
                    // Bind to the started service
                    Logger.debug("Stage7: Bind to eMBMS services");
                    Logger.leaveBreadcrumb("MspServiceHandler.startMspService: bindService ");
                    // A true result only means the bind request was accepted; the connection
                    // arrives later through onServiceConnected, which is where bound becomes true.
                    // The method returns true only when both start and bind succeed.
                    if (ctx.bindService(serviceIntent, mspServiceConnection, Context.BIND_AUTO_CREATE)) {
                        Logger.info("eMBMS services mspStarted.");
                        bindRequested = true;
                        mspStarted = true;
                        EventBus.getDefault().post(MspServiceConnectionEvent.STARTED);
                    } else {
                        // Binding to the eMBMS services failed
                        Logger.info("Impossible to bind to the eMBMS services!");
                    }
                }
            } else {
                // No explicit intent could be built
                Logger.error("Cannot get Explicit Intent to start and bind to" +
                        " the eMBMS services!");
            }
        } catch (IOException e) {
            Logger.error("Cannot get Explicit Intent to start and bind to" +
                    " the eMBMS services!");
        }
        Logger.debug("MSP Startup complete result = %b", mspStarted);
        return mspStarted;
    }

    public void unbindMspService(){
        Logger.debug("Unbinding from MSP Service");
        // bound is set only by onServiceConnected. A bind that has not connected yet is still
        // unbound here, but DISCONNECTED is not posted for it.
        if(bindRequested){
            Logger.leaveBreadcrumb("MspServiceHandler.unbindMspService: unbindService ");
            // Guarded by bindRequested because Android throws IllegalArgumentException when
            // unbinding a connection that was never bound.
            context.unbindService(mspServiceConnection);
            bindRequested = false;
            if(bound){
                EventBus.getDefault().post(MspServiceConnectionEvent.DISCONNECTED);
                bound = false;
            }

        }
    }

    /**
     * Each callback posts on the EventBus, queues the matching MspServerEvent and then updates
     * bound, in that order.
     */
    protected ServiceConnection mspServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Called when the connection to the stream service is established.
            Logger.debug("Stage8: onServiceConnected");
            EventBus.getDefault().post(MspServiceConnectionEvent.CONNECTED);
            waitQueue.add(MspServerEvent.SERVICE_CONNECTED);
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection to the stream service is lost.
            Logger.debug("Stage61:onServiceDisconnected");
            // Fires when the service goes away without an unbind; bindRequested stays true, so a
            // later unbindMspService still releases the binding, and it posts no second
            // DISCONNECTED because bound is already false here.
            EventBus.getDefault().post(MspServiceConnectionEvent.DISCONNECTED);
            waitQueue.add(MspServerEvent.SERVICE_DISCONNECTED);
            bound = false;
        }
    };

    public MspServerEvent waitCommandCompletion() throws InterruptedException {
        // Returns the next queued event, or null if none arrives within 60 seconds; throws
        // InterruptedException if the waiting thread is interrupted.
        return waitQueue.poll(60, TimeUnit.SECONDS);
    }
}
