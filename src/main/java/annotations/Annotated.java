/*
 * Contract for objects that expose their annotations as an Annotations collection.
 */
package annotations;

public interface Annotated {
    Annotations getAnnotations();
}
