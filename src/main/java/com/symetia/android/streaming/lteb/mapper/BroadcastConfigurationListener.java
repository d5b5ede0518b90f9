/*
 * Receives the service class and service identifier for broadcast setup.
 */
package com.symetia.android.streaming.lteb.mapper;

public interface BroadcastConfigurationListener {

    void setServiceClass(String serviceClass);

    void setServiceId(String serviceId);

}
