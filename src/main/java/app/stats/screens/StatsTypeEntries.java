package app.stats.screens;

import app.model.StatsScope;

public abstract class StatsTypeEntries {
    /**
     * Built once from StatsScope.values() when the class loads.
     */
    public static final rh.b_2 statTypes = nh.a.Z(StatsScope.values());
}
