/*
 * Continuation used to resume MatchUpsPlayersViewModel.search: on resume it stores the result,
 * sets the sign bit of labelState and calls search again with a null argument and itself.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class MatchUpsPlayersSearchContinuation extends ContinuationImpl {
    public MatchUpsPlayersViewModel currentViewModel;
    public Object query;
    public final MatchUpsPlayersViewModel viewModel;
    public int labelState;

    public MatchUpsPlayersSearchContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, Continuation completion) {
        super(completion);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The field named query holds whatever value the suspension resumed with.
        this.query = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.viewModel.search(null, this);
    }
}
