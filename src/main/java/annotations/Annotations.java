/*
 * Iterable collection of annotations, also a Marker, that can find or test for an annotation by
 * qualified name and report whether it is empty.
 */
package annotations;

import markers.Marker;
import names.QualifiedName;

/**
 * A collection of annotations.
 */
public interface Annotations extends Iterable, Marker {
    AnnotationDescriptor findAnnotation(QualifiedName qualifiedName);

    boolean hasAnnotation(QualifiedName qualifiedName);

    boolean isEmpty();

}
