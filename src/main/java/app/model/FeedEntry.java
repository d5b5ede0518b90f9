/*
 * Abstract entry exposing a MatchPhase and two CacheableRequest values, primary and secondary.
 */
package app.model;

public abstract class FeedEntry {
    public abstract MatchPhase getInfo();

    public abstract CacheableRequest getPrimary();

    public abstract CacheableRequest getSecondary();
}
