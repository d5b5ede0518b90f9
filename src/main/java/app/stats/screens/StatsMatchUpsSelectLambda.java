/*
 * Suspend lambda that wraps each StatListingMapper in a ScreenStateLambda with tag 9 and reduces
 * it on StatsMatchUpsViewModel, ending with Unit without suspending.
 */
package app.stats.screens;

import app.ui.actions.ScreenStateLambda;
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class StatsMatchUpsSelectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the value being handled; invokeSuspend casts it back to StatListingMapper.
     */
    public Object item;
    public final StatsMatchUpsViewModel viewModel;

    public StatsMatchUpsSelectLambda(StatsMatchUpsViewModel statsMatchUpsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsMatchUpsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StatsMatchUpsSelectLambda lambda = new StatsMatchUpsSelectLambda(this.viewModel, completion);
        lambda.item = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object item, Object completion) {
        // Values of another type fail this cast; a null passes it, since casting null never
        // throws.
        return ((StatsMatchUpsSelectLambda) create((StatListingMapper) item, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        StatListingMapper item = (StatListingMapper) this.item;
        // Unlike ScreenStateReducer, ScreenStateLambda gets only the item and the tag, not the
        // view model, and reduce is called on the view model directly.
        ScreenStateLambda action = new ScreenStateLambda(item, 9);
        this.viewModel.reduce(action);
        return Unit.INSTANCE;
    }
}
