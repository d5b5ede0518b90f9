/*
 * Acts as a Compose content lambda whose behaviour depends on variant. Variant 0 draws the
 * activity's Placeholder and any other value other than 1 draws ActivityContent. Variant 1
 * remembers a navigation controller and provides nine composition locals built from the activity
 * and the current context. It then composes a new variant-0 instance inside them. Every variant
 * first lets the composer skip when nothing changed.
 */
package app.onboarding

import app.util.ContextHolder
import android.content.Context
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.LocalContext
import app.nav.ActivityLocal
import app.nav.Competition
import app.nav.KeyHolderLocal
import app.nav.UrlProviderLocal
import app.nav.UserProviderLocal
import com.pl.nrl.onboarding.OnboardingActivity
import di.ComposableLambdas
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.navigation.DeepLinkNavigator
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import app.compose.ComposeUtils
import kotlin.jvm.internal.Lambda
import t0.compose
import analytics.compose.EventSender
import app.analytics.events.LocalEventSender
import t0.l_2 as ActiveComposer
import t0.l_2 as Composer

class OnboardingComposable(
    @JvmField val activity: OnboardingActivity,
    @JvmField val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // This follows the Compose skip check: with changed = 2, the expression 2 and 11
                // gives 2, so the body is skipped if the composer reports skipping. With changed =
                // 0 it gives 0 and the body always runs.
                if ((changed and 11) == 2) {
                    val activeComposer = composer as ActiveComposer
                    if (activeComposer.skipping()) {
                        activeComposer.skipToGroupEnd()
                        return
                    }
                }
                composer.compose { activity.Placeholder() }
            }
            1 -> {
                if ((changed and 11) == 2) {
                    val activeComposer = composer as ActiveComposer
                    if (activeComposer.skipping()) {
                        activeComposer.skipToGroupEnd()
                        return
                    }
                }
                // The same controller goes both into KeyHolderLocal and into the NavRouter, so
                // both locals work on one navigation state.
                val keyHolder: NavHostController = ComposableLambdas.rememberKeyHolder(emptyArray<Navigator<*>>(), composer)
                // The array has exactly nine slots, and indexes 0 to 8 are each filled once below
                // before the array is handed to provideLocals.
                val providedValues = arrayOfNulls<ProvidedValue<*>>(9)
                providedValues[0] = KeyHolderLocal.local.provides(keyHolder)
                providedValues[1] = Competition.localRouter.provides(NavRouter(keyHolder))
                providedValues[2] = Competition.localUrlLauncher.provides(UrlLauncher(activity))
                providedValues[3] = Competition.localDeepLinkNavigator.provides(DeepLinkNavigator(activity))
                val eventSenderLocal = LocalEventSender
                providedValues[4] = eventSenderLocal.provides(EventSender(activity.analyticsProvider))
                val contextHolderLocal = Competition.localContextHolder
                ContextHolder.Companion
                val contextLocal: CompositionLocal<Context> = LocalContext
                // The context is read from LocalContext through the composer at this point in
                // composition, then wrapped for the ContextHolder local.
                val context = (composer as ActiveComposer).consume(contextLocal) as Context
                providedValues[5] = contextHolderLocal.provides(ContextHolder(context))
                val urlProviderLocal = UrlProviderLocal.local
                providedValues[6] = urlProviderLocal.provides(activity.navigator)
                val userProviderLocal = UserProviderLocal.local
                providedValues[7] = userProviderLocal.provides(activity.userUseCase)
                providedValues[8] = ActivityLocal.local.provides(activity)
                // The content passed here is a new variant-0 instance, so what renders under these
                // locals is the activity's Placeholder.
                ComposeUtils.provideLocals(
                    providedValues,
                    ComposableLambdas.composableLambda(composer, 2022038864, OnboardingComposable(activity, 0)),
                    composer,
                    56
                )
            }
            else -> {
                if ((changed and 11) == 2) {
                    val activeComposer = composer as ActiveComposer
                    if (activeComposer.skipping()) {
                        activeComposer.skipToGroupEnd()
                        return
                    }
                }
                composer.compose { activity.ActivityContent() }
            }
        }
    }
}
