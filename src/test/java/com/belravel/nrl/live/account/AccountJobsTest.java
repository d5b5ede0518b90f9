package com.belravel.nrl.live.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.belravel.nrl.live.SignOnServer;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.activity.NrlMyAccountGateActivity;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.activity.DeepLinkHandlerActivity;
import com.belravel.nrl.live.billing.BillingActivity;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static com.belravel.nrl.live.StartProgram.followFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in and out of the account: the account gate (yc://feature/NRL_LOGIN), the sign-on server's
 * calls (answered by the feed server's /sso and /account files), and its redirects back into the app
 * through DeepLinkHandlerActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Rule
    public final SignOnServer signOn = new SignOnServer();

    /** The screen that the manifest gives a link from outside the app (a browser redirect). */
    static Activity openFromOutside(String uri) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest takes no " + uri, info);
        return StartProgram.launch(intent.setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name));
    }

    private static void signInThroughTheSubscriptionLogin() throws Exception {
        SubscriptionV2Activity activity = (SubscriptionV2Activity) StartProgram.launch(
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionV2Activity.class));
        SignOnBrowser.returnLogin(activity, BillingActivity.RC_AUTH_LINK);
        StartProgram.waitForLoad(2500);
    }

    @Test
    public void gateOpensTheLoginPageAndTheCodeItReturnsSignsIn() throws Exception {
        Intent gate = followFromHome("yc://feature/NRL_LOGIN");
        assertEquals(NrlMyAccountGateActivity.class.getName(), gate.getComponent().getClassName());
        Activity activity = StartProgram.launch(gate);

        // the login page named by the sign-on server's OpenID configuration, in the browser
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        Intent page = login.intent.getParcelableExtra("authIntent");
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://127.0.0.1:8443/account/login?"));
        assertFalse(BelravelAccountManager.isUserAuthenticated());

        // the server redirects back with a code, which the screen exchanges for the tokens
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(login.intent.getStringExtra("authRequest"));
        Intent code = new AuthorizationResponse.Builder(request).setState(request.getState())
                .setAuthorizationCode("CODE-0c51").build().toIntent();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, code);
        StartProgram.waitForLoad(2500);
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        assertEquals("REFRESH-42c7", BelravelAccountManager.getNrlRefreshToken());
        assertEquals("TICKET-7f3a9c21", BelravelAccountManager.getCachedAccessTicket());
    }

    @Test
    public void signInKeepsTheProfileAcrossStartsAndTheLogoutRedirectSignsOut() throws Exception {
        signInThroughTheSubscriptionLogin();

        Application app = RuntimeEnvironment.getApplication();
        BelravelAccountManager.initializeBelraVelAccount(app);   // what the next start reads back
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        assertTrue(BelravelAccountManager.isAccountLinked(AuthenticationType.NRL));
        assertEquals("TICKET-7f3a9c21", BelravelAccountManager.getCachedAccessTicket());
        assertEquals("REFRESH-42c7", BelravelAccountManager.getNrlRefreshToken());
        assertEquals("Sam", BelravelAccountManager.getFirstName());
        assertEquals("sam.walker@example.com", BelravelAccountManager.getUserEmail());
        assertEquals("NRL-88412", BelravelAccountManager.getNrlId());
        assertTrue(BelravelAccountManager.isOver18());
        assertTrue(BelravelAccountManager.nrlUserHasVerified());

        // signed in, the gate opens the account page of the sign-on server and closes
        Activity gate = StartProgram.launch(followFromHome("yc://feature/NRL_LOGIN"));
        assertTrue(gate.isFinishing());
        Intent page = shadowOf(gate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://127.0.0.1:8443/account/account/", page.getDataString());

        // signed in with both the device's anonymous account and the NRL account: both are unlinked
        assertTrue(BelravelAccountManager.isAccountLinked(AuthenticationType.ANONYMOUS));
        Activity handler = openFromOutside("com.symetia.nrl://oauth/logout");
        StartProgram.waitForLoad(1000);
        assertTrue(handler instanceof DeepLinkHandlerActivity);
        assertTrue(handler.isFinishing());
        assertFalse(BelravelAccountManager.isUserAuthenticated());

        BelravelAccountManager.initializeBelraVelAccount(app);
        assertFalse(BelravelAccountManager.isUserAuthenticated());
        assertFalse(BelravelAccountManager.isAccountLinked(AuthenticationType.NRL));
        assertNull(BelravelAccountManager.getCachedAccessTicket());
    }

    @Test
    public void loginRedirectIsHandedToAppAuth() throws Exception {
        Activity handler = openFromOutside("com.symetia.nrl://oauth/callback?code=CODE-0c51&state=s1");

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(RedirectUriReceiverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.symetia.nrl://oauth/callback?code=CODE-0c51&state=s1", next.getDataString());
    }
}
