/*
 * Tracks a volatile released flag; checkNotReleased throws IllegalStateException once it is set.
 */
package pool;

public final class Releasable {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
