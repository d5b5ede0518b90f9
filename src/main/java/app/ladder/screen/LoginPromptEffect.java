/*
 * Effect that opens the login-or-signup prompt as a section. invokeSuspend shows it under the
 * cd_login_or_signup string with an OnboardingPageContent body built from the constant 2 and the
 * callback it was given. It sends nothing through the callback itself and returns Unit straight
 * after show.
 */
package app.ladder.screen;

import androidx.activity.ComponentActivity;

import com.symetia.nrl.R;

import composition.ComposableLambdas;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.article.screen.OnboardingPageContent;
import kotlin.ResultKt;
import sheets.ComposeSections;

public final class LoginPromptEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComponentActivity activity;
    public final Function1 content;

    public LoginPromptEffect(ComponentActivity componentActivity, Function1 function1, Continuation continuation2) {
        super(2, continuation2);
        this.activity = componentActivity;
        this.content = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoginPromptEffect(this.activity, this.content, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginPromptEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before anything is shown.
        ResultKt.throwOnFailure(obj);
        ComposeSections.show(this.activity, null, R.string.cd_login_or_signup, ComposableLambdas.lambdaInstance(-1724483037, new OnboardingPageContent(2, this.content), true), 3);
        return Unit.INSTANCE;
    }
}
