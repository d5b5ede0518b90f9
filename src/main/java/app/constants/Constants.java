package app.constants;

/**
 * Fields of an interface are implicitly public, static and final.
 */
public interface Constants {

    /**
     * Constant representing zero.
     */
    int ZERO = 0;
}
