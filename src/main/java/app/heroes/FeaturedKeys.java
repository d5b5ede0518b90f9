/*
 * Holds one composable lambda instance, built at class load from a fixed key and
 * HomeNavLambda.VARIANT_TWO.
 */
package app.heroes;

import compose.ComposableLambdas;
import composition.LambdaInstance;

public abstract class FeaturedKeys {

	public static final LambdaInstance featuredLoadKey = ComposableLambdas.lambdaInstance(164287468, HomeNavLambda.VARIANT_TWO, false);
}
