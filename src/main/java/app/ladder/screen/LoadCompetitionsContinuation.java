/*
 * A coroutine body that takes a Result of competitions, pushes the list into screen state and
 * picks an id for roundIdFlow. The id is the saved competitionId when one is present, and
 * otherwise the id of the first competition in the list. create stores the Result in value. invoke
 * runs invokeSuspend once without suspending and returns Unit.
 */
package app.ladder.screen;

import app.ads.ScreenStateLambda;
import app.model.Competition;
import app.util.ListUtils2;
import com.pl.nrl.ladder.screens.LadderViewModel;
import data.result.Result;
import app.ui3.b_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import java.util.List;

public final class LoadCompetitionsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LadderViewModel viewModel;


    @Override
    public final Continuation create(Object value, Continuation completion) {
        LoadCompetitionsContinuation loadCompetitionsContinuation = new LoadCompetitionsContinuation(viewModel, completion);
        loadCompetitionsContinuation.value = value;
        return loadCompetitionsContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        LoadCompetitionsContinuation loadCompetitionsContinuation = (LoadCompetitionsContinuation) create((Result) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loadCompetitionsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object wrappedValue) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(wrappedValue);
        // A null list here skips every step below, so both screen state and roundIdFlow stay as
        // they were.
        List list = (List) b_2.B1((Result) value);
        if (list != null) {
            this.viewModel.reduce(new ScreenStateLambda(viewModel, list, 5));
            // The saved id wins over the list. For example, a saved 42 with competitions [7, 9]
            // sets 42, and without a saved id it sets 7.
            Long l = (Long) this.viewModel.savedStateHandle.get("competitionId");
            if (l == null) {
                // An empty list yields null here, and then no id is written.
                Competition competition = (Competition) ListUtils2.firstOrNull(list);
                l = competition != null ? new Long(competition.id) : null;
            }
            if (l != null) {
                long longValue = l.longValue();
                viewModel.roundIdFlow.setValue(new Long(longValue));
            }
        }
        return Unit.INSTANCE;
    }

    public LoadCompetitionsContinuation(LadderViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
