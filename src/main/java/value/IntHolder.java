/*
 * An AdPlaybackHandler that holds a single int, fixed at construction.
 */
package value;

public final class IntHolder implements AdPlaybackHandler {

    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
