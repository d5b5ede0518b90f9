/*
 * Plain holder of four location fields, all strings, with no behaviour.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

public class LocationUpdateEvent {
    public String latitude;
    public String longitude;
    public String status;
    public String address;
}
