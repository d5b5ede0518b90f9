package app.ui.effects

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import app.ui.lifecycle.OnLifecycleEvent

/** Calls [onEvent] each time the screen's lifecycle resumes. */
@Composable
fun LifecycleCallbackEffect(onEvent: () -> Unit) = OnLifecycleEvent(Lifecycle.Event.ON_RESUME, onEvent)
