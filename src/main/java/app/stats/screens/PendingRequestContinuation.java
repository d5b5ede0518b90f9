/*
 * Coroutine block that receives a Competition and, if the view model's shouldReport flag is set,
 * tracks one StatsMatchUpsSelectPlayer event for it through the view model's EventReporter with
 * EmptyEvent.EMPTY, then clears the flag. create copies the captured view model and stores the
 * competition in value, and invoke runs that copy at once and returns Unit. The flag lives on the
 * shared view model, so every copy of this block reads and writes it.
 */
package app.stats.screens;

import app.analytics.events.EmptyEvent;
import app.analytics.events.StatsMatchUpsSelectPlayer;
import app.model.Competition;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;

public final class PendingRequestContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public PendingRequestContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PendingRequestContinuation pendingRequestContinuation = new PendingRequestContinuation(this.viewModel, continuation);
        pendingRequestContinuation.value = obj;
        return pendingRequestContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PendingRequestContinuation continuation = (PendingRequestContinuation) create((Competition) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Competition competition = (Competition) this.value;
        MatchUpsPlayersViewModel matchUpsPlayersViewModel = this.viewModel;
        // While the flag stays false, later competitions pass through untracked; two emissions in
        // a row report only the first unless something sets the flag again in between.
        if (matchUpsPlayersViewModel.shouldReport) {
            StatsMatchUpsSelectPlayer event = new StatsMatchUpsSelectPlayer(competition);
            EmptyEvent emptyEvent = EmptyEvent.EMPTY;
            matchUpsPlayersViewModel.eventReporter.track(event, emptyEvent);
            matchUpsPlayersViewModel.shouldReport = false;
        }
        return kotlin.Unit.INSTANCE;
    }
}
