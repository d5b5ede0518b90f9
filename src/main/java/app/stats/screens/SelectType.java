/*
 * Selection action carrying one StatsType, equal to another SelectType exactly when both hold the
 * same type reference.
 */
package app.stats.screens;

import app.model.StatsType;

public final class SelectType extends SelectionAction {
    public final StatsType type;

    public SelectType(StatsType statsType) {
        this.type = statsType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectType)) {
            return false;
        }
        return this.type == ((SelectType) obj).type;
    }

    @Override
    public final int hashCode() {
        // A null type throws NullPointerException here, though equals and toString accept it.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectType(type=" + this.type + ")";
    }
}
