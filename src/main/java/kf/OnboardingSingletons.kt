package kf

import androidx.compose.runtime.Composable
import app.onboarding.OnboardingPages

/** The onboarding activity's composable singletons: [content] draws the onboarding pages. */
object OnboardingSingletons {
    @JvmField
    val content: @Composable () -> Unit = { OnboardingPages() }
}
