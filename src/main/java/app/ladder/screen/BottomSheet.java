/*
 * Stateless ComposeSections value reached through INSTANCE. Any two BottomSheet objects are equal
 * because equals checks only the type, and hashCode returns a fixed constant to stay consistent
 * with that.
 */
package app.ladder.screen;


public final class BottomSheet extends ComposeSections {
    public static final BottomSheet INSTANCE = new BottomSheet();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomSheet)) {
            return false;
        }
        BottomSheet bottomSheet = (BottomSheet) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1653498661;
    }

    @Override
    public final String toString() {
        return "BottomSheet";
    }
}
