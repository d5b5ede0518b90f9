/*
 * Picks the float animation spec for one segment of an enter/exit transition, reading the fade
 * settings for case 0 and the scale settings for any other case. The PreEnter to Visible segment
 * reads from the entering holder, Visible to PostExit reads from the exiting holder, and every
 * other segment falls back to the default float spec. The choice runs inside a replaceable
 * composer group that is opened before it and closed after it.
 */
package app.animation

import app.article.compose.MotionSpec
import app.article.compose.StateSegment
import app.article.ui.GroupComposer
import app.article.ui.GroupComposerImpl
import kotlin.jvm.internal.Lambda

class TransitionFloatLambda(
    val stateHolder: TokenExchangeCallback,
    val transitionState: TimelineContent,
    val caseIndex: Int,
) : Lambda<MotionSpec<Float>>(3), (StateSegment<ClearStateContinuation>, GroupComposer, Int) -> MotionSpec<Float> {
    fun selectSpec(
        transition: StateSegment<ClearStateContinuation>,
        composer: GroupComposer,
    ): MotionSpec<Float> {
        val postExit = ClearStateContinuation.PostExit
        val visible = ClearStateContinuation.Visible
        return when (caseIndex) {
            0 -> {
                val composerImpl = composer as GroupComposerImpl
                // Each case uses its own group key, so the fade and scale lookups sit in separate
                // groups, and the endGroup below has to pair with this start.
                composerImpl.startReplaceGroup(-57153604)
                val spec = when {
                    // A missing fade entry or a missing spec falls back to the default, and a
                    // holder of another type throws ClassCastException.
                    transition.isTransitioningTo(ClearStateContinuation.PreEnter, visible) -> (stateHolder as QuoteMapper).data.fade?.animationSpec ?: ExchangeCodeContinuation.defaultFloatSpec
                    transition.isTransitioningTo(visible, postExit) -> (transitionState as EventReporter).data.fade?.animationSpec ?: ExchangeCodeContinuation.defaultFloatSpec
                    else -> ExchangeCodeContinuation.defaultFloatSpec
                }
                composerImpl.endGroup(false)
                spec
            }
            else -> {
                val composerImpl = composer as GroupComposerImpl
                composerImpl.startReplaceGroup(-53984035)
                val spec = when {
                    // The scale lookup follows the same entering and exiting rules as the fade
                    // lookup in case 0.
                    transition.isTransitioningTo(ClearStateContinuation.PreEnter, visible) -> (stateHolder as QuoteMapper).data.scale?.animationSpec ?: ExchangeCodeContinuation.defaultFloatSpec
                    transition.isTransitioningTo(visible, postExit) -> (transitionState as EventReporter).data.scale?.animationSpec ?: ExchangeCodeContinuation.defaultFloatSpec
                    else -> ExchangeCodeContinuation.defaultFloatSpec
                }
                composerImpl.endGroup(false)
                spec
            }
        }
    }

    /**
     * The third argument is ignored.
     */
    override fun invoke(
        p1: StateSegment<ClearStateContinuation>,
        p2: GroupComposer,
        p3: Int,
    ): MotionSpec<Float> = selectSpec(p1, p2)
}
