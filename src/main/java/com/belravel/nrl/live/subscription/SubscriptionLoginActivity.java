/*
 * Hosts the subscription login screen as a BillingActivity that also acts as its own
 * LoginListener. onCreate reads two entry flags from the Intent, sets the Live Pass layout, and
 * places a SubscriptionLoginFragment in activity_frame. Failed logins become an error popup. Ads
 * and the bottom tab bar are turned off, and the menu is the help menu.
 */
package com.belravel.nrl.live.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

public class SubscriptionLoginActivity extends BillingActivity implements BillingActivity.LoginListener {

    /**
     * These key strings are the exact Intent extra names, so callers must use the constants when
     * they start this activity.
     */
    public static final String EXTRA_FROM_SUBSCRIPTION_PURCHASE_SCREEN = "Subscription Login Activity from purchase screen";
    public static final String EXTRA_FROM_SUBSCRIPTION_V2_SCREEN = "Subscription Login Activity from v2 screen";

    private YinzFragment subscribeFragment;
    private LinearLayout dropdownFrame;

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }

    boolean fromPurchaseScreen;
    boolean fromSubScreen;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // A missing extra reads as false.
        fromPurchaseScreen = getIntent().getBooleanExtra(EXTRA_FROM_SUBSCRIPTION_PURCHASE_SCREEN, false);
        fromSubScreen = getIntent().getBooleanExtra(EXTRA_FROM_SUBSCRIPTION_V2_SCREEN, false);

        setContentView(R.layout.live_pass_activity);
        hideSponsorImage();
        // The toolbar is overlaid only when Config.isTABLET is false.
        if (!Config.isTABLET)
            overlayToolbar();

        // Looking the fragment up by tag reuses the instance the FragmentManager restores after
        // recreation, such as a rotation. Replacing with the same tag keeps exactly one login
        // fragment in the frame.
        subscribeFragment = (YinzFragment) getSupportFragmentManager().findFragmentByTag("SubscriptionLoginFrag");
        if (subscribeFragment == null)
            subscribeFragment = SubscriptionLoginFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_frame, subscribeFragment, "SubscriptionLoginFrag");
        transaction.commit();

    }



    @Override
    public boolean adsEnabled() {
        return false;
    }



    @Override
    protected void onResume(){ super.onResume();

    }

    @Override
    protected int getMenuResource() {
        return R.menu.help;
    }

    @Override
    public void onLoginSuccess(SubscriptionData subscription) {
    }

    /**
     * Only the reason string "100" gives the timeout message. Any other reason, null included,
     * gives the generic message with the reason appended; for example, "401" ends the message with
     * "Error code: 401".
     */
    @Override
    public void onLoginFailure(String reason, String message) {
        // 100 is the connection timed out code
        if (Integer.toString(100).equals(reason))
            Popup.popup(this, "Error Logging In", "The network connection has timed out.  Please try again.");
        else
            Popup.popup(this, "Error Logging In", "There was a problem logging in.  Please try again.\nError code: "+reason);
    }

    private void showDropdownList(){
        dropdownFrame.setVisibility(View.VISIBLE);
        titlebar.setAllowClickThrough(true);
    }

    private void hideDropdownnList(){
        dropdownFrame.setVisibility(View.GONE);
        titlebar.setAllowClickThrough(false);
    }

    private void setupDropdownSelector(){

        dropdownFrame.removeAllViews();

        String[] subscribeItems = {"FAQs", "Terms and Conditions", "24 x 7 Support"};

        View view0 = inflate.inflate(R.layout.dropdown_text_selector_item_row, null);
        format.formatTextView(view0, R.id.dropdown_label, subscribeItems[0]);
        view0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscriptionLoginActivity.this, WebActivity.class);

                WebConfigOptions options = new WebConfigOptions(SubscriptionLoginActivity.this.getResources().getString(R.string.faq_link), "FAQs", "FAQ", "");
                options.overview_mode = true;
                options.wide_viewport = true;

                intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                startActivity(intent);
            }
        });
        dropdownFrame.addView(view0);

        View view1 = inflate.inflate(R.layout.dropdown_text_selector_item_row, null);
        format.formatTextView(view1, R.id.dropdown_label, subscribeItems[1]);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscriptionLoginActivity.this, WebActivity.class);

                WebConfigOptions options = new WebConfigOptions(SubscriptionLoginActivity.this.getResources().getString(R.string.terms_link), "TERMS & CONDITIONS", "TERMS", "");
                options.overview_mode = true;
                options.wide_viewport = true;

                intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                startActivity(intent);
            }
        });
        dropdownFrame.addView(view1);

        View view2 = inflate.inflate(R.layout.dropdown_text_selector_item_row, null);
        format.formatTextView(view2, R.id.dropdown_label, subscribeItems[2]);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscriptionLoginActivity.this, WebActivity.class);

                WebConfigOptions options = new WebConfigOptions(SubscriptionLoginActivity.this.getResources().getString(R.string.support_link), "24 x 7 SUPPORT", "SUPPORT", "");
                options.overview_mode = true;
                options.wide_viewport = true;

                intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                startActivity(intent);
            }
        });
        dropdownFrame.addView(view2);


    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_subscription_login;
    }


    @Override
    protected boolean showBottomTabBar() {
        return false;
    }

}
