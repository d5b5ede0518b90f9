/*
 * A view event holding one page number; equal page numbers make equal events.
 */
package app.gameday.state;

import text.JoinHelper;

public final class OnPageChanged extends ViewEvent {
    public final int page;

    public OnPageChanged(int page) {
        this.page = page;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An OnPageSelected with the same page is still unequal, since instanceof admits only this
        // class.
        if (!(other instanceof OnPageChanged)) {
            return false;
        }
        OnPageChanged onPageChanged = (OnPageChanged) other;
        return this.page == onPageChanged.page;
    }

    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    public final String toString() {
        return JoinHelper.joinInt(new StringBuilder("OnPageChanged(page="), this.page, ")");
    }
}
