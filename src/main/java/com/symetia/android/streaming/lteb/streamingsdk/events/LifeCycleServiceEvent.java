/*
 * Wraps one Action, START or SHUTDOWN, given to the constructor and read back through getAction.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

public class LifeCycleServiceEvent {
    Action action;

    public LifeCycleServiceEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {START, SHUTDOWN}
}
