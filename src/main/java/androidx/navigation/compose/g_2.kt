/*
 * Navigator tagged w0_2("navigation"); a_4 and createDestination both return a new f_2 bound to
 * this instance.
 */
package androidx.navigation.compose

import g6.d0_2
import g6.f0_2
import g6.h0_2
import g6.w0_2
import g6.y0_2

@w0_2("navigation")
class g_2(provider: y0_2) : h0_2(provider) {

    override fun a_4(): f0_2 {
        return f_2(this)
    }

    override fun createDestination(): d0_2 {
        return f_2(this)
    }
}
