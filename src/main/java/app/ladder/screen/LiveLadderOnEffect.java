/*
 * Effect that shows the live-ladder-is-on section only while its toggle holder reads false.
 * invokeSuspend reads the Boolean in toggleState; if it is false the section is shown with a
 * QuoteMapper body built from the ladder state and callback, and the holder is then set to true.
 * Because the flag lives in toggleState rather than in this object, copies made by create see the
 * same value.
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

public final class LiveLadderOnEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColumnMeasure toggleState;
    public final ComponentActivity activity;
    public final LadderState ladderAction;
    public final Function1 content;

    public LiveLadderOnEffect(ComponentActivity componentActivity, ColumnMeasure columnMeasure, LadderState ladderState, Continuation continuation2, Function1 function1) {
        super(2, continuation2);
        this.toggleState = columnMeasure;
        this.activity = componentActivity;
        this.ladderAction = ladderState;
        this.content = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ColumnMeasure columnMeasure = this.toggleState;
        return new LiveLadderOnEffect(this.activity, columnMeasure, this.ladderAction, continuation2, this.content);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveLadderOnEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // show the notice only once
        if (!((Boolean) this.toggleState.getValue()).booleanValue()) {
            ComposeSections.show(this.activity, null, R.string.live_ladder_is_on, ComposableLambdas.lambdaInstance(-1609183311, new QuoteMapper(this.ladderAction, this.content, 1), true), 3);
            // Setting the flag after show means a second run with the same holder finds true and
            // skips the section.
            this.toggleState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
