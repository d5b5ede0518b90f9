package app.ladder.screen;

import paging.Action;

/**
 * Empty abstract base tying ladder-screen actions to the paging Action type.
 */
public abstract class LadderAction implements Action {
}
