package app.stats.screens;

import app.ui.actions.ScreenStateLambda;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;

/**
 * Applies each emitted MatchUpsPlayersState to the view model through a ScreenStateLambda.
 */
public final class StatsUpdateContinuation extends qh.i_2 implements wh.n_2 {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public StatsUpdateContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, oh.f_2 continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final oh.f_2 create(Object obj, oh.f_2 continuation) {
        StatsUpdateContinuation statsUpdateContinuation = new StatsUpdateContinuation(this.viewModel, continuation);
        // The emitted state is kept here for invokeSuspend to read.
        statsUpdateContinuation.value = obj;
        return statsUpdateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatsUpdateContinuation continuation = (StatsUpdateContinuation) create((MatchUpsPlayersState) obj, (oh.f_2) obj2);
        kh.x_2 unit = kh.x_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ph.a coroutineSingletons = ph.a.COROUTINE_SUSPENDED;
        x7.n_2.h2(obj);
        // Completes synchronously and returns Unit. The body never suspends.
        this.viewModel.reduce(new ScreenStateLambda((MatchUpsPlayersState) this.value, 8));
        return kh.x_2.a;
    }
}
