/*
 * Emits the store holder's load(false) result once into the given flow collector.
 */
package videos.featured

import data.StoreHolder
import kotlinx.coroutines.flow.FlowCollector

class VideosFlowCollector(private val repository: StoreHolder) {
    suspend fun collect(flow: FlowCollector<Any?>) {
        flow.emit(repository.load(false))
    }
}
