/*
 * Keeps each String passed to addString in a shared list, drops other objects, and on
 * flushCollected passes a new array holding the list's contents to the subclass's onStrings; the
 * other callbacks do nothing.
 */
package app.collect;

import app.visitors.ArticleBodyDtoCompanion;
import app.visitors.MatchMapper2;

import java.util.ArrayList;

import app.literals.LiteralValue;
import app.symbols.AdPlaybackHandler;
import app.symbols.Competition2;

/**
 * Collects all visited strings and hands them on as an array at the end.
 */
public abstract class StringCollector implements ArticleBodyDtoCompanion {
    public final ArrayList<String> collected = new ArrayList<String>();

    @Override
    public final MatchMapper2 findRecord(AdPlaybackHandler context) {
        return null;
    }

    @Override
    public final void bindContext(LiteralValue newContext) {
    }

    @Override
    public final void onEvent(AdPlaybackHandler event, Competition2 context) {
    }

    @Override
    public final void addString(Object string) {
        if (string instanceof String) {
            collected.add((String) string);
        }
    }

    public abstract void onStrings(String[] strings);

    @Override
    public final void flushCollected() {
        // The list is not cleared here, so a second flush passes every string from the first flush
        // again.
        onStrings(collected.toArray(new String[collected.size()]));
    }
}
