/*
 * Holds the current AuthSubscription in a static field shared by all instances and persists it
 * through each instance's AuthSubscriptionDAO. loadSubscription reads storage only while nothing
 * is cached, and saveSubscription replaces the cache and writes it out.
 */
package com.belravel.nrl.live.subscription.manager;

import android.content.Context;

import com.belravel.nrl.live.subscription.http.AuthenticationApi;
import com.belravel.nrl.live.subscription.http.model.AuthSubscription;

public class SubscriptionManager {

    private static AuthSubscription currentSubscription = null;
    private final AuthenticationApi mAuthenticationApi;
    private AuthSubscriptionDAO mSubscriptionDAO;

    public SubscriptionManager(Context context) {
        mSubscriptionDAO = new AuthSubscriptionDAO(context);
        mAuthenticationApi = AuthenticationApi.getInstance();
    }

    public static AuthSubscription getCurrentSubscription() {
        return currentSubscription;
    }

    /**
     * Requires a subscription to have been saved or loaded first. It clears only the token and its
     * expiration, keeps the rest, and writes the result back.
     */
    public void logout() {
        currentSubscription.userToken = null;
        currentSubscription.tokenExpiration = null;

        mSubscriptionDAO.save(currentSubscription);
    }

    public void saveSubscription(AuthSubscription subscription) {
        currentSubscription = subscription;
        mSubscriptionDAO.save(currentSubscription);
    }

    public AuthSubscription loadSubscription() {
        if (currentSubscription == null) {
            currentSubscription = mSubscriptionDAO.load();
        }

        return currentSubscription;
    }

    /**
     * Returns false until saveSubscription or loadSubscription has filled the cache, whatever is
     * in storage.
     */
    public static boolean hasValidSubscription() {
        return currentSubscription != null && currentSubscription.hasValidSubscription();
    }

}
