package app.flow

import android.app.Application
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The loading state of the paging view models: a collector gets the current value, then every
 * later emission in order; emit hands a value over only once each collector took the previous one.
 * (Under Robolectric: the coroutines library probes android.os.Build, which must not fail on the
 * plain class path before the Robolectric tests run.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateFlowImplTest {

    @Test
    fun collectorSeesCurrentValueThenEveryEmissionInOrder() = runBlocking {
        val state = StateFlowImpl<String>("idle")
        val received = ArrayList<String>()
        val collector = launch(start = CoroutineStart.UNDISPATCHED) {
            state.collect { received.add(it) }
        }
        withTimeout(5_000) {
            state.emit("loading")
            state.emit("refreshing")
            state.emit("done")
            // The last value is handed over once the collector is ready again.
            while (received.size < 4) yield()
        }
        collector.cancel()
        assertEquals(listOf("idle", "loading", "refreshing", "done"), received)
        assertEquals("done", state.value)
    }

    @Test
    fun valueBeforeAnyEmissionThrows() {
        val state = StateFlowImpl<Int>()
        assertNull(state.peekValue())
        try {
            state.value
            fail("value read before the first emission")
        } catch (e: IllegalStateException) {
            assertEquals("No value", e.message)
        }
        runBlocking { state.emit(7) }
        assertEquals(7, state.value)
    }

    @Test
    fun failingCollectorIsDroppedAndOthersAreStillServed() = runBlocking {
        val state = StateFlowImpl<Int>(0)
        val good = ArrayList<Int>()
        var failure: Throwable? = null
        val failing = launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                state.collect { if (it == 1) throw IllegalArgumentException("bad value $it") }
            } catch (e: IllegalArgumentException) {
                failure = e
            }
        }
        val healthy = launch(start = CoroutineStart.UNDISPATCHED) {
            state.collect { good.add(it) }
        }
        withTimeout(5_000) {
            state.emit(1)
            state.emit(2)
            state.emit(3)
            while (good.size < 4) yield()
        }
        healthy.cancel()
        assertTrue(failing.isCompleted)
        assertEquals("bad value 1", failure?.message)
        assertEquals(listOf(0, 1, 2, 3), good)
    }

    @Test
    fun cancelledEmitStillReachesCollectorsThatKeepGettingLaterValues() = runBlocking {
        val state = StateFlowImpl<Int>(0)
        val gate = CompletableDeferred<Unit>()
        val slow = ArrayList<Int>()
        val fast = ArrayList<Int>()
        val slowCollector = launch(start = CoroutineStart.UNDISPATCHED) {
            state.collect { slow.add(it); if (it == 0) gate.await() }
        }
        val fastCollector = launch(start = CoroutineStart.UNDISPATCHED) {
            state.collect { fast.add(it) }
        }
        // The emit waits for the slow collector to take 0 and is cancelled meanwhile.
        val emitter = launch(start = CoroutineStart.UNDISPATCHED) { state.emit(1) }
        emitter.cancelAndJoin()
        gate.complete(Unit)
        withTimeout(5_000) {
            state.emit(2)
            while (slow.size < 3 || fast.size < 3) yield()
        }
        slowCollector.cancel()
        fastCollector.cancel()
        assertEquals(listOf(0, 1, 2), slow)
        assertEquals(listOf(0, 1, 2), fast)
    }
}
