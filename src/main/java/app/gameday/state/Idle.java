/*
 * A shared event value that is also an ActionWithTeam; it has no equals override, so it compares
 * only by reference.
 */
package app.gameday.state;

import paging.ActionWithTeam;

public final class Idle extends BaseEvent implements ActionWithTeam {
    public static final Idle instance = new Idle();
}
