/*
 * Bridges acquisition and metadata callbacks from the MSP acquisition interface to the rest of the
 * app. The constructor registers the handler for both listener kinds. Each acquisition callback
 * logs a stage and reposts the same event object on the default EventBus. A metadata change is not
 * posted; it is reported through LifeCycleServiceCallback.onServicesListUpdated instead.
 * unSubscribeListener removes both registrations. MspConnectionHandler calls it before creating a
 * replacement handler, so one interface does not keep feeding old instances.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.galtenex.msp.IMspAcquisition;
import com.galtenex.msp.event.acquisition.AcquisitionCompletedEvent;
import com.galtenex.msp.event.acquisition.AcquisitionErrorEvent;
import com.galtenex.msp.event.acquisition.AcquisitionEvent;
import com.galtenex.msp.event.acquisition.AcquisitionProgressEvent;
import com.galtenex.msp.event.acquisition.IAcquisitionListener;
import com.galtenex.msp.event.acquisition.IMetadataListener;
import com.galtenex.msp.event.acquisition.MetadataEvent;
import com.symetia.android.streaming.lteb.streamingsdk.services.LifeCycleServiceCallback;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class AcquisitionMetaDataHandler implements IAcquisitionListener, IMetadataListener {

    private final IMspAcquisition acquisitionInterface;
    private final LifeCycleServiceCallback listener;

    /**
     * Constructing the handler is enough to start receiving callbacks; it is package-private, so
     * only code in this package creates one.
     */
    AcquisitionMetaDataHandler(IMspAcquisition acquisitionInterface, LifeCycleServiceCallback listener) {
        this.acquisitionInterface = acquisitionInterface;
        this.listener = listener;
        this.acquisitionInterface.addAcquisitionListener(this);
        this.acquisitionInterface.addMetadataListener(this);
    }

    @Override
    public void acquisitionStarted(AcquisitionEvent event) {
        Logger.debug("Stage19:acquisitionStarted");
        EventBus.getDefault().post(event);
    }

    @Override
    public void acquisitionEnded(AcquisitionEvent acquisitionEvent) {
        Logger.debug("Stage20:acquisitionEnded");
        EventBus.getDefault().post(acquisitionEvent);
    }


    @Override
    public void acquisitionError(AcquisitionErrorEvent acquisitionErrorEvent) {
        Logger.debug("Stage15-error:acquisitionError");
        EventBus.getDefault().post(acquisitionErrorEvent);
    }

    @Override
    public void acquisitionSessionCompleted(AcquisitionCompletedEvent acquisitionCompletedEvent) {
        Logger.debug("Stage16:acquisitionSessionCompleted");
        EventBus.getDefault().post(acquisitionCompletedEvent);
    }

    @Override
    public void acquisitionProgress(AcquisitionProgressEvent acquisitionProgressEvent) {
        Logger.debug("Stage14:acquisitionProgress:" + acquisitionProgressEvent.getProgress());
        EventBus.getDefault().post(acquisitionProgressEvent);
    }

    public void unSubscribeListener() {
        Logger.debug("unSubscribeListener");
        acquisitionInterface.removeAcquisitionListener(this);
        acquisitionInterface.removeMetadataListener(this);
    }


    @Override
    public void metadataChanged(MetadataEvent metadataEvent) {
        Logger.debug("Stage50:metadataChanged");
        listener.onServicesListUpdated();
    }
}
