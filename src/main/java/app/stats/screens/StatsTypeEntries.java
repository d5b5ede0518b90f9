/*
 * Exposes every StatsScope constant, in declaration order, as an EnumEntries list.
 */
package app.stats.screens;

import app.model.StatsScope;

public abstract class StatsTypeEntries {
    public static final kotlin.enums.EnumEntries statTypes = kotlin.enums.EnumEntriesKt.enumEntries(StatsScope.values());
}
