/*
 * Runs one OkHttp request off the main thread with RxJava and reports the outcome through a
 * Callback. execute builds an Observable that gets the shared client and performs the blocking
 * call in map. Its subscriber sends a Response to onResponse and any error to onFailure. The
 * Subscription is kept so cancel can stop delivery.
 */
package com.belravel.common.android.network;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxAsyncNetworkTask {

    public interface Callback {
        void onFailure(IOException e);

        void onResponse(Response response);
    }

    private static final String TAG = RxAsyncNetworkTask.class.getSimpleName();

    private Request mRequest;
    private Subscription mSubscription;

    /**
     * The request is fixed at construction. execute may run more than once, but each call replaces
     * mSubscription, so cancel stops only the latest one.
     */
    public RxAsyncNetworkTask(Request request) {
        mRequest = request;
    }

    /**
     * Returns this so the caller can keep the task and cancel it later. No observeOn is applied,
     * so both callback methods run on the io scheduler thread that made the call.
     */
    public RxAsyncNetworkTask execute(final Callback callback) {
        mSubscription = Observable.fromCallable(new Callable<OkHttpClient>() {
            @Override
            public OkHttpClient call() throws Exception {
                return OkConnectionFactory.getOkHttpClient();
            }
        }).map(new Func1<OkHttpClient, Response>() {
            @Override
            public Response call(OkHttpClient client) {
                try {
                    Response response = null;

                    Log.d(TAG, "Request URL: " + mRequest.url());

                    // A non-success HTTP status is not an error here. The Response reaches
                    // onResponse still open, and the callback must check its status and close it.
                    response = client.newCall(mRequest).execute();

                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                    // propagate wraps the checked IOException in a RuntimeException so it can
                    // leave map and reach onError.
                    throw rx.exceptions.Exceptions.propagate(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, such as an IOException from the call or a failure to build the
                        // client, is wrapped in an IOException.
                        callback.onFailure(new IOException(e));

                    }

                    @Override
                    public void onNext(Response response) {
                        callback.onResponse(response);
                    }
                });

        return this;
    }

    public void cancel() {
        // mSubscription is null until execute runs. Unsubscribing stops any callback not yet
        // delivered.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

}
