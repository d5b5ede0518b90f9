/*
 * Reposts all six modem callbacks on the default EventBus unchanged. Unlike the other handlers, it
 * takes no interface argument. It fetches the engine interface from the MspControl singleton both
 * when subscribing in the constructor and when unsubscribing, so both calls need that singleton's
 * engine interface to be available. Until unSubscribeListener runs, every modem event is posted.
 */
package com.symetia.android.streaming.lteb.streamingsdk.handlers;

import com.galtenex.msp.MspControl;
import com.galtenex.msp.event.modem.IModemListener;
import com.galtenex.msp.event.modem.ModemEvent;
import com.galtenex.msp.event.modem.ModemTypeEvent;

import org.greenrobot.eventbus.EventBus;

public class ModemHandler implements IModemListener {

    public ModemHandler() {
        MspControl.getInstance().getEngineInterface().addModemListener(this);
    }

    @Override
    public void modemDisabled(ModemEvent modemEvent) {
        EventBus.getDefault().post(modemEvent);
    }

    @Override
    public void modemEnabled(ModemEvent modemEvent) {
        EventBus.getDefault().post(modemEvent);
    }

    @Override
    public void modemDeviceOff(ModemEvent modemEvent) {
        EventBus.getDefault().post(modemEvent);
    }

    @Override
    public void modemNoDevice(ModemEvent modemEvent) {
        EventBus.getDefault().post(modemEvent);
    }

    @Override
    public void modemMaxUEReached(ModemEvent modemEvent) {
        EventBus.getDefault().post(modemEvent);
    }

    @Override
    public void modemType(ModemTypeEvent modemTypeEvent) {
        EventBus.getDefault().post(modemTypeEvent);
    }

    public void unSubscribeListener() {
        MspControl.getInstance().getEngineInterface().removeModemListener(this);
    }
}
