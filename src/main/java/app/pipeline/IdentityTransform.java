/*
 * A Transform that hands back its input unchanged, held as one shared instance.
 */
package app.pipeline;

import ma.i_2;

import pa.e0_2;

public final class IdentityTransform implements Transform {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public final e0_2 apply(e0_2 source, i_2 args) {
        // The args value is never read, and the very same source object is returned.
        return source;
    }
}
