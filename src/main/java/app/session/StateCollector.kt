/*
 * Within an e0_2 receiver, wraps action in a FlowItemHandler, combines it with notify's m.a_3
 * source through pm.f_2.i1, then passes the result to pm.f_2.W.
 */
package app.session

import f0.i0_2
import nk.e0_2

class StateCollector(

    @JvmField val notify: i0_2,
    @JvmField val action: (Any?) -> Unit

) {

    suspend operator fun e0_2.invoke() {

        val source = notify.m.a_3
        val flow = pm.f_2.i1(FlowItemHandler(action, null), source)
        pm.f_2.W(flow)
    }
}
