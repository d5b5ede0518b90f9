/*
 * Holds one shared EmptyAnnotations instance, created once when the class initializes.
 */
package annotations;

public final class EmptyAnnotationsHolder {
    public static final EmptyAnnotations EMPTY = new EmptyAnnotations();
}
