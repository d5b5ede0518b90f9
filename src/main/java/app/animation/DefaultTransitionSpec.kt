/*
 * Shared single-argument function that builds an enter and exit transition pair and ignores its
 * argument.
 */
package app.animation

import app.graphics.TransformOrigin
import app.ui.ComposableLambdas
import kotlin.jvm.internal.Lambda

class DefaultTransitionSpec(arity: Int) : Lambda<HandleAuthIntentContinuation>(arity),
    Function1<ThumbnailLoadRequest, HandleAuthIntentContinuation> {
    companion object {
        @JvmField
        val Default = DefaultTransitionSpec(1)
    }

    override fun invoke(scope: ThumbnailLoadRequest): HandleAuthIntentContinuation {
        val baseEnter = Transitions.enter(ComposableLambdas.tween(220, 90))
        val scaleSpec = ComposableLambdas.tween(220, 90)
        val origin = TransformOrigin.Center
        // Enter adds a scale from 0.92 around the center, using the same tween arguments as the
        // base enter.
        val enter = baseEnter.plus(EnterTransitionImpl(TransitionData(scale = Scale(0.92f, origin, scaleSpec))))
        // Exit has no scale part and a single tween argument.
        val exit = Transitions.exit(ComposableLambdas.tween(90))
        return HandleAuthIntentContinuation(enter, exit)
    }
}
