/*
 * Forwards bootstrap load start, success and failure callbacks onto the default EventBus unchanged
 * and logs a stage for each. The constructor adds the handler as a bootstrap listener, so creating
 * one subscribes it. unSubscribeListener undoes this; without that call the handler stays
 * registered and keeps posting.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.galtenex.msp.IMspAcquisition;
import com.galtenex.msp.event.bootstrap.BootstrapEvent;
import com.galtenex.msp.event.bootstrap.BootstrapFailureEvent;
import com.galtenex.msp.event.bootstrap.IBootstrapListener;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class BootStrapHandler implements IBootstrapListener {

    IMspAcquisition mspAcquisition;

    BootStrapHandler(IMspAcquisition acquisitionInterface) {
        this.mspAcquisition = acquisitionInterface;
        this.mspAcquisition.addBootstrapListener(this);
    }

    @Override
    public void loadStarted(BootstrapEvent bootstrapEvent) {
        Logger.debug("Stage21:loadStarted");
        EventBus.getDefault().post(bootstrapEvent);
    }

    @Override
    public void loadSuccess(BootstrapEvent bootstrapEvent) {
        Logger.debug("Stage22:loadSuccess");
        EventBus.getDefault().post(bootstrapEvent);
    }

    @Override
    public void loadFailed(BootstrapFailureEvent bootstrapFailureEvent) {
        Logger.debug("Stage22-error:loadFailed");
        EventBus.getDefault().post(bootstrapFailureEvent);
    }

    /**
     * Removes only the bootstrap registration made in the constructor.
     */
    public void unSubscribeListener() {
        Logger.debug("unSubscribeListener");
        mspAcquisition.removeBootstrapListener(this);
    }
}
