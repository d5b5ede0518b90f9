/*
 * Builds four composable lambda instances at class load. The load and refresh keys wrap
 * HomeNavLambda variants zero and one, and the item and error keys wrap ContentLambda instances
 * zero and one.
 */
package app.heroes;

import compose.ComposableLambdas;
import composition.LambdaInstance;

public abstract class ForYouKeys {

	public static final LambdaInstance forYouLoadKey = ComposableLambdas.lambdaInstance(1309014903, HomeNavLambda.VARIANT_ZERO, false);
	public static final LambdaInstance forYouRefreshKey = ComposableLambdas.lambdaInstance(-1603811207, HomeNavLambda.VARIANT_ONE, false);
	public static final LambdaInstance forYouItemKey = ComposableLambdas.lambdaInstance(55974141, ContentLambda.INSTANCE_ZERO, false);
	public static final LambdaInstance forYouErrorKey = ComposableLambdas.lambdaInstance(-57636354, ContentLambda.INSTANCE_ONE, false);
}
