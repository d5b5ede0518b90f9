/*
 * Saved state for a suspended StatsPlayersViewModel.handleAction call. The playersModel and filter
 * fields keep values across the pause, label marks the resume point, and result receives the value
 * it resumes with. The final viewModel field is the receiver used to re-enter handleAction.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.StatsPlayersViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatsPlayersContinuation extends ContinuationImpl {
    public StatsPlayersViewModel playersModel;
    public LoadAction filter;
    public int label;
    public Object result;
    public final StatsPlayersViewModel viewModel;

    public StatsPlayersContinuation(StatsPlayersViewModel statsPlayersViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = statsPlayersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so the suspend call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleAction(null, this);
    }
}
