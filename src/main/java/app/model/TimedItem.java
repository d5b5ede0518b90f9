/*
 * Abstract base whose single member returns a timestamp as a long.
 */
package app.model;

public abstract class TimedItem {
    public abstract long getTimestamp();
}
