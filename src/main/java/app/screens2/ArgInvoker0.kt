/*
 * Wraps a callback and a fixed ScreenContent as a no-argument function that delivers that content
 * each time it is invoked.
 */
package app.screens2

import app.model.ScreenContent

internal class ArgInvoker0(private val callback: (ScreenContent) -> Unit, private val value: ScreenContent, private val kind: Int) : () -> Unit {
    override final fun invoke() {
        this.callback.invoke(this.value)
        return Unit
    }
}
