package com.belravel.common.android.location;

/**
 * Location manager whose requests carry the same provider and accuracy requirements as those of
 * {@link YinzLocationManager} and are answered by the {@link YinzGeoDispatcher}.
 */
public class BetterGeoLocationManager {

    /// A fix request; see {@link YinzLocationManager.GeoFixRequest} //
    public static class GeoFixRequest extends YinzLocationManager.GeoFixRequest {

        public GeoFixRequest(YinzGeoDispatcher.UseType useType, YinzLocationManager.GeoPositionFixClientListener listener, YinzLocationManager.Provider provider, YinzLocationManager.Params params, YinzGeoDispatcher.FixRequestType type) {
            super(useType, listener, provider, params, type);
        }
    }
}
