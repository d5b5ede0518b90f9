package app.stats.screens;

import app.data.result.StatsResult;
import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;

/**
 * For each StatsResult received, reduces the view model's state through a ScreenStateReducer built
 * from that result.
 */
public final class MatchUpsPlayersContinuation extends qh.i_2 implements wh.n_2 {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public MatchUpsPlayersContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, oh.f_2 continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final oh.f_2 create(Object obj, oh.f_2 continuation) {
        MatchUpsPlayersContinuation matchUpsPlayersContinuation = new MatchUpsPlayersContinuation(this.viewModel, continuation);
        // The received StatsResult is kept here for invokeSuspend to read.
        matchUpsPlayersContinuation.value = obj;
        return matchUpsPlayersContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MatchUpsPlayersContinuation continuation = (MatchUpsPlayersContinuation) create((StatsResult) obj, (oh.f_2) obj2);
        kh.x_2 unit = kh.x_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ph.a coroutineSingletons = ph.a.COROUTINE_SUSPENDED;
        x7.n_2.h2(obj);
        // The body never suspends. It returns Unit once reduce has been called.
        this.viewModel.reduce(new ScreenStateReducer(4, (StatsResult) this.value, this.viewModel));
        return kh.x_2.a;
    }
}
