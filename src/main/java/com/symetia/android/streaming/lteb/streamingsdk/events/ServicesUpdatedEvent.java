/*
 * Carries the array of services given to its constructor in a final field.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

import com.galtenex.msp.Service;

public class ServicesUpdatedEvent {
    public final Service[] services;

    public ServicesUpdatedEvent(Service[] services) {
        this.services = services;
    }
}
