/*
 * Value-parameter type that adds nothing to LazyJavaParameterBase. Its constructor passes context,
 * owner, annotations, the boolean flag, the variance int and source straight through.
 */
package descriptors;

import annotations.Annotations;
import model.Context;
import model.Owner;
import model.SourceRef;
import parameters.LazyJavaParameterBase;

public final class LazyJavaValueParameter extends LazyJavaParameterBase {

    public LazyJavaValueParameter(Context context, Owner owner, Annotations annotations, boolean typeParameters, int typeParameterVariance, SourceRef source) {
        super(context, owner, annotations, typeParameters, typeParameterVariance, source);
    }
}
