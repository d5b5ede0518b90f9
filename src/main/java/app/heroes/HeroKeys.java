/*
 * Holds one composable lambda instance, built at class load from a fixed key and
 * PagerItemContent.ITEM.
 */
package app.heroes;

import compose.ComposableLambdas;
import composition.LambdaInstance;

public abstract class HeroKeys {

	public static final LambdaInstance heroLoadKey = ComposableLambdas.lambdaInstance(-1907478278, PagerItemContent.ITEM, false);
}
