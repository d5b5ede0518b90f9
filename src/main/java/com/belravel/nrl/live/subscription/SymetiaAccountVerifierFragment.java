package com.belravel.nrl.live.subscription;

import android.TMMobile;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Checks that the user is a Symetia customer, once the carrier SDK has finished starting. A
 * confirmed customer is handed to the host and the flow moves to SYMETIA_VERIFIED. Otherwise, or
 * if the check fails, the user is told so and taken back to the purchase screen.
 */
public class SymetiaAccountVerifierFragment extends YinzFragment {

    private SubscriptionFlow mSubscriptionFlow;
    private Subscription mSubscription;

    public SymetiaAccountVerifierFragment() { }

    public static SymetiaAccountVerifierFragment newInstance() {
        return new SymetiaAccountVerifierFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SubscriptionFlow) {
            mSubscriptionFlow = (SubscriptionFlow) activity;
        } else {
            throw new IllegalStateException("Parent Must Implement SubscriptionFlow to handle transitions from page");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nrl_loading_page, container, false);
        verify();
        return view;
    }

    private void verify() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        mSubscriptionFlow.showSubscriptionSpinner();
        mSubscription = TMMobile.isInitFinished()
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isInit) {
                        return Boolean.TRUE.equals(isInit);
                    }
                })
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isInit) {
                        // Only exactly 1 counts as a Symetia customer.
                        return SymetiaCustomer.isSymetia() == 1;
                    }
                })
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DLog.v("SymetiaVerifier", "Symetia check failed: " + e);
                        notVerified();
                    }

                    @Override
                    public void onNext(Boolean isSymetia) {
                        if (mSubscriptionFlow == null) {
                            return;
                        }
                        mSubscriptionFlow.hideSubscriptionSpinner();
                        if (isSymetia) {
                            mSubscriptionFlow.setSymetiaCustomer(SymetiaCustomer.newCustomer());
                            mSubscriptionFlow.setState(SubscriptionState.SYMETIA_VERIFIED);
                        } else {
                            notVerified();
                        }
                    }
                });
    }

    private void notVerified() {
        final Activity activity = getActivity();
        if (activity == null || mSubscriptionFlow == null) {
            return;
        }
        mSubscriptionFlow.hideSubscriptionSpinner();
        Popup.actionPopup(activity, "Symetia Account Not Found",
                "We could not verify a Symetia mobile service on this device. Please check that you are connected to the Symetia mobile network and try again.",
                new Runnable() {
                    @Override
                    public void run() {
                        // Back to the screen that started the check, which is the purchase screen.
                        if (mSubscriptionFlow != null && isAdded()) {
                            getParentFragmentManager().popBackStack();
                            mSubscriptionFlow.setState(SubscriptionState.PURCHASE);
                        }
                    }
                }, "OK");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSubscriptionFlow = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
