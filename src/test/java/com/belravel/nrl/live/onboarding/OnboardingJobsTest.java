package com.belravel.nrl.live.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.subscription.benefits.NrlBenefitsLinkFragment;
import com.symetia.nrl.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.belravel.nrl.live.StartProgram.click;
import static com.belravel.nrl.live.StartProgram.shown;
import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding on first start, with the pages of the shared onboarding config: age gate, permissions,
 * location and the account offer; the answers are kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Test
    public void firstStartWalksThroughTheOnboardingPagesAndKeepsTheAnswers() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Intent onboarding = shadowOf(home).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        FragmentActivity activity = (FragmentActivity) StartProgram.launch(onboarding);
        assertTrue(shown(activity) instanceof AgeGateFragment);
        assertTrue(texts(activity).contains(activity.getString(R.string.account_age_question)));
        click(activity, R.id.yes_button);

        assertTrue(shown(activity) instanceof PermissionFragment);
        assertTrue(texts(activity).contains(activity.getString(R.string.account_permission_push)));
        click(activity, R.id.continue_button);

        assertTrue(shown(activity) instanceof LocationPermissionFragment);
        assertTrue(texts(activity).contains(activity.getString(R.string.account_location_title)));
        click(activity, R.id.no_button);

        assertTrue(shown(activity) instanceof NrlBenefitsLinkFragment);
        assertTrue(texts(activity).contains(activity.getString(R.string.account_log_in)));
        click(activity, R.id.skip_button);

        assertTrue(activity.isFinishing());
        assertFalse(app.onboardingNeedsShown());
        // no intro pages are listed in this version, so the intro screens never open
        assertFalse(IntroScreensActivity.hasIntroScreensToShow(activity));

        BelravelAccountManager.initializeBelraVelAccount(app);
        assertTrue(BelravelAccountManager.isOver18());
        assertEquals("Checked", app.getSharedPreferences("VERSION_INFO", Context.MODE_PRIVATE)
                .getString("PERMISSIONS_CHECK", null));
        assertEquals("age,permissions,location,subscription", app.getSharedPreferences("OnboardingSharedPrefs",
                Context.MODE_PRIVATE).getString("OnboardingConfig.VIEWED_PAGES", null));
    }

    private static FragmentActivity toTheLocationPage() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        FragmentActivity activity = (FragmentActivity) StartProgram.launch(app.getOnboardingIntent(home));
        click(activity, R.id.yes_button);
        click(activity, R.id.continue_button);
        assertTrue(shown(activity) instanceof LocationPermissionFragment);
        return activity;
    }

    @Test
    public void allowingLocationWaitsForTheSystemsAnswer() throws Exception {
        FragmentActivity activity = toTheLocationPage();

        click(activity, R.id.yes_button);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(OnboardingActivity.ONBOARDING_LOCATION_REQUEST_CODE, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // from Android 11 the system shows no dialog for a request that adds background location
        assertFalse(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
        assertTrue(shown(activity) instanceof LocationPermissionFragment);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        StartProgram.waitForLoad(300);

        assertTrue(shown(activity) instanceof NrlBenefitsLinkFragment);
    }

    /** The answer to the background location request, reaching an onboarding that has not shown the location popup. */
    @Test
    public void theBackgroundLocationAnswerWithoutThePopupKeepsThePage() throws Exception {
        FragmentActivity activity = toTheLocationPage();

        activity.onRequestPermissionsResult(OnboardingActivity.REQUEST_BACK_LOCATION,
                new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(shown(activity) instanceof LocationPermissionFragment);
    }

    @Test
    public void aRecreatedOnboardingGoesOnFromItsPage() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        Intent onboarding = ((BaseApplication) RuntimeEnvironment.getApplication()).getOnboardingIntent(home);
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup();
        StartProgram.waitForLoad(3000);
        click(controller.get(), R.id.yes_button);
        click(controller.get(), R.id.continue_button);
        assertTrue(shown(controller.get()) instanceof LocationPermissionFragment);

        controller.recreate();
        StartProgram.waitForLoad(300);
        FragmentActivity activity = controller.get();
        assertTrue(shown(activity) instanceof LocationPermissionFragment);
        click(activity, R.id.no_button);

        assertTrue(shown(activity) instanceof NrlBenefitsLinkFragment);
    }

    @Test
    public void notNowWithLocationAlreadyAllowedStaysOnThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = toTheLocationPage();

        click(activity, R.id.no_button);

        assertTrue(shown(activity) instanceof LocationPermissionFragment);
        assertFalse(activity.isFinishing());
    }
}
