package com.belravel.common.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The device's mobile network: country and network codes and operator name, read once from the
 * TelephonyManager at start-up and sent with requests.
 */
public class CarrierData {

    /**
     * Australian carriers that the app can name in its config ("Carrier" attributes).
     */
    public enum WirelessCarrier {
        UNKNOWN, TELSTRA, OPTUS, VODAFONE;

        public static WirelessCarrier fromString(String s) {
            if (s == null) return UNKNOWN;
            for (WirelessCarrier carrier : values()) {
                if (carrier.name().equalsIgnoreCase(s.trim())) return carrier;
            }
            return UNKNOWN;
        }

        /**
         * Matches an operator name such as "Telstra Mobile" or "vodafone AU".
         */
        static WirelessCarrier fromOperatorName(String name) {
            if (name == null) return UNKNOWN;
            String n = name.toUpperCase(Locale.US);
            for (WirelessCarrier carrier : values()) {
                if (carrier != UNKNOWN && n.contains(carrier.name())) return carrier;
            }
            return UNKNOWN;
        }
    }

    private static String mcc = "";
    private static String mnc = "";
    private static String carrierName = "";
    private static WirelessCarrier carrier = WirelessCarrier.UNKNOWN;

    private CarrierData() {
    }

    public static void init(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return;
        String operator = tm.getNetworkOperator();
        if (operator == null || operator.length() < 5) operator = tm.getSimOperator();
        if (operator != null && operator.length() >= 5) {
            mcc = operator.substring(0, 3);
            mnc = operator.substring(3);
        }
        String name = tm.getNetworkOperatorName();
        if (name == null || name.length() == 0) name = tm.getSimOperatorName();
        carrierName = name != null ? name : "";
        carrier = WirelessCarrier.fromOperatorName(carrierName);
    }

    public static String getMCC() {
        return mcc;
    }

    public static String getMNC() {
        return mnc;
    }

    /**
     * The operator's name as the network reports it ("" when unknown).
     */
    public static String getCarrierString() {
        return carrierName;
    }
}
