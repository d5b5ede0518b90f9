/*
 * Holds two composable lambda singletons built once at class initialization, each pairing a fixed
 * integer key with a content lambda taken from another object.
 */
package app.stats.ui;

import composables.ComposableLambdaKt;
import composition.ComposableLambda;

/**
 * Shared composable lambda instances.
 */
public abstract class FeatureKeys {
    public static final ComposableLambda routeKey = ComposableLambdaKt.lambdaInstance(-1947423501, IconContent.INSTANCE.getContent(), false);
    public static final ComposableLambda tabKey = ComposableLambdaKt.lambdaInstance(1807234616, PagerContent.INSTANCE.getTwoScreen(), false);
}
