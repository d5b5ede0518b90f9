/*
 * Pairs a Transform with its declared input and output classes.
 */
package app.pipeline;

public final class TypedTransform {
    public final Class inputType;
    public final Class outputType;
    public final Transform transform;

    /**
     * Stores the three values as given, with no null or type checks, so callers must keep the
     * classes matching what the transform reads and returns.
     */
    public TypedTransform(Class inputType, Class outputType, Transform transform) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.transform = transform;
    }
}
