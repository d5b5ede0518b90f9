package com.pl.nrl.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pl.nrl.NrlApplication;
import com.pl.nrl.onboarding.screens.OnboardingAgeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.base.hilt.ActivityComponentImpl;
import app.base.hilt.HiltViewModels;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import onboarding.AgeSkipAction;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding's age question: the view model made by Hilt's factory from the activity's components keeps
 * nothing on a skip (the answers, kept, are OnboardingPagesTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NrlApplication.class)
public class OnboardingAgeTest {

    private static OnboardingAgeViewModel model(ComponentActivity activity) {
        ActivityComponentImpl component = (ActivityComponentImpl) new ActivityComponentManager(activity).generatedComponent();
        ViewModelProvider.Factory factory = HiltViewModels.factory(component, activity.getDefaultViewModelProviderFactory());
        return new ViewModelProvider(activity.getViewModelStore(), factory, activity.getDefaultViewModelCreationExtras())
                .get(OnboardingAgeViewModel.class);
    }

    private static SharedPreferences prefs() {
        NrlApplication app = (NrlApplication) RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void aSkipKeepsNoAnswer() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        OnboardingAgeViewModel model = model(activity);
        Thread.sleep(350);
        model.dispatch(AgeSkipAction.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().contains("is_over_18"));
    }
}
