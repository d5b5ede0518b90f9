/*
 * Listens to telephony callbacks and reports the network class, the cell location and the serving
 * LTE cell's details as log events. enableTelephonyListener subscribes to service state, cell
 * location and cell info changes, and disableTelephonyListener unsubscribes. Service state changes
 * are only written to the debug log. Cell location changes produce CELL_LOCATION_UPDATE with the
 * class from getNetworkClass and, for GSM-type locations, the cell id and area code. Cell info and
 * signal strength callbacks both run logCellInfo, which reads all cells and sends one event per
 * registered LTE cell. Nothing is sent while no LogListener is set.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import androidx.core.app.ActivityCompat;

import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.util.HashMap;
import java.util.List;

public class LoggingPhoneStateListener extends PhoneStateListener implements LogSource {

    LogListener logListener;
    /**
     * Shared by getNetworkClass, logCellInfo and both listen calls, so it must not be null.
     */
    TelephonyManager telephonyManager;
    /**
     * Used only for the location permission check in logCellInfo.
     */
    private final Context appContext;

    public LoggingPhoneStateListener(Context context, TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
        appContext = context;
    }

    @Override
    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        Logger.debug("ServiceState %s ", serviceState);
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        Logger.debug("CellLocation %s", location);
        if (logListener != null) {
            HashMap<String, Object> data = new HashMap<>(4);
            // Written even when the location is not GSM, so every event has at least this entry.
            data.put("telephony.networktype", getNetworkClass());
            // Non-GSM locations add no further keys.
            if (location instanceof GsmCellLocation) {
                GsmCellLocation gsmLocation = (GsmCellLocation) location;
                data.put("telephony.gsmcellid", gsmLocation.getCid());
                data.put("telephony.gsmlac", gsmLocation.getLac());
            }
            logListener.onLogEvent(SplunkEventType.CELL_LOCATION_UPDATE, data);
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        Logger.debug("SignalStrength %s ", signalStrength);
        logCellInfo(SplunkEventType.CELL_SIGNAL_UPDATE);
    }

    public String getNetworkClass() {
        String networkClass = "Unknown";
        // Cases with no statement fall through to the next assignment, so NETWORK_TYPE_HSPA (10)
        // ends at "3G"; any type not listed, including unknown, keeps "Unknown".
        switch (telephonyManager.getNetworkType()) {

            case TelephonyManager.NETWORK_TYPE_GPRS:
                // NETWORK_TYPE_GPRS (1)
            case TelephonyManager.NETWORK_TYPE_EDGE:
                // NETWORK_TYPE_EDGE (2)
            case TelephonyManager.NETWORK_TYPE_CDMA:
                // NETWORK_TYPE_CDMA (4)
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                // NETWORK_TYPE_1xRTT (7)
            case TelephonyManager.NETWORK_TYPE_IDEN:
                // NETWORK_TYPE_IDEN (11)
                networkClass = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                // NETWORK_TYPE_UMTS (3)
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                // NETWORK_TYPE_EVDO_0 (5)
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                // NETWORK_TYPE_EVDO_A (6)
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                // NETWORK_TYPE_HSDPA (8)
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                // NETWORK_TYPE_HSUPA (9)
            case TelephonyManager.NETWORK_TYPE_HSPA:
                // NETWORK_TYPE_HSPA (10)
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                // NETWORK_TYPE_EVDO_B (12)
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                // NETWORK_TYPE_EHRPD (14)
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                // NETWORK_TYPE_HSPAP (15)
                networkClass = "3G";
                break;
            // LTE returns at once; the other groups set networkClass and break out to the shared
            // return below.
            case TelephonyManager.NETWORK_TYPE_LTE:
                // NETWORK_TYPE_LTE (13)
                return "4G";

        }
        return networkClass;
    }

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfos) {
        Logger.debug("CellInfo Changed");
        logCellInfo(SplunkEventType.CELL_INFO_UPDATE);
    }

    private void logCellInfo(SplunkEventType eventType) {
        // Below API 26 nothing is logged. Location permission (fine from API 29, coarse below) is
        // checked before the listener, and without it the method returns silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android API 26 (Oreo) and above
            String locationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION;
            if (ActivityCompat.checkSelfPermission(appContext, locationPermission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (logListener == null) {
                return;
            }
            // Returns a list of the serving and neighbouring cells.
            // List contains a CellInfoLte object for the serving cell and additional CellInfoLte object(s) for each neighboring cell.
            List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
            // A null list is treated as having no cells, and nothing is logged.
            if (cellInfos != null) {
                for (CellInfo ci : cellInfos) {
                    // Neighbour cells and non-LTE serving cells are skipped, so a device on 2G or
                    // 3G sends nothing; each LTE cell that reports registered gets its own event.
                    if (ci instanceof CellInfoLte && ci.isRegistered()) { // Find the serving cell
                        HashMap<String, Object> data = new HashMap<>(5);
                        // Always true here because of the filter above.
                        data.put("telephony.registered", ci.isRegistered());
                        data.put("telephony.cell_timestamp", ci.getTimeStamp());
                        data.put("telephony.lte_earfcn", ((CellInfoLte) ci).getCellIdentity().getEarfcn());
                        data.put("telephony.lte_pci", ((CellInfoLte) ci).getCellIdentity().getPci());
                        data.put("telephony.lte_tac", ((CellInfoLte) ci).getCellIdentity().getTac());
                        data.put("telephony.lte_dbm", ((CellInfoLte) ci).getCellSignalStrength().getDbm());
                        // The key telephony.lte_rsq carries the RSRQ value.
                        data.put("telephony.lte_rsq", ((CellInfoLte) ci).getCellSignalStrength().getRsrq());
                        logListener.onLogEvent(eventType, data);
                    }
                }
            }
        }
    }

    public void enableTelephonyListener() {
        // Each listen call replaces the earlier set of flags for this listener with these three
        // event kinds.
        telephonyManager.listen(this, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CELL_INFO);
    }

    public void disableTelephonyListener() {
        // LISTEN_NONE stops all callbacks to this listener.
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
    }

}
