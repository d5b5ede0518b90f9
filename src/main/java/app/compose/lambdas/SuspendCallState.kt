/*
 * A continuation for a suspend function. Its fields keep values across suspension. invokeSuspend
 * records the resume result, sets the sign bit of resultFlags and calls Quartile.perform again
 * with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambdas

import app.article.compose.m_2
import kotlin.jvm.internal.a0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var savedValue: Any? = null
    var state: m_2? = null
    var ref: a0_2? = null
    var result: Any? = null
    var resultFlags: Int = 0

    // Stores the resumed result, flags the continuation as resumed and re-enters the suspend function.
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The OR keeps the other flag bits and sets only the sign bit.
        resultFlags = resultFlags or Int.MIN_VALUE
        return Quartile.perform(null, 0f, null, null, this)
    }
}
