/*
 * Supplies objects through one create method; QueueFactory passes it to each ViewTheme it builds.
 */
package pool;

public interface Creator {
    Object create();
}
