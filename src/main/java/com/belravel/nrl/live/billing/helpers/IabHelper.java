package com.belravel.nrl.live.billing.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides convenience methods for in-app billing: setup, purchase flows and inventory queries,
 * each reporting through a listener with an {@link IabResult}.
 *
 * It talks to the store's billing service (API version 3): setup asks whether billing and
 * subscriptions are supported, inventory queries read the owned purchases and the product
 * listings, and a purchase flow ends with the response code the store gives for it. A purchase
 * the store does not confirm reaches the listener as a failure with no purchase; nothing is
 * granted here, a subscription only counts once the account server confirms it.
 *
 * Like the store-backed helper, it must be set up before use and must not be used after
 * {@link #dispose()}: those calls throw IllegalStateException.
 */
public class IabHelper {
    // Billing response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    // IAB Helper error codes
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

    // Item types
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    private static final String TAG = "IabHelper";

    boolean mDebugLog = false;
    boolean mSetupDone = false;
    boolean mDisposed = false;
    boolean mSubscriptionsSupported = false;

    Context mContext;
    IInAppBillingService mService;
    /**
     * The public key that store signatures would be checked against. It is kept as given; with no
     * store there is no signed purchase data to check.
     */
    String mSignatureBase64;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
        logDebug("IAB helper created.");
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        /**
         * @param result The result of the purchase.
         * @param info The purchase information, null if the purchase failed.
         */
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /**
     * Sets up the helper. The listener is called on the main thread, after this method returns.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");

        logDebug("Starting in-app billing setup.");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDisposed) return;
                mService = IInAppBillingService.connect(mContext);
                String packageName = mContext.getPackageName();
                int response = mService.isBillingSupported(3, packageName, ITEM_TYPE_INAPP);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    if (listener != null) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                    }
                    return;
                }
                mSubscriptionsSupported = mService.isBillingSupported(3, packageName, ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
                mSetupDone = true;
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        });
    }

    public void dispose() {
        logDebug("Disposing.");
        mSetupDone = false;
        mDisposed = true;
        mService = null;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, "");
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener, "");
    }

    /**
     * Asks the store to buy the item. The store answers with the response code the payment ended
     * with; anything but OK reaches the listener as a failure with no purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");

        IabResult result;
        if (itemType.equals(ITEM_TYPE_SUBS) && !mSubscriptionsSupported) {
            result = new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available.");
        } else {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, itemType, extraData);
            int response = buyIntentBundle.getInt(IInAppBillingService.RESPONSE_CODE, IABHELPER_BAD_RESPONSE);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                // A confirmed payment would come back through the store's purchase screen, which
                // this store does not have.
                result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Purchase not confirmed by the store.");
            } else {
                result = new IabResult(response, "Unable to buy item");
            }
        }
        logDebug("Purchase of " + sku + " ended: " + result.getMessage());
        if (listener != null) listener.onIabPurchaseFinished(result, null);
    }

    /**
     * No purchase flow waits for an activity result here (the store has no purchase screen), so
     * no result is consumed.
     *
     * @return true if the result was related to a purchase flow and was handled; always false.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        return queryInventory(querySkuDetails, moreSkus, null);
    }

    /**
     * Queries the inventory: the purchases the user owns (in-app items and subscriptions) and, if
     * asked, the listings of the given products as well as of the owned ones.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus,
                                    List<String> moreSubsSkus) throws IabException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        Inventory inv = new Inventory();
        queryPurchases(inv, ITEM_TYPE_INAPP);
        if (querySkuDetails) querySkuDetails(ITEM_TYPE_INAPP, inv, moreItemSkus);
        if (mSubscriptionsSupported) {
            queryPurchases(inv, ITEM_TYPE_SUBS);
            if (querySkuDetails) querySkuDetails(ITEM_TYPE_SUBS, inv, moreSubsSkus);
        }
        return inv;
    }

    private void queryPurchases(Inventory inv, String itemType) throws IabException {
        Bundle owned = mService.getPurchases(3, mContext.getPackageName(), itemType, null);
        int response = owned.getInt(IInAppBillingService.RESPONSE_CODE, IABHELPER_BAD_RESPONSE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            throw new IabException(new IabResult(response, "Error refreshing inventory (querying owned items)."));
        }
        ArrayList<String> data = owned.getStringArrayList(IInAppBillingService.INAPP_PURCHASE_DATA_LIST);
        ArrayList<String> signatures = owned.getStringArrayList(IInAppBillingService.INAPP_DATA_SIGNATURE_LIST);
        if (data == null || signatures == null || data.size() != signatures.size()) {
            throw new IabException(new IabResult(IABHELPER_BAD_RESPONSE, "Bad response from the store (owned items)."));
        }
        for (int i = 0; i < data.size(); i++) {
            try {
                inv.addPurchase(new Purchase(itemType, data.get(i), signatures.get(i)));
            } catch (JSONException e) {
                throw new IabException(new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data from the store."));
            }
        }
    }

    private void querySkuDetails(String itemType, Inventory inv, List<String> moreSkus) throws IabException {
        ArrayList<String> skus = new ArrayList<String>(inv.getAllOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skus.contains(sku)) skus.add(sku);
            }
        }
        if (skus.isEmpty()) return;
        Bundle query = new Bundle();
        query.putStringArrayList(IInAppBillingService.ITEM_ID_LIST, skus);
        Bundle details = mService.getSkuDetails(3, mContext.getPackageName(), itemType, query);
        int response = details.getInt(IInAppBillingService.RESPONSE_CODE, IABHELPER_BAD_RESPONSE);
        ArrayList<String> list = details.getStringArrayList(IInAppBillingService.DETAILS_LIST);
        if (response != BILLING_RESPONSE_RESULT_OK || list == null) {
            throw new IabException(new IabResult(response, "Error refreshing inventory (querying prices of items)."));
        }
        for (String json : list) {
            try {
                inv.addSkuDetails(new SkuDetails(itemType, json));
            } catch (JSONException e) {
                throw new IabException(new IabResult(IABHELPER_BAD_RESPONSE, "Bad listing from the store."));
            }
        }
    }

    /**
     * Runs the query on a background thread and reports to the listener on the main thread.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        new Thread(new Runnable() {
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryInventory(querySkuDetails, moreSkus);
                } catch (IabException ex) {
                    result = ex.getResult();
                } catch (IllegalStateException ex) {
                    result = new IabResult(IABHELPER_UNKNOWN_ERROR, "Helper disposed during the query.");
                }

                final IabResult result_f = result;
                final Inventory inv_f = inv;
                mHandler.post(new Runnable() {
                    public void run() {
                        if (!mDisposed && listener != null) {
                            listener.onQueryInventoryFinished(result_f, inv_f);
                        }
                    }
                });
            }
        }).start();
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(true, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        queryInventoryAsync(querySkuDetails, null, listener);
    }

    /**
     * Returns a human-readable description for the given response code.
     */
    public static String getResponseDesc(int code) {
        String[] iab_msgs = ("0:OK/1:User Canceled/2:Unknown/"
                + "3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/"
                + "8:Item not owned").split("/");
        String[] iabhelper_msgs = ("0:OK/-1001:Remote exception during initialization/"
                + "-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/"
                + "-1004:Send intent failed/"
                + "-1005:User cancelled/"
                + "-1006:Unknown purchase response/"
                + "-1007:Missing token/"
                + "-1008:Unknown error/"
                + "-1009:Subscriptions not available/"
                + "-1010:Invalid consumption attempt").split("/");

        if (code <= IABHELPER_ERROR_BASE) {
            int index = IABHELPER_ERROR_BASE - code;
            if (index >= 0 && index < iabhelper_msgs.length) return iabhelper_msgs[index];
            else return String.valueOf(code) + ":Unknown IAB Helper Error";
        }
        else if (code < 0 || code >= iab_msgs.length) {
            return String.valueOf(code) + ":Unknown";
        }
        else {
            return iab_msgs[code];
        }
    }

    void checkSetupDone(String operation) {
        if (!mSetupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    void logDebug(String msg) {
        if (mDebugLog) Log.d(TAG, msg);
    }

    void logError(String msg) {
        Log.e(TAG, "In-app billing error: " + msg);
    }
}
