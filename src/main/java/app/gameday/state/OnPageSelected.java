/*
 * A base event holding one page number, hashed by its plain int value, so page 3 hashes to 3.
 */
package app.gameday.state;

import text.JoinHelper;

public final class OnPageSelected extends BaseEvent {
    public final int page;

    public OnPageSelected(int page) {
        this.page = page;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An OnPageChanged with the same page fails this check and is never equal to this event.
        if (!(other instanceof OnPageSelected)) {
            return false;
        }
        OnPageSelected onPageSelected = (OnPageSelected) other;
        return this.page == onPageSelected.page;
    }

    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    public final String toString() {
        return JoinHelper.joinInt(new StringBuilder("OnPageSelected(page="), this.page, ")");
    }
}
