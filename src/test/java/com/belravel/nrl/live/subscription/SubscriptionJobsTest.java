package com.belravel.nrl.live.subscription;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.IInAppBillingService;
import com.belravel.nrl.live.SignOnServer;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.SignOnBrowser;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsSkipFragment;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsVoucherFragment;
import com.symetia.nrl.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.belravel.nrl.live.StartProgram.click;
import static com.belravel.nrl.live.StartProgram.followFromHome;
import static com.belravel.nrl.live.StartProgram.shown;
import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The subscription screens as the app reaches them (yc://feature/TDI and VOUCHER_REDEEM links), on the
 * feed server's account files and the stand-in store, which sells nothing and takes no payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Rule
    public final SignOnServer signOn = new SignOnServer();

    @Before
    public void setUp() {
        IInAppBillingService.reset();
    }

    /** Follows a link from the home screen, the way the app's menus do, and starts the screen it resolves to. */
    static FragmentActivity open(String link) throws Exception {
        return (FragmentActivity) StartProgram.launch(followFromHome(link));
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void landingShowsTheOfferAndSkipLeadsToTheBenefits() throws Exception {
        FragmentActivity activity = open("yc://feature/TDI");

        assertTrue(activity instanceof SubscriptionV2Activity);
        assertTrue(shown(activity) instanceof SubscriptionLandingFragment);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("I'm a Symetia customer"));
        WebView promo = shown(activity).getView().findViewById(R.id.web_view);
        assertTrue(shadowOf(promo).getLastLoadDataWithBaseURL().data.contains("Live Pass: every match live and on demand."));

        click(activity, R.id.skip_button);

        assertTrue(shown(activity) instanceof NrlBenefitsSkipFragment);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.account_log_in)));
    }

    /** Signs in from the benefits page; the account holds no pass, so the login ends on the plans. */
    static FragmentActivity signInToThePlans() throws Exception {
        FragmentActivity activity = open("yc://feature/TDI");
        click(activity, R.id.skip_button);
        click(activity, R.id.login_button);
        // the sign-on server's login page opens in the browser, which signs the user in and returns
        SignOnBrowser.returnLogin((SubscriptionV2Activity) activity, BillingActivity.RC_AUTH_LINK);
        StartProgram.waitForLoad(2500);

        assertTrue(BelravelAccountManager.isUserAuthenticated());
        assertTrue(BelravelAccountManager.isAccountLinked(AuthenticationType.NRL));
        assertFalse(BelravelAccountManager.isLivePassSubscriber());
        assertTrue(dialogTexts().contains(activity.getString(R.string.account_login_no_pass_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_button).performClick();
        StartProgram.waitForLoad(500);

        assertTrue(shown(activity) instanceof SubscriptionPurchaseFragment);
        return activity;
    }

    @Test
    public void loginWithoutPassLeadsToThePlansAndTheStoreTakesNoPayment() throws Exception {
        FragmentActivity activity = signInToThePlans();
        List<String> plans = texts(activity.getWindow().getDecorView());
        assertTrue(plans.toString(), plans.contains("*\n" + activity.getString(R.string.weekly_pass)));

        click(activity, R.id.subscription_weekly);

        assertTrue(dialogTexts().toString(), dialogTexts().contains("Purchase Failed"));
        assertFalse(BelravelAccountManager.isLivePassSubscriber());
        assertTrue(shown(activity) instanceof SubscriptionPurchaseFragment);
    }

    @Test
    public void passRestoredFromTheStoreEndsOnTheCongratulations() throws Exception {
        FragmentActivity activity = signInToThePlans();
        // the store holds a weekly pass bought earlier, and the test sign-on server takes its receipt
        String weekly = activity.getString(R.string.billing_weekly_subscription_sku);
        IInAppBillingService.own(weekly, "{\"orderId\":\"GPA.3307\",\"packageName\":\"com.symetia.nrl\",\"productId\":\""
                + weekly + "\",\"purchaseTime\":1765843200000,\"purchaseState\":0,\"purchaseToken\":\"tok-88\"}");
        SignOnBrowser.useTestSignOnServer();

        click(activity, R.id.restore_button);
        StartProgram.waitForLoad(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You have successfully restored your subscription"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.waitForLoad(500);

        assertTrue(shown(activity) instanceof PurchaseCongratsFragment);
        WebView promo = shown(activity).getView().findViewById(R.id.web_view);
        assertTrue(shadowOf(promo).getLastLoadDataWithBaseURL().data.contains("<b>NRL Account: sam.walker@example.com</b>"));
        assertTrue(BelravelAccountManager.isLivePassSubscriber());
    }

    @Test
    public void subscribedAccountSeesItsPassDetails() throws Exception {
        assertEquals(0, SignOnBrowser.signInWithRefreshToken("REFRESH-42c7"));
        SignOnBrowser.useTestSignOnServer();

        FragmentActivity activity = open("yc://feature/TDI");
        StartProgram.waitForLoad(1000);

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SubscriptionDetailFrag") instanceof SubscriptionDetailFragment);
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Annual Pass"));
        assertTrue(texts.toString(), texts.contains("Active"));
        assertTrue(texts.toString(), texts.contains("28 February, 2027"));
        assertTrue(BelravelAccountManager.isLivePassSubscriber());

        // Log out opens the sign-on server's sign-out page (its discovery's end_session_endpoint), which redirects back
        activity.findViewById(R.id.subscription_detail_item_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        assertEquals("https://127.0.0.1:8443/account/logout?post_logout_redirect_uri=com.symetia.nrl%3A%2F%2Foauth%2Flogout",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void voucherLinkWhenSignedOutAsksForAnAccountFirst() throws Exception {
        FragmentActivity activity = open("yc://action/VOUCHER_REDEEM?code=NRL2026");

        assertTrue(shown(activity) instanceof NrlBenefitsVoucherFragment);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.account_log_in)));
    }
}
