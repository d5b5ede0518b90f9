/*
 * Shows a post-sign-up confirmation screen by placing one SymetiaVerifiedFragment in the activity
 * frame and passing it the show-no-thanks flag from the launching Intent. The activity serves as
 * that fragment's SubscriptionFlow. Moving to any state other than the two verified ones finishes
 * it, and so does either complete call. Every customer, price, opt-out and spinner method does
 * nothing or returns null or false.
 */
package com.belravel.nrl.live.subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.symetia.nrl.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

import rx.Subscription;

/**
 * Thanks for signing up...
 * Medallia Intercept disabled for this screen. It is enabled again in {@link #onStop()}.
 */
public class SubscriptionCongratsActivity extends YinzActivity implements SubscriptionFlow {
    private static final String SHOW_NO_THANKS_EXTRA = "Subscription congrats activity show no thanks";
    private Subscription subscription;

    /**
     * Builds the Intent for this screen and stores showNoThanks under the private extra key that
     * onCreate reads back.
     */
    public static Intent newInstance(Context context, boolean showNoThanks) {
        Intent intent = new Intent(context, SubscriptionCongratsActivity.class);
        intent.putExtra(SHOW_NO_THANKS_EXTRA, showNoThanks);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_pass_activity);
        // An Intent without the extra, such as one not built by newInstance, reads as false.
        boolean showNoThanks = getIntent().getBooleanExtra(SHOW_NO_THANKS_EXTRA, false);

        // replace swaps out anything already in the frame, so only one verified fragment sits in
        // it after each onCreate.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_frame, SymetiaVerifiedFragment.newInstance(true, false, showNoThanks, null))
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Disable medallia intercept for this screen
        MedalliaDigital.disableIntercept();
    }

    @Override
    protected void onStop() {
        // Re-enabled before super.onStop so the intercept state matches the disable call in
        // onStart.
        MedalliaDigital.enableIntercept();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void setState(SubscriptionState state) {
        // Any state other than the two verified ones closes the screen, because this activity
        // hosts only the verified view.
        if (state != SubscriptionState.SYMETIA_VERIFIED && state != SubscriptionState.SYMETIA_VERIFIED_AUTO_ENROLL) {
            finish();
        }
    }

    @Override
    public void setOptOut(boolean mOptOut) {

    }

    @Override
    public boolean getOptOut() {
        return false;
    }

    @Override
    public void complete() {
        // Both complete overloads close the screen, and the data passed in is ignored.
        finish();
    }

    @Override
    public void complete(SubscriptionData data) {
        finish();
    }

    @Override
    public SymetiaCustomer getCustomer() {
        return null;
    }

    @Override
    public void setSymetiaCustomer(SymetiaCustomer symetiaCustomer) {

    }

    @Override
    public String getWeeklySubPrice() {
        return null;
    }

    @Override
    public void showSubscriptionSpinner() {

    }

    @Override
    public void hideSubscriptionSpinner() {

    }

    @Override
    public String getMonthlySubPrice() {
        return null;
    }

    @Override
    public String getAnnualSubPrice() {
        return null;
    }
}
