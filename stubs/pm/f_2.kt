// Stand-in for the obfuscated kotlinx.coroutines flow helpers pm.f_2 (an R8-merged class outside the tree): i1 and c1
// run an action on each value of a flow (Flow.onEach), handing the values on.
package pm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

object f_2 {
    @JvmStatic
    fun <T> i1(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    @JvmStatic
    fun <T> c1(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)
}
