package app.ladder.screen;

import composition.ComposableLambdas;
import lambdas.ComposableLambda;

/**
 * Holds one shared composable lambda, built once around LadderItemLambda.INSTANCE when the class
 * loads.
 */
public abstract class LadderContent {
    public static final ComposableLambda content = ComposableLambdas.lambdaInstance(573099770, LadderItemLambda.INSTANCE, false);
}
