/*
 * Carries one network class string, set by the constructor, in a public field.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

public class NetworkClassEvent {

    public String networkClass;

    public NetworkClassEvent(String networkClass){
        this.networkClass = networkClass;
    }
}
