/*
 * Compose lambda that ignores both change flags and draws ActivityContent for variant 0 and
 * Placeholder for any other value, the reverse of OnboardingComposable's variant 0.
 */
package app.onboarding

import com.pl.nrl.onboarding.OnboardingActivity
import kotlin.jvm.internal.Lambda
import t0.compose
import t0.l_2 as Composer

class OnboardingComposableWrapper(
    @JvmField val activity: OnboardingActivity,
    @JvmField val changed: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> composer.compose { activity.ActivityContent() }
            else -> composer.compose { activity.Placeholder() }
        }
    }
}
