/*
 * Relays the engine's signal notifications (coverage, strength, signal information, SAI lists and
 * cell info) onto the EventBus unchanged, logging some of them first. It subscribes itself to the
 * engine in its constructor, and unSubscribeListener undoes that.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.galtenex.msp.IMspEngine;
import com.galtenex.msp.event.signal.CellInfoEvent;
import com.galtenex.msp.event.signal.ISignalListener;
import com.galtenex.msp.event.signal.SAIListEvent;
import com.galtenex.msp.event.signal.SignalCoverageEvent;
import com.galtenex.msp.event.signal.SignalInformationEvent;
import com.galtenex.msp.event.signal.SignalStrengthEvent;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class SignalListenerEventHandler implements ISignalListener {

    private final IMspEngine engineInterface;

    SignalListenerEventHandler(IMspEngine engineInterface) {
        this.engineInterface = engineInterface;
        engineInterface.addSignalListener(this);
    }

    @Override
    public void notifySignalCoverage(SignalCoverageEvent signalCoverageEvent) {
        Logger.debug("notifySignalCoverage:" + signalCoverageEvent.getState());
        EventBus.getDefault().post(signalCoverageEvent);
    }

    @Override
    public void notifySignalStrength(SignalStrengthEvent signalStrengthEvent) {
        // Power is logged both in dBm as an integer and in milliwatts as a decimal.
        Logger.debug("Signal Strength Event: %d dBm, %f mW",
                signalStrengthEvent.getPower_dBm(),
                signalStrengthEvent.getPower_mW());
        EventBus.getDefault().post(signalStrengthEvent);
    }

    @Override
    public void notifySignalInformation(SignalInformationEvent signalInformationEvent) {
        EventBus.getDefault().post(signalInformationEvent);
    }

    @Override
    public void notifySAIList(SAIListEvent saiListEvent) {
        // The event is posted before its SAI values are logged, one debug line per entry.
        EventBus.getDefault().post(saiListEvent);
        for (int sai : saiListEvent.getSai()) {
            Logger.debug("SAI List Item %d", sai);
        }
    }

    @Override
    public void notifyCellInfo(CellInfoEvent cellInfoEvent) {
        // Logged in the order cell id, MNC, MCC.
        Logger.debug("Cell info %d %d %d", cellInfoEvent.getCellId(),
                cellInfoEvent.getMnc(), cellInfoEvent.getMcc());
        EventBus.getDefault().post(cellInfoEvent);
    }

    public void unSubscribeListener() {
        // Uses the same engine instance given to the constructor, so it removes the registration
        // made there.
        engineInterface.removeSignalListener(this);
    }

}
