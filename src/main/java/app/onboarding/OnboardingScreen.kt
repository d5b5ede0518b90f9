package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.pl.nrl.onboarding.OnboardingActivity

/**
 * The onboarding screen as OnboardingActivity calls it: the OnboardingComposable lambda that provides the activity's
 * locals around the screen (variant 1), whose Scaffold (the activity's Placeholder) holds the pages.
 */
@Composable
fun OnboardingComposable(activity: OnboardingActivity) = OnboardingComposable(activity, 1).invoke(t0.l_2.of(currentComposer), 0)
