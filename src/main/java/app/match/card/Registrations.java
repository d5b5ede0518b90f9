/*
 * Holds a composable lambda around EmptyComposable.EMPTY; the static block also builds one around
 * PreviewComposable.PREVIEW without keeping a reference to it.
 */
package app.match.card;

import composition.ComposableLambdas;
import lambdas.ComposableLambda;

public abstract class Registrations {
    public static final ComposableLambda composable = ComposableLambdas.lambdaInstance(1397931651, EmptyComposable.EMPTY, false);

    static {
        ComposableLambdas.lambdaInstance(600408146, PreviewComposable.PREVIEW, false);
    }
}
