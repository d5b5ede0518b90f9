/*
 * Stores the handlers, an empty pending list, a lock object and capacity 10, then calls attach on
 * each handler in array order as the last step, so a handler that reads the chain during attach
 * finds every field already set.
 */
package app.dispatch;

import java.util.LinkedList;

import app.handlers.Handler;

/**
 * Holds the given handlers and attaches itself to each of them.
 */
public final class HandlerChain implements AdPlaybackHandler {

    public final Handler[] handlers;
    public final LinkedList<Object> pending;
    public final Object lock;
    public int capacity;

    public HandlerChain(Handler... handlers) {
        this.handlers = handlers;
        this.pending = new LinkedList<>();
        this.lock = new Object();
        this.capacity = 10;
        for (Handler handler : handlers) {
            handler.attach(this);
        }
    }
}
