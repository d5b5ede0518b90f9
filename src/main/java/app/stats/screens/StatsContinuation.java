/*
 * Holds the suspended state of StatsFlow.emit so that call can pause and resume where it stopped.
 * The fields owner, stats, first, second and flow keep values across a suspension. The label field
 * marks the resume point, value receives the result passed back, and owner2 is the receiver used
 * to re-enter emit.
 */
package app.stats.screens;

import app.model.LeaderboardFilterEntity;
import app.model.StatsModelEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatsContinuation extends ContinuationImpl {
    public StatsFlow owner;
    public StatsModelEntity stats;
    public LeaderboardFilterEntity first;
    public LeaderboardFilterEntity second;
    public qk.j_2 flow;
    public int label;
    public Object value;
    public final StatsFlow owner2;

    public StatsContinuation(StatsFlow statsFlow, Continuation continuation) {
        super(continuation);
        this.owner2 = statsFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit so the suspend call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The null first argument is not read on resume, because emit restores its locals from
        // this object's fields.
        return this.owner2.emit(null, this);
    }
}
