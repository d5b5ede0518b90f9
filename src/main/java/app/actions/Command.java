/*
 * Abstract base for commands, giving each subclass the ActionWithPlayer type.
 */
package app.actions;

import paging.ActionWithPlayer;

public abstract class Command implements ActionWithPlayer {
}
