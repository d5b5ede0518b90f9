package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The parameters that go with a tracked event or screen: [contextMap] for the context-data backend,
 * [toBundle] for the event clients (by default the same pairs).
 */
abstract class AnalyticsEvent {
    abstract val contextMap: Map<String, Any?>

    /**
     * Each contextMap entry becomes one Bundle key; bundleOf throws IllegalArgumentException for a
     * value type Bundle cannot hold, while null values are allowed.
     */
    open fun toBundle(): Bundle = bundleOf(*contextMap.toList().toTypedArray())
}
