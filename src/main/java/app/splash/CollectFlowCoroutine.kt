/*
 * Fetches once from the data source with false and emits the raw result.
 */
package app.splash

import com.pl.nrl.screens.SplashViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun SplashViewModel.collectFlow(collector: FlowCollector<Any?>) {
	val value = dataSource.fetch(false)
	collector.emit(value)
}
