/*
 * Suspendable seek step for the video player: when invoked, it fetches the target time from the
 * view model's repository, passing the immediate flag from the seek options. It is a hand-built
 * coroutine state machine in which resumePoint records whether the fetch has been started. A
 * suspended fetch therefore resumes into the second branch, which returns the fetched value.
 */
package ui.videoplayer

import app.paging.SeekOptions
import com.pl.nrl.videos.screens.videoplayer.VideoPlayerViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SeekSuspendLambda(
    val viewModel: VideoPlayerViewModel,
    val target: TimeFormat,
    val options: SeekOptions,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var resumePoint = 0

    override fun invokeSuspend(
        result: Any?,
    ): Any? {
        var outcome = result
        when (resumePoint) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val repository = viewModel.repository
                val time = target.time
                val immediate = options.immediate
                // Set before the call so that, if fetch suspends, the resumed invocation lands in
                // branch 1.
                resumePoint = 1
                outcome = repository.fetch(time, this, immediate)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ResultKt.throwOnFailure(result)
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        completion: Continuation<*>,
    ): Continuation<Unit> {
        return SeekSuspendLambda(
            viewModel = viewModel,
            target = target,
            options = options,
            completion = completion as Continuation<Any?>,
        )
    }

    /**
     * Each call runs a fresh copy, so resumePoint starts at 0.
     */
    override fun invoke(
        p1: Continuation<Any?>,
    ): Any? = (create(p1) as SeekSuspendLambda).invokeSuspend(Unit)
}
