/*
 * FilterSelectionAction carrying one int index, with equality and hashing based only on that
 * index.
 */
package app.stats.screens;

public final class OnSubtypeChangeAction extends FilterSelectionAction {
    public final int index;

    public OnSubtypeChangeAction(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only this exact class matches, so an OnSubtypeChange with the same index is never equal,
        // even though toString prints the same prefix for both.
        if (!(other instanceof OnSubtypeChangeAction)) {
            return false;
        }
        OnSubtypeChangeAction onSubtypeChangeAction = (OnSubtypeChangeAction) other;
        return this.index == onSubtypeChangeAction.index;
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
