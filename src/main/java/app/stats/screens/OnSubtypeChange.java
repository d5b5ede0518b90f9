/*
 * Value-style LoadAction carrying one int index; equality, hashing and text all depend only on
 * that index.
 */
package app.stats.screens;

public final class OnSubtypeChange extends LoadAction {
    public final int index;

    public OnSubtypeChange(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSubtypeChange)) {
            return false;
        }
        OnSubtypeChange onSubtypeChange = (OnSubtypeChange) other;
        // OnSubtypeChange(2) equals any other OnSubtypeChange(2), so repeated actions with the
        // same index compare equal.
        return this.index == onSubtypeChange.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return text.JoinHelper.appendAndClose(new StringBuilder("OnSubtypeChange(index="), this.index, ")");
    }
}
