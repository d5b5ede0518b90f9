package com.belravel.nrl.live.application;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.belravel.nrl.live.util.config.Config;
import com.google.firebase.FirebaseApp;

/**
 * The application as the tests' host starts it (named in src/test/resources/robolectric.properties). On a
 * device the system creates the content providers that the manifest declares (Picasso's, which gives
 * Picasso.get() its context) before Application.onCreate; Robolectric does not, so this does it first.
 * Robolectric also creates an application for each test in one process, where a device starts a new
 * process: the SDK registries that refuse a second start (FirebaseApp) are emptied first, and the app's
 * configs (and its server menu) are loaded again from the server of that test, as a new process would.
 */
public class TestNRLUniversalApplication extends NRLUniversalApplication
{
    @Override
    public void onCreate()
    {
        FirebaseApp.clearInstancesForTest();
        Config.loadedConfigs = false;
        Config.updatedMenu = false;
        installManifestProviders();
        super.onCreate();
    }

    private void installManifestProviders()
    {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null)
                return;
            for (ProviderInfo provider : info.providers) {
                ContentProvider instance = (ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance();
                instance.attachInfo(this, provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not create the manifest's content providers", e);
        }
    }
}
