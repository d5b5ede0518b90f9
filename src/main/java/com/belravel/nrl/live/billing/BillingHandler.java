package com.belravel.nrl.live.billing;

import com.belravel.nrl.live.billing.helpers.IabHelper;
import com.belravel.nrl.live.billing.helpers.SkuDetails;
import com.belravel.nrl.live.subscription.manager.GooglePlayAuthenticationManager;

import java.util.Map;

/**
 * Interface for a billing handler.
 */

public interface BillingHandler {
    /**
     * Prices come back through the listener rather than a return value, as a map from subscription
     * key to its SkuDetails.
     */
    void getSubscriptionPrices(OnSubscriptionQueryFinishedListener onSubscriptionQueryFinishedListener);
    void subscribeWeekly(IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinishedListener);
    void subscribeMonthly(IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinishedListener);
    void subscribeAnnual(IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinishedListener);
    /**
     * Restoring reports through a Google Play authentication listener, not the purchase listener
     * the subscribe methods take.
     */
    void restoreSubscription(GooglePlayAuthenticationManager.GooglePlayAuthenticationListener listener);

    abstract class OnSubscriptionQueryFinishedListener {
        /**
         * Called when the query for information on available subscriptions has finished.
         *
         * @param pricesRetrieved Map of subscription keys to SkuDetails containing info for each subscription.
         */
        public abstract void onSubscriptionPriceQueryFinished(Map<String, SkuDetails> pricesRetrieved);
    }
}
