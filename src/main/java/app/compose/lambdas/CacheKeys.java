/*
 * Holds two composable lambda instances, each built once at class load from a fixed int key, a
 * content lambda and false.
 */
package app.compose.lambdas;

import compose.ComposableLambdas;
import composition.LambdaInstance;

public abstract class CacheKeys {

    public static final LambdaInstance pagesCacheKey = ComposableLambdas.lambdaInstance(-1049529093,
        AppBarIcons.emptyContent, false);
    public static final LambdaInstance bytesCacheKey = ComposableLambdas.lambdaInstance(-122453155,
        TopBarContent.emptyActions, false);
}
