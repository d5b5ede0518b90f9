package com.belravel.nrl.live.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belravel.nrl.live.SignOnServer;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;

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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The sign-on server's error paths. The environment setting "TEST" points the account calls at the
 * test sign-on server (/sso-test), where the feed server has only an account's subscription status and
 * receipt answer: signing in and unlinking there are answered 404.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountRulesTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Rule
    public final SignOnServer signOn = new SignOnServer();

    @Test
    public void refusedSignInShowsTheErrorAndKeepsNoToken() throws Exception {
        SignOnBrowser.useTestSignOnServer();
        SubscriptionV2Activity activity = (SubscriptionV2Activity) StartProgram.launch(
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionV2Activity.class));

        SignOnBrowser.returnLogin(activity, BillingActivity.RC_AUTH_LINK);
        StartProgram.waitForLoad(2000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        List<String> texts = StartProgram.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Error: 404"));
        assertFalse(BelravelAccountManager.isUserAuthenticated());
        assertNull(BelravelAccountManager.getNrlRefreshToken());
    }

    @Test
    public void refusedUnlinkAtLogoutLeavesTheUserSignedIn() throws Exception {
        assertEquals(0, SignOnBrowser.signInWithRefreshToken("REFRESH-42c7"));
        assertTrue(BelravelAccountManager.isAccountLinked(AuthenticationType.ANONYMOUS));
        SignOnBrowser.useTestSignOnServer();   // the unlink call now fails

        Activity handler = AccountJobsTest.openFromOutside("com.symetia.nrl://oauth/logout");
        StartProgram.waitForLoad(1000);

        assertTrue(handler.isFinishing());
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        assertTrue(BelravelAccountManager.isAccountLinked(AuthenticationType.NRL));
    }
}
