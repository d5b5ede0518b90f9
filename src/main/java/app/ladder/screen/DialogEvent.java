/*
 * Stateless ComposeSections value used through INSTANCE; equals checks only the type and hashCode
 * is a fixed constant, while toString returns "Dialog" rather than the class name.
 */
package app.ladder.screen;


public final class DialogEvent extends ComposeSections {
    public static final DialogEvent INSTANCE = new DialogEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogEvent)) {
            return false;
        }
        DialogEvent dialogEvent = (DialogEvent) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1297361545;
    }

    @Override
    public final String toString() {
        return "Dialog";
    }
}
