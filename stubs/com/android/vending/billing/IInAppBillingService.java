// Stand-in for the Play Store's in-app billing service (com.android.vending.billing.IInAppBillingService, API 3),
// which is not on this machine: the device's one store, answering in the service's own Bundle form. It lists no
// products, the user owns nothing and no payment goes through, so every purchase ends unpaid. Only a test's own
// call (list, own, reset) makes it answer otherwise.
package com.android.vending.billing;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IInAppBillingService {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    public static final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

    private static final IInAppBillingService STORE = new IInAppBillingService();

    /** sku -> listing JSON, for the products the store sells */
    private final Map<String, String> listings = new LinkedHashMap<>();
    /** sku -> purchase JSON, for the products the user owns */
    private final Map<String, String> owned = new LinkedHashMap<>();
    /** What a purchase ends with: a payment that does not go through. */
    private int purchaseResponse = BILLING_RESPONSE_RESULT_ERROR;

    /** The store service, as binding to it gives it. */
    public static IInAppBillingService connect(Context context) {
        return STORE;
    }

    public synchronized int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ERROR;
    }

    /** Listings of the asked products (ITEM_ID_LIST) that the store sells. */
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> asked = skusBundle.getStringArrayList(ITEM_ID_LIST);
        if (asked != null) {
            for (String sku : asked) {
                if (listings.containsKey(sku)) details.add(listings.get(sku));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        bundle.putStringArrayList(DETAILS_LIST, details);
        return bundle;
    }

    /** The user's purchases, in one page. */
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        bundle.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, new ArrayList<>(owned.keySet()));
        bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, new ArrayList<>(owned.values()));
        ArrayList<String> signatures = new ArrayList<>();
        for (int i = 0; i < owned.size(); i++) signatures.add("");
        bundle.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
        return bundle;
    }

    /** Starts a purchase: answers with the response the payment ends with (no purchase screen to show). */
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, purchaseResponse);
        return bundle;
    }

    // ---- a test's own calls ----

    public static synchronized void list(String sku, String type, String price) {
        try {
            STORE.listings.put(sku, new JSONObject().put("productId", sku).put("type", type).put("price", price)
                    .put("title", sku).put("description", sku).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized void own(String sku, String purchaseJson) {
        STORE.owned.put(sku, purchaseJson);
    }

    public static synchronized void reset() {
        STORE.listings.clear();
        STORE.owned.clear();
        STORE.purchaseResponse = BILLING_RESPONSE_RESULT_ERROR;
    }
}
