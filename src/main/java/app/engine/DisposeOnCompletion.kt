/*
 * Completion callback that disposes the held handle, whether or not a cause is given.
 */
package app.engine

import kotlinx.coroutines.DisposableHandle

class DisposeOnCompletion(val handle: DisposableHandle, val variant: Int) : (Throwable?) -> Unit {
    override fun invoke(actual: Throwable?) {
        handle.dispose()
    }
}
