package app.onboarding

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.Competition
import app.nav.UserProviderLocal
import com.symetia.nrl.R
import com.pl.nrl.onboarding.screens.OnboardingAgeViewModel
import com.pl.nrl.onboarding.screens.OnboardingPushViewModel
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onboarding.Empty
import onboarding.HandleEffectsLambda
import onboarding.Links
import onboarding.OnboardingAnswer
import onboarding.OnboardingChoice
import onboarding.OnboardingStep
import onboarding.PushPermission
import onboarding.PushTopicsChanged
import onboarding.RequestPushPermission
import onboarding.ViewModelActionReference
import onboarding.WelcomeAction
import onboarding.WelcomeResultCallback
import paging.BaseViewModel

/**
 * The onboarding pages (the given page composables are nowhere; written from the view models' effects): the welcome
 * page first, then the step that each answer's effect names: [OnboardingStep.SECOND] the age question,
 * [OnboardingStep.THIRD] notifications; [OnboardingStep.FIRST] (an answer of under 18) and [Empty] end onboarding on the
 * main screen. Each page's view model is the activity's, so the answers stay while the pages change.
 */
@Composable
internal fun OnboardingPages() {
    var step by rememberSaveable { mutableStateOf<OnboardingStep?>(null) }
    val deepLinkNavigator = Competition.localDeepLinkNavigator.current
    val onEffect: CoroutineScope.(Any?) -> Unit = { effect ->
        when (effect) {
            OnboardingStep.FIRST -> deepLinkNavigator.returnToMain()
            is OnboardingStep -> step = effect
            Empty -> HandleEffectsLambda(deepLinkNavigator, 0).invoke(this, effect)
        }
    }
    when (step) {
        null -> WelcomePage(onEffect)
        OnboardingStep.SECOND -> AgePage(onEffect)
        else -> PushPage(onEffect)
    }
}

/** Hands each effect that [model] launches to [onEffect] while the page is shown. */
@Composable
private fun Effects(model: BaseViewModel, onEffect: CoroutineScope.(Any?) -> Unit) =
    LaunchedEffect(model) { model.actionFlow.collect { onEffect(it) } }

@Composable
private fun Page(title: Int, text: Int?, buttons: @Composable ColumnScope.() -> Unit) =
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.headlineSmall)
        if (text != null) Text(stringResource(text))
        buttons()
    }

/** Sign up and log in open the account pages (the Links effect); their results go back to the view model. */
@Composable
private fun WelcomePage(onEffect: CoroutineScope.(Any?) -> Unit) {
    val model: WelcomeViewModel = hiltViewModel()
    val auth = UserProviderLocal.local.current
    val scope = rememberCoroutineScope()
    val signup = rememberLauncherForActivityResult(StartActivityForResult(), WelcomeResultCallback(scope, model, auth, 0))
    val login = rememberLauncherForActivityResult(StartActivityForResult(), WelcomeResultCallback(scope, model, auth, 1))
    var signingUp by remember { mutableStateOf(true) }
    Effects(model) { effect ->
        if (effect == Links) (if (signingUp) auth.getSignupIntent()?.let(signup::launch) else auth.getLoginIntent()?.let(login::launch))
        else onEffect(effect)
    }
    val send: (Any) -> Unit = { model.dispatch(it as WelcomeAction) }
    Page(R.string.onboarding_welcome_title, R.string.onboarding_welcome_text) {
        Button({ signingUp = true; send(OnboardingAnswer.FOURTH) }) { Text(stringResource(R.string.onboarding_sign_up)) }
        Button({ signingUp = false; send(OnboardingAnswer.FIFTH) }) { Text(stringResource(R.string.onboarding_log_in)) }
        OutlinedButton({ send(OnboardingAnswer.THIRD) }) { Text(stringResource(R.string.onboarding_skip)) }
    }
}

@Composable
private fun AgePage(onEffect: CoroutineScope.(Any?) -> Unit) {
    val model: OnboardingAgeViewModel = hiltViewModel()
    Effects(model, onEffect)
    val send: (Any) -> Unit = { ViewModelActionReference(model, 0).invoke(it) }
    Page(R.string.onboarding_age_title, null) {
        Button({ send(OnboardingChoice.FIRST) }) { Text(stringResource(R.string.onboarding_over_18)) }
        Button({ send(OnboardingChoice.SECOND) }) { Text(stringResource(R.string.onboarding_under_18)) }
    }
}

/** Turning notifications on asks the system (the RequestPushPermission effect); its answer chooses the topics. */
@Composable
private fun PushPage(onEffect: CoroutineScope.(Any?) -> Unit) {
    val model: OnboardingPushViewModel = hiltViewModel()
    val send: (Any) -> Unit = { ViewModelActionReference(model, 1).invoke(it) }
    val scope = rememberCoroutineScope()
    // The answer goes straight to the model's handler, as the given push screen hands it (dispatch would drop an answer
    // that comes at once, within 300 ms of the tap, as it does when the permission is already granted).
    val permission = rememberLauncherForActivityResult(RequestPermission()) { scope.launch { model.handleAction(PushTopicsChanged(it)) } }
    Effects(model) { effect -> if (effect is RequestPushPermission) permission.launch(effect.permission) else onEffect(effect) }
    Page(R.string.onboarding_push_title, R.string.onboarding_push_text) {
        Button({ send(PushPermission.Allowed) }) { Text(stringResource(R.string.onboarding_push_allow)) }
        OutlinedButton({ send(PushPermission.Denied) }) { Text(stringResource(R.string.onboarding_push_deny)) }
    }
}
