package app.onboarding

import com.pl.nrl.onboarding.OnboardingActivity
import jb.ComposeUtils
import kotlin.jvm.internal.Lambda
import app.article.ui.Composer

class OnboardingComposableWrapper(
    @JvmField val activity: OnboardingActivity,
    @JvmField val changed: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are ignored. The captured ones get their lowest bit set before being
     * passed on.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> OnboardingActivity.RootContent(activity, composer, ComposeUtils.updateChangedFlags(changed or 1))
            else -> OnboardingActivity.ScreenContent(activity, composer, ComposeUtils.updateChangedFlags(changed or 1))
        }
    }
}
