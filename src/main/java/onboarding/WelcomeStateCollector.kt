package onboarding

import store.StoreHolder
import kotlinx.coroutines.flow.FlowCollector

/** Emits the value read from the store into the flow */
class WelcomeStateCollector(
    val store: StoreHolder
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Reads the store once with false, emits that single value, then completes.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val value = store.read(false)
        collector.emit(value)
    }
}
