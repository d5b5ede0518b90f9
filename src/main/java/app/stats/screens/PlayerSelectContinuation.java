package app.stats.screens;

import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;
import paging.FilterParams;

/**
 * Applies each emitted FilterParams to the view model's state through a ScreenStateReducer.
 */
public final class PlayerSelectContinuation extends qh.i_2 implements wh.n_2 {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public PlayerSelectContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, oh.f_2 continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final oh.f_2 create(Object obj, oh.f_2 continuation) {
        PlayerSelectContinuation playerSelectContinuation = new PlayerSelectContinuation(this.viewModel, continuation);
        // The emitted FilterParams is kept here for invokeSuspend to read.
        playerSelectContinuation.value = obj;
        return playerSelectContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerSelectContinuation continuation = (PlayerSelectContinuation) create((FilterParams) obj, (oh.f_2) obj2);
        kh.x_2 unit = kh.x_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ph.a coroutineSingletons = ph.a.COROUTINE_SUSPENDED;
        x7.n_2.h2(obj);
        FilterParams filterParams = (FilterParams) this.value;
        MatchUpsPlayersViewModel matchUpsPlayersViewModel = this.viewModel;
        // Argument order differs from the StatsResult reducer: the view model comes first, then
        // the filter params.
        matchUpsPlayersViewModel.reduce(new ScreenStateReducer(5, matchUpsPlayersViewModel, filterParams));
        return kh.x_2.a;
    }
}
