/*
 * Read-only view of one annotation: its argument map, qualified name, source reference and type.
 */
package annotations;

import java.util.Map;

import model.SourceRef;
import names.QualifiedName;
import types.TypeRef;

public interface AnnotationDescriptor {
    Map getValueArguments();

    QualifiedName getFqName();

    SourceRef getSource();

    TypeRef getType();
}
