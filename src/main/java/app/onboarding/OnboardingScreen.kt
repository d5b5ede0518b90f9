package app.onboarding

import androidx.compose.runtime.Composable
import com.pl.nrl.onboarding.OnboardingActivity

/**
 * The onboarding screen as OnboardingActivity calls it. The steps that the OnboardingComposable lambda class draws
 * (the activity's ScreenContent and RootContent) are nowhere in the tree: the activity's own Placeholder stands.
 */
@Composable
fun OnboardingComposable(activity: OnboardingActivity) = activity.Placeholder()
