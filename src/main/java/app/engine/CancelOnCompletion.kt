package app.engine

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class CancelOnCompletion(job: nk.p1_2, val variant: Int) : (Throwable?) -> Unit {
    val job: Job = job

    // Variant 0 cancels only when completed with a cause; any other variant always cancels.
    override fun invoke(cause: Throwable?) {
        if (variant == 0) {
            if (cause != null) {
                // Only the message is carried over, and the original throwable is not attached as
                // the cause.
                job.cancel(
                    CancellationException(
                        cause.message,
                    )
                )
            }
        } else {
            // A null cause lets the job use its default cancellation exception.
            job.cancel(null)
        }
    }
}
