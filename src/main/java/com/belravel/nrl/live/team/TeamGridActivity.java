/*
 * Hosts the favourite-team grid by placing a TeamGridFragment, tagged "TeamGridFrag", into the
 * activity_frame container, both on creation and again for each new intent, but only when the user
 * is authenticated and has a linked account of the required type. It reuses any fragment the
 * fragment manager already holds under that tag, so a recreated activity does not build a second
 * grid. Refreshes accepted by the base activity are passed on to the fragment's loaders, and the
 * activity's loading state is read back from the fragment. The subscription spinner callbacks use
 * the activity's own spinner, and the other subscription flow members keep no state.
 */
package com.belravel.nrl.live.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.subscription.SubscriptionFlow;
import com.belravel.nrl.live.subscription.SubscriptionState;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

/**
 * This activity is responsible for representing the Teams Favorite Team Screen
 */
public class TeamGridActivity extends YinzUniversalActivity implements View.OnClickListener, SubscriptionFlow {

    /**
     * Grid fragment currently hosted; it stays null when the authentication and link check fails,
     * so refresh and isLoading treat it as optional.
     */
    private TeamGridFragment teamFragment;

    private View compButton;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the intent
        // that first launched the activity.
        setIntent(intent);

        if(BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)){
            // Looking up by tag reuses the instance the fragment manager already holds, for
            // example one restored after a configuration change, instead of always creating a new
            // one.
            teamFragment = ((TeamGridFragment) getSupportFragmentManager().findFragmentByTag("TeamGridFrag"));

            if(teamFragment == null) {
                // Passing false selects the non-onboarding tap path, where choosing a team opens
                // TeamActivity and finishes this activity.
                teamFragment = TeamGridFragment.newInstance(false);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Replace clears whatever is already in activity_frame, so running this again on a new
            // intent leaves a single grid rather than stacking them.
            transaction.replace(R.id.activity_frame, teamFragment, "TeamGridFrag");
            transaction.commit();
        }

    }

    protected boolean isTopLevelActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain activity_frame, which the transaction below fills.
        setContentView(R.layout.comp_list_activity);



        // Same gate as onNewIntent; when it fails the frame is left empty and teamFragment stays
        // null.
        if(BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)){
            teamFragment = ((TeamGridFragment) getSupportFragmentManager().findFragmentByTag("TeamGridFrag"));

            if(teamFragment == null) {
                teamFragment = TeamGridFragment.newInstance(false);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_frame, teamFragment, "TeamGridFrag");
            transaction.commit();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean refresh(boolean userRefresh) {
        boolean parentRefresh = super.refresh(userRefresh);

        // Loaders are only refreshed when the base class accepted the refresh.
        if(parentRefresh) {
            if(teamFragment != null) {
                teamFragment.dispatchLoadersRefresh(userRefresh);
            }
        }

        // The result is false whatever the parent refresh returned.
        return false;
    }



    /**
     * @return whether or not the data is loading
     */
    protected boolean isLoading() {
        // A missing fragment counts as not loading.
        if (teamFragment != null && teamFragment.isLoading()) {
            return true;
        }
        return false;
    }

    public String getAnalyticsMajorString() {
        return getResources().getString(R.string.analytics_res_major_teams_grid);
    }

    @Override
    public void showSubscriptionSpinner() {
        showSpinner();
    }

    @Override
    public void hideSubscriptionSpinner() {
        hideSpinner();
    }

    @Override
    public void complete(SubscriptionData data) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    public SymetiaCustomer getCustomer() {
        return null;
    }

    @Override
    public void setSymetiaCustomer(SymetiaCustomer symetiaCustomer) {

    }

    @Override
    public void setState(SubscriptionState state) {

    }

    @Override
    public String getMonthlySubPrice() {
        return null;
    }

    @Override
    public String getWeeklySubPrice() {
        return null;
    }

    @Override
    public String getAnnualSubPrice() {
        return null;
    }

    @Override
    public boolean getOptOut() {
        return false;
    }

    @Override
    public void setOptOut(boolean optOut) {

    }
}
