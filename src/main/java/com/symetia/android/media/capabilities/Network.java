/*
 * Plain data holder for network facts that getCapabilities fills and Gson serializes.
 */
package com.symetia.android.media.capabilities;

public class Network {
    public boolean hasMobile;
    public boolean hasWifi;
    public boolean hasBroadcast; // DEPRECATED galteNex
    public String activeService;
    public String networkOperator;
    public String simOperator;
}
