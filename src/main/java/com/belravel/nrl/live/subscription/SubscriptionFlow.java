/*
 * Declares the callbacks a subscription screen uses to drive its host: change the flow state, get
 * or set opt-out and customer, show or hide the spinner, read the weekly, monthly and annual
 * prices, and finish through either complete.
 */
package com.belravel.nrl.live.subscription;

import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

public interface SubscriptionFlow {
    void setState(SubscriptionState newState);

    void setOptOut(boolean mOptOut);

    boolean getOptOut();

    void complete();

    void complete(SubscriptionData subscriptionData);

    SymetiaCustomer getCustomer();

    void setSymetiaCustomer(SymetiaCustomer symetiaCustomer);

    String getWeeklySubPrice();

    void showSubscriptionSpinner();

    void hideSubscriptionSpinner();

    String getMonthlySubPrice();

    String getAnnualSubPrice();
}
