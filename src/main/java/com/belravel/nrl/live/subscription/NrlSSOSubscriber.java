/*
 * Base RxJava subscriber that ignores items and completion. On an HttpException with code 401 it
 * logs the account out synchronously, provided a context was given; every other error is dropped.
 */
package com.belravel.nrl.live.subscription;

import android.content.Context;

import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.subscription.http.HttpException;

import rx.Subscriber;

public class NrlSSOSubscriber<T> extends Subscriber<T> {
    private Context context;

    public NrlSSOSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
        /* no-op */
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).getCode() == 401) {
            if (context != null) {
                BelravelAccountManager.logoutSync(context);
            }
        }
    }

    @Override
    public void onNext(T t) {
        /* no-op */
    }

}
