/*
 * Stateless navigation event used through its single INSTANCE. Since equals compares only the
 * runtime type, every ForceLiveToggleOff equals every other; hashCode returns one constant and
 * toString the class name.
 */
package app.ladder.screen;

public final class ForceLiveToggleOff extends NavigationEvent {
    public static final ForceLiveToggleOff INSTANCE = new ForceLiveToggleOff();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForceLiveToggleOff)) {
            return false;
        }
        ForceLiveToggleOff forceLiveToggleOff = (ForceLiveToggleOff) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 453664791;
    }

    @Override
    public final String toString() {
        return "ForceLiveToggleOff";
    }
}
