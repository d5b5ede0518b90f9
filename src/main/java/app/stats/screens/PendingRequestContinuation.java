package app.stats.screens;

import app.analytics.events.EmptyEvent;
import app.analytics.events.StatsMatchUpsSelectPlayer;
import app.model.Competition;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;

/**
 * Reports the select-player event for the received competition, at most once while shouldReport
 * stays false.
 */
public final class PendingRequestContinuation extends qh.i_2 implements wh.n_2 {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public PendingRequestContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, oh.f_2 continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final oh.f_2 create(Object obj, oh.f_2 continuation) {
        PendingRequestContinuation pendingRequestContinuation = new PendingRequestContinuation(this.viewModel, continuation);
        pendingRequestContinuation.value = obj;
        return pendingRequestContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PendingRequestContinuation continuation = (PendingRequestContinuation) create((Competition) obj, (oh.f_2) obj2);
        kh.x_2 unit = kh.x_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ph.a coroutineSingletons = ph.a.COROUTINE_SUSPENDED;
        x7.n_2.h2(obj);
        Competition competition = (Competition) this.value;
        MatchUpsPlayersViewModel matchUpsPlayersViewModel = this.viewModel;
        // Skipped entirely when reporting is off, so later emissions do nothing.
        if (matchUpsPlayersViewModel.shouldReport) {
            StatsMatchUpsSelectPlayer event = new StatsMatchUpsSelectPlayer(competition);
            EmptyEvent emptyEvent = EmptyEvent.EMPTY;
            matchUpsPlayersViewModel.eventReporter.track(event, emptyEvent);
            // Cleared only after track returns. If track throws, shouldReport stays true and the
            // next emission tries again.
            matchUpsPlayersViewModel.shouldReport = false;
        }
        return kh.x_2.a;
    }
}
