/*
 * Holds three composable lambda singletons, created once when the class initializes. Each pairs a
 * fixed integer key with one of the PreferenceLambdas instances and passes false as the third
 * argument.
 */
package settings;

import composables.ComposableLambdaKt;
import composition.ComposableLambda;

/**
 * Shared composable lambda instances.
 */
public abstract class PreferenceKeys {
    public static final ComposableLambda firstKey = ComposableLambdaKt.lambdaInstance(-1774227096, PreferenceLambdas.INSTANCE$0, false);
    public static final ComposableLambda secondKey = ComposableLambdaKt.lambdaInstance(-1621077848, PreferenceLambdas.INSTANCE$1, false);
    public static final ComposableLambda thirdKey = ComposableLambdaKt.lambdaInstance(-1679633673, PreferenceLambdas.INSTANCE$2, false);
}
