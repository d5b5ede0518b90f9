/*
 * Single-method source that hands out a Releasable from provide.
 */
package pool;

public interface Provider2 {
    Releasable provide();
}
