/*
 * No-op lifecycle state callback; it ignores the given state entirely.
 */
package app.data.model

import androidx.lifecycle.Lifecycle

private object DefaultOnStateChange : Function1<Lifecycle.State, Unit> {
    override fun invoke(state: Lifecycle.State) = Unit

}
