package com.belravel.nrl.live;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import feeds.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The feed files over HTTPS for each test (the sign-on client, AppAuth, takes no other scheme), with the
 * test key of feeds-tls.p12, which the HTTPS connections of this JVM are told to trust, and a browser on
 * the device, in which AppAuth opens the server's login page. Started inside the test's sandbox, so that
 * its TLS comes from the provider that Robolectric installs there.
 */
public class SignOnServer extends ExternalResource
{
    private FeedServer server;

    @Override
    protected void before() throws Exception {
        char[] password = "feedstls".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = SignOnServer.class.getResourceAsStream("/feeds-tls.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        installBrowser();
        server = FeedServer.startTls(new File(System.getProperty("feeds.dir", "src/test/resources/feeds")), tls);
    }

    public static void installBrowser() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo browser = new PackageInfo();
        browser.packageName = "test.browser";
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        browser.signatures = new Signature[] {new Signature("0a")};
        packages.installPackage(browser);
        ComponentName page = new ComponentName(browser.packageName, "test.browser.Browser");
        packages.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(page, filter);
    }

    /** The sign-on page's answer to a log-in that AppAuth started: a code that this server exchanges, and the user's ID token. */
    public static Intent answer(Intent signIn) throws JSONException {
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(signIn.getStringExtra("authRequest"));
        String claims = "{\"iss\":\"http://127.0.0.1:8180/api\",\"sub\":\"u-5512\",\"name\":\"Sam Walker\",\"birthdate\":\"1990-04-02\"}";
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".";
        return new AuthorizationResponse.Builder(request).setState(request.getState()).setAuthorizationCode("CODE-0c51")
                .setIdToken(idToken).build().toIntent();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
