/*
 * Wraps a coroutine context as a context element, keyed by its own companion object.
 */
package app.engine

import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = CallContextElement

    companion object Key : CoroutineContext.Key<CallContextElement>
}
