package com.belravel.common.android.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Hands out position fixes to the parts of the app that need one. Each request gets an id that
 * can be used to cancel it; a request is answered once, on the main thread, and then forgotten.
 */
public class YinzGeoDispatcher {

    private static final String TAG = "YinzGeoDispatcher";

    /// What the fix is for //
    public enum UseType {
        LIVE_VIDEO
    }

    /// How many fixes the request wants //
    public enum FixRequestType {
        SINGLE_FIX
    }

    private static YinzGeoDispatcher instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /// Requests still waiting for a fix, by id //
    private final Map<String, PendingFix> pending = new HashMap<String, PendingFix>();

    private class PendingFix implements LocationListener {
        final YinzLocationManager.GeoFixRequest request;

        PendingFix(YinzLocationManager.GeoFixRequest request) {
            this.request = request;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (request.params == null || request.params.isAcceptable(location)) {
                deliver(this, location);
            } else {
                Log.v(TAG, "Fix from " + request.provider + " not accurate enough: " + location.getAccuracy());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private YinzGeoDispatcher() {
    }

    public static synchronized YinzGeoDispatcher getInstance() {
        if (instance == null) {
            instance = new YinzGeoDispatcher();
        }
        return instance;
    }

    public String requestSingleFix(YinzGeoDispatcher.UseType useType, YinzLocationManager.Params params, YinzLocationManager.GeoPositionFixClientListener listener, YinzLocationManager.Provider provider, boolean force_update) {
        YinzLocationManager.GeoFixRequest request = new YinzLocationManager.GeoFixRequest(useType, listener, provider, params, FixRequestType.SINGLE_FIX);
        return requestSingleFix(request, force_update);
    }

    /**
     * Queues the request and returns its id. Unless force_update is set, a stored fix of the
     * provider that is fresh and accurate enough answers the request without a new fix.
     */
    public String requestSingleFix(final YinzLocationManager.GeoFixRequest request, boolean force_update) {
        request.force_update = force_update;
        final PendingFix fix;
        synchronized (this) {
            if (request.id == null || "".equals(request.id)) {
                request.id = UUID.randomUUID().toString();
            } else {
                PendingFix previous = pending.remove(request.id);
                if (previous != null) {
                    stopUpdates(previous);
                }
            }
            fix = new PendingFix(request);
            pending.put(request.id, fix);
        }

        if (!force_update) {
            final Location last = YinzLocationManager.lastKnownLocation(request.provider);
            if (last != null && (request.params == null || request.params.isDesirable(last))) {
                Log.v(TAG, "Answering request " + request.id + " with the stored " + request.provider + " fix");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix, last);
                    }
                });
                return request.id;
            }
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startUpdates(fix);
            }
        });
        return request.id;
    }

    /**
     * Drops the request with this id. Returns true only if it was still waiting for a fix.
     */
    public boolean cancelSingleFixRequest(String id) {
        if (id == null) {
            return false;
        }
        PendingFix fix;
        synchronized (this) {
            fix = pending.remove(id);
        }
        if (fix == null) {
            return false;
        }
        stopUpdates(fix);
        return true;
    }

    private void startUpdates(PendingFix fix) {
        synchronized (this) {
            if (pending.get(fix.request.id) != fix) {
                return; // already answered or cancelled
            }
        }
        LocationManager lm = YinzLocationManager.getLocationManager();
        if (lm == null) {
            Log.w(TAG, "Location manager not initialised; request " + fix.request.id + " waits for cancellation");
            return;
        }
        try {
            lm.requestLocationUpdates(fix.request.provider.providerName, 0L, 0f, fix, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.w(TAG, "No permission for " + fix.request.provider + " updates; request " + fix.request.id + " waits for cancellation");
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Provider " + fix.request.provider + " unavailable; request " + fix.request.id + " waits for cancellation");
        }
    }

    private void stopUpdates(PendingFix fix) {
        LocationManager lm = YinzLocationManager.getLocationManager();
        if (lm != null) {
            try {
                lm.removeUpdates(fix);
            } catch (Exception e) {
                Log.w(TAG, "Error removing location updates", e);
            }
        }
    }

    private void deliver(PendingFix fix, Location location) {
        synchronized (this) {
            if (pending.get(fix.request.id) != fix) {
                return; // already answered or cancelled
            }
            pending.remove(fix.request.id);
        }
        stopUpdates(fix);
        if (fix.request.listener != null) {
            fix.request.listener.onAcceptiblePositionFix(location, fix.request);
        }
    }
}
