/*
 * Saved state for a suspended StatsTeamsViewModel.handleAction call. The teamsModel and filter
 * fields keep values across the pause, label marks the resume point, and result receives the
 * resumed value. The final viewModel field is the receiver used to re-enter handleAction.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.StatsTeamsViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatsTeamsContinuation extends ContinuationImpl {
    public StatsTeamsViewModel teamsModel;
    public FilterStepAction filter;
    public int label;
    public Object result;
    public final StatsTeamsViewModel viewModel;

    public StatsTeamsContinuation(StatsTeamsViewModel statsTeamsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = statsTeamsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so the suspend call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleAction(null, this);
    }
}
