/*
 * Exposes one composable lambda, created once in the static initializer from
 * LazyItemContent.INSTANCE.
 */
package app.ui2;

import lambda.ComposableLambda;
import di.ComposableLambdas;

public abstract class StyleKeys {

    public static final ComposableLambda defaultKey;

    static {
        defaultKey = ComposableLambdas.composableLambda(1324770039, LazyItemContent.INSTANCE, false);
    }
}
