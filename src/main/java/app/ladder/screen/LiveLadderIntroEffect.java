/*
 * One-shot effect that opens the live ladder introduction and then reports it as seen.
 * invokeSuspend shows a section titled by the live_ladder_we_bring_you string whose body is a
 * Timeline built from the ladder state, the callback and the toggle state, then sends LadderSeen
 * through the callback. The section is requested before LadderSeen is sent, so the handler of that
 * event runs after show has returned.
 */
package app.ladder.screen;

import androidx.activity.ComponentActivity;

import com.symetia.nrl.R;

import app.article.ui.ColumnMeasure;
import composition.ComposableLambdas;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import sheets.ComposeSections;

public final class LiveLadderIntroEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComponentActivity activity;
    public final Function1 content;
    public final LadderState ladderAction;
    public final ColumnMeasure toggleState;

    public LiveLadderIntroEffect(ComponentActivity componentActivity, ColumnMeasure columnMeasure, LadderState ladderState, Continuation continuation2, Function1 function1) {
        super(2, continuation2);
        this.activity = componentActivity;
        this.content = function1;
        this.ladderAction = ladderState;
        this.toggleState = columnMeasure;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ComponentActivity componentActivity = this.activity;
        Function1 function1 = this.content;
        LadderState ladderState = this.ladderAction;
        return new LiveLadderIntroEffect(componentActivity, this.toggleState, ladderState, continuation2, function1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveLadderIntroEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // content is handed to the Timeline as well, so the sheet body and this effect report
        // through the same callback.
        ComposeSections.show(this.activity, null, R.string.live_ladder_we_bring_you, ComposableLambdas.lambdaInstance(450350660, new Timeline(this.ladderAction, this.content, this.toggleState, 1), true), 3);
        this.content.invoke(LadderSeen.INSTANCE);
        return Unit.INSTANCE;
    }
}
