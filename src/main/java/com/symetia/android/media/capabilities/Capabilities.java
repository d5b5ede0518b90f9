/*
 * Root object of the capability report; getCapabilities fills it and Gson turns it into JSON.
 */
package com.symetia.android.media.capabilities;

public class Capabilities {
    public Codec[] codecs;
    public Device device;
    public Network network;
}
