package com.belravel.nrl.live.subscription;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.IInAppBillingService;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.SignOnServer;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.SignOnBrowser;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.subscription.manager.GooglePlayAuthenticationManager;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.symetia.nrl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules under the subscription screens: voucher refusal, store prices, the config's pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionRulesTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Rule
    public final SignOnServer signOn = new SignOnServer();

    @Before
    public void setUp() {
        IInAppBillingService.reset();
    }

    @After
    public void tearDown() {
        IInAppBillingService.reset();
    }

    @Test
    public void voucherTheServerDoesNotTakeIsMarkedWrong() throws Exception {
        assertEquals(0, SignOnBrowser.signInWithRefreshToken("REFRESH-42c7"));
        FragmentActivity activity = SubscriptionJobsTest.open("yc://action/VOUCHER_REDEEM?code=NRL2026");
        View page = StartProgram.shown(activity).getView();
        assertTrue(StartProgram.shown(activity) instanceof SubscriptionVoucherFragment);
        assertEquals("NRL2026", ((EditText) page.findViewById(R.id.voucher_input)).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.voucher_incorrect_label).getVisibility());

        // no subscription/update answer on the server: the voucher is refused
        StartProgram.click(activity, R.id.voucher_enter_button);
        StartProgram.waitForLoad(1000);

        assertEquals(View.VISIBLE, page.findViewById(R.id.voucher_incorrect_label).getVisibility());
        assertTrue(page.findViewById(R.id.voucher_enter_button).isClickable());
    }

    @Test
    public void voucherIsSentOnceTheHourOfLockoutHasPassed() throws Exception {
        assertEquals(0, SignOnBrowser.signInWithRefreshToken("REFRESH-42c7"));
        // five wrong codes two hours ago
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginTrack", android.content.Context.MODE_PRIVATE).edit()
                .putLong("lastLongDateTime", System.currentTimeMillis() - 2 * 60 * 60 * 1000L).putInt("currentAttempts", 0).commit();
        FragmentActivity activity = SubscriptionJobsTest.open("yc://action/VOUCHER_REDEEM?code=NRL2026");
        View page = StartProgram.shown(activity).getView();

        StartProgram.click(activity, R.id.voucher_enter_button);
        StartProgram.waitForLoad(1000);

        // the first tap reaches the server, which refuses the code
        assertEquals(View.VISIBLE, page.findViewById(R.id.voucher_incorrect_label).getVisibility());
    }

    @Test
    public void voucherCanBeSentAgainAfterTheServerCannotBeReached() throws Exception {
        assertEquals(0, SignOnBrowser.signInWithRefreshToken("REFRESH-42c7"));
        FragmentActivity activity = SubscriptionJobsTest.open("yc://action/VOUCHER_REDEEM?code=NRL2026");
        View page = StartProgram.shown(activity).getView();
        BelravelAccountManager.YC_AUTH_BASE_URL = "https://127.0.0.1:1";   // nothing listens there

        StartProgram.click(activity, R.id.voucher_enter_button);
        StartProgram.waitForLoad(1000);

        assertEquals(View.INVISIBLE, page.findViewById(R.id.voucher_incorrect_label).getVisibility());
        assertTrue(page.findViewById(R.id.voucher_enter_button).isClickable());
    }

    @Test
    public void onlyProductsTheStoreListsHaveAPrice() throws Exception {
        IInAppBillingService.list(RuntimeEnvironment.getApplication().getString(R.string.billing_weekly_subscription_sku), "subs", "$4.99");

        SubscriptionV2Activity activity = (SubscriptionV2Activity) StartProgram.launch(
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionV2Activity.class));

        assertEquals("$4.99", activity.getWeeklySubPrice());
        assertNull(activity.getAnnualSubPrice());
        assertNull(activity.getMonthlySubPrice());
    }

    @Test
    public void restoredReceiptCountsOnlyOnceTheAccountServerTakesIt() throws Exception {
        assertEquals(0, SignOnBrowser.signInWithRefreshToken("REFRESH-42c7"));
        SubscriptionV2Activity activity = (SubscriptionV2Activity) StartProgram.launch(
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionV2Activity.class));
        final List<String> errors = new ArrayList<>();
        GooglePlayAuthenticationManager.GooglePlayAuthenticationListener listener = new GooglePlayAuthenticationManager.GooglePlayAuthenticationListener() {
            @Override
            public void onAuthenticationError(String code, String message) {
                errors.add(code);
            }

            @Override
            public void onAuthenticationResponse(SubscriptionData subscriptionData) {
                errors.add("valid=" + subscriptionData.isValid());
            }
        };

        activity.restoreSubscription(listener);
        StartProgram.waitForLoad(500);
        assertEquals("NO_SUB", errors.get(0));   // the store holds no purchase

        String weekly = activity.getString(R.string.billing_weekly_subscription_sku);
        IInAppBillingService.own(weekly, "{\"orderId\":\"GPA.3307\",\"packageName\":\"com.symetia.nrl\",\"productId\":\""
                + weekly + "\",\"purchaseTime\":1765843200000,\"purchaseState\":0,\"purchaseToken\":\"tok-88\"}");
        activity.restoreSubscription(listener);
        StartProgram.waitForLoad(1500);

        // the receipt goes to the account server, which has no subscription/update answer
        assertEquals("500", errors.get(1));
        assertFalse(BelravelAccountManager.isLivePassSubscriber());
    }

    @Test
    public void carrierOfferNeedsTheCarrierToKnowTheLine() throws Exception {
        FragmentActivity activity = SubscriptionJobsTest.signInToThePlans();

        StartProgram.click(activity, R.id.symetia_button);
        StartProgram.waitForLoad(500);

        assertTrue(StartProgram.shown(activity) instanceof SymetiaAccountVerifierFragment);
        assertTrue(SubscriptionJobsTest.dialogTexts().contains("Symetia Account Not Found"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.waitForLoad(500);

        assertTrue(StartProgram.shown(activity) instanceof SubscriptionPurchaseFragment);
    }

    private static SubscriptionConfig config(String pageId, String body) {
        return new SubscriptionConfig(NodeFactory.nodeFromString("<SubscriptionConfig>" + body + "</SubscriptionConfig>"), pageId);
    }

    @Test
    public void configPicksItsPageAndOptionalParts() {
        String pages = "<Pages><Page id=\"A\"><PromoHtml>shared</PromoHtml><PromoHtmlAndroid>android</PromoHtmlAndroid></Page>"
                + "<Page id=\"A\"><PromoHtml>second</PromoHtml></Page></Pages>";
        SubscriptionConfig a = config("A", pages + "<NRLServerAPI><client_id>web</client_id><client_id_android></client_id_android></NRLServerAPI>");
        assertTrue(a.getPage().getPromoHtml().contains("android"));
        assertFalse(a.getPage().getPromoHtml().contains("shared"));
        assertEquals("web", a.getClientId());
        assertFalse(a.isShowCongratsPostPurchase());
        assertEquals(1, a.getAutoSportsPassOfferStopGap());

        assertNull(config("B", pages).getPage());

        SubscriptionConfig congrats = config("A", pages + "<PromoSportsPassPeriod>2.5</PromoSportsPassPeriod>");
        assertTrue(congrats.isShowCongratsPostPurchase());
        assertEquals(2.5, congrats.getCongratsPostPurchasePeriod(), 0.0);
        try {
            config("A", pages + "<PromoSportsPassPeriod>soon</PromoSportsPassPeriod>");
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
