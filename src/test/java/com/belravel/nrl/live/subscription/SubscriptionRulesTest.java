package com.belravel.nrl.live.subscription;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.IInAppBillingService;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.AppStarts;
import com.belravel.nrl.live.account.SignOnBrowser;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.squareup.picasso.PicassoProvider;
import com.symetia.nrl.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import feeds.FeedServer;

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
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = FeedServer.start(new File("src/test/resources/feeds"));
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.symetia.nrl.com.squareup.picasso");
        IInAppBillingService.reset();
    }

    @After
    public void tearDown() {
        IInAppBillingService.reset();
        AppStarts.forgetFirebaseApps();
    }

    @Test
    public void voucherTheServerDoesNotTakeIsMarkedWrong() throws Exception {
        assertEquals(0, SignOnBrowser.signInWithRefreshToken("REFRESH-42c7"));
        FragmentActivity activity = SubscriptionJobsTest.open("yc://action/VOUCHER_REDEEM?code=NRL2026");
        View page = SubscriptionJobsTest.shown(activity).getView();
        assertTrue(SubscriptionJobsTest.shown(activity) instanceof SubscriptionVoucherFragment);
        assertEquals("NRL2026", ((EditText) page.findViewById(R.id.voucher_input)).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.voucher_incorrect_label).getVisibility());

        // no subscription/update answer on the server: the voucher is refused
        SubscriptionJobsTest.click(activity, R.id.voucher_enter_button);
        StartProgram.waitForLoad(1000);

        assertEquals(View.VISIBLE, page.findViewById(R.id.voucher_incorrect_label).getVisibility());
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
