package app.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/** Collects [events] while in the composition, handing each one to [onEvent]. */
@Composable
fun <T> CollectEvents(events: Flow<T>, onEvent: suspend (T) -> Unit) {
    LaunchedEffect(events) { events.collect { onEvent(it) } }
}
