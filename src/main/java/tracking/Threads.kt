package tracking

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The one background thread on which media sessions are opened, fed and closed, in order. */
object Threads {
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "media-tracking").apply { isDaemon = true } }
    }

    @JvmStatic
    fun executor(): ExecutorService = executor
}
