/*
 * Sends Google Play purchase receipts to the auth server through AuthenticationApi and, once the
 * server accepts one, fetches the subscription status and hands it to a listener.
 * getSubscriptionInfo submits a single purchase, while findValidSubscription submits a list and
 * proceeds on the first one the server accepts. Both build the request body with convertToJson and
 * chain subscriptionUpdate into subscriptionStatus. Both subscribe on the io scheduler and deliver
 * results on the Android main thread, so listener callbacks are made on the main thread.
 */
package com.belravel.nrl.live.subscription.manager;

import android.content.Context;

import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.billing.helpers.Purchase;
import com.belravel.nrl.live.subscription.NrlSSOSubscriber;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.AuthenticationApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GooglePlayAuthenticationManager {

    /**
     * Callbacks arrive on the main thread. Errors carry a fixed code and message chosen by the
     * calling method.
     */
    public static abstract class GooglePlayAuthenticationListener {
        public abstract void onAuthenticationError(String code, String message);

        public abstract void onAuthenticationResponse(SubscriptionData subscriptionData);
    }

    public static void getSubscriptionInfo(Purchase purchase,
                                           final GooglePlayAuthenticationListener listener,
                                           final Context applicationContext) {
        // The JSON body is built here on the calling thread, before the chain is subscribed. A
        // true update result leads on to the status request.
        Observable<Boolean> observable = AuthenticationApi.getInstance().subscriptionUpdate(convertToJson(purchase));

        observable.flatMap(new Func1<Boolean, Observable<SubscriptionData>>() {
            @Override
            public Observable<SubscriptionData> call(Boolean aBoolean) {
                if (aBoolean) {
                    return AuthenticationApi.getInstance().subscriptionStatus();
                } else {
                    // A false update result is turned into an error, so the chain skips the status
                    // request and ends in onError. The listener then sees it as an authentication
                    // error.
                    throw new RuntimeException();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NrlSSOSubscriber<SubscriptionData>(applicationContext) {
                    @Override
                    public void onError(Throwable e) {
                        DLog.e("Error contacting auth server", e);
                        // The base subscriber's error handling runs before the listener is told.
                        super.onError(e);
                        listener.onAuthenticationError("Error", "Not able to validate subscription");
                    }

                    // Results reach the listener only through onNext and onError, so completion
                    // needs no action.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(SubscriptionData subscriptionData) {
                        listener.onAuthenticationResponse(subscriptionData);
                    }
                });
    }

    public static void findValidSubscription(List<Purchase> purchases,
                                             final GooglePlayAuthenticationListener listener,
                                             final Context context) {

        Observable<Purchase> observable =
                Observable.from(purchases);

        observable
                .map(new Func1<Purchase, JSONObject>() {
                    @Override
                    public JSONObject call(Purchase purchase) {
                        return convertToJson(purchase);
                    }
                })
                .flatMap(new Func1<JSONObject, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(JSONObject jsonObject) {
                        return AuthenticationApi.getInstance().subscriptionUpdate(jsonObject);
                    }
                })
                .first(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .defaultIfEmpty(false)
                .flatMap(new Func1<Boolean, Observable<SubscriptionData>>() {
                    @Override
                    public Observable<SubscriptionData> call(Boolean aBoolean) {
                        if (aBoolean) {
                            return AuthenticationApi.getInstance().subscriptionStatus();
                        } else {
                            // As in getSubscriptionInfo, false becomes an error that reaches the
                            // listener with code "500".
                            throw new RuntimeException();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NrlSSOSubscriber<SubscriptionData>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DLog.e("Error contacting auth server", e);
                        listener.onAuthenticationError("500", "Error contacting server");

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(SubscriptionData subscriptionData) {
                        listener.onAuthenticationResponse(subscriptionData);
                    }
                });


    }

    /**
     * Builds the receipt body as {"ReceiptInfo": {"Service": "GOOGLE_PLAY", "GooglePlay":
     * {purchase fields}}}, with the package name fixed rather than read from a context.
     */
    private static JSONObject convertToJson(Purchase purchase) {
        JSONObject root = new JSONObject();
        JSONObject receiptInfo = new JSONObject();
        JSONObject googlePlay = new JSONObject();


        // root gets its entry last, so a JSONException from any put leaves the returned object
        // empty ({}). The exception is only printed, not rethrown.
        try {
            googlePlay.put("PackageName", "com.symetia.nrl");
            googlePlay.put("ProductId", purchase.getSku());
            googlePlay.put("PurchaseTime", purchase.getPurchaseTime());
            googlePlay.put("PurchaseState", purchase.getPurchaseState());
            googlePlay.put("PurchaseToken", purchase.getToken());
            googlePlay.put("SignatureBase64", purchase.getSignature());

            receiptInfo.put("Service", "GOOGLE_PLAY");
            receiptInfo.put("GooglePlay", googlePlay);

            root.put("ReceiptInfo", receiptInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

}
