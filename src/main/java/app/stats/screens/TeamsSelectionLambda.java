/*
 * Suspend lambda that takes an index number and reduces StatsTeamsViewModel with a Command built
 * from the view model, that index and tag 4.
 */
package app.stats.screens;

import app.ui.lambdas.Command;
import com.pl.nrl.stats.screens.StatsTeamsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import paging.BaseViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class TeamsSelectionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int index;
    public final StatsTeamsViewModel viewModel;

    public TeamsSelectionLambda(StatsTeamsViewModel statsTeamsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsTeamsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TeamsSelectionLambda lambda = new TeamsSelectionLambda(this.viewModel, completion);
        // Any Number is accepted; intValue keeps only the low 32 bits, so a Long of 4294967297
        // becomes 1.
        lambda.index = ((Number) value).intValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object index, Object completion) {
        // The value is unboxed, reboxed as Integer and unboxed again in create; a non-Number
        // throws ClassCastException here.
        return ((TeamsSelectionLambda) create(Integer.valueOf(((Number) index).intValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        int index = this.index;
        BaseViewModel viewModel = this.viewModel;
        // Command receives the stored int, not the original Number, along with tag 4.
        viewModel.reduce(new Command(viewModel, index, 4));
        return Unit.INSTANCE;
    }
}
