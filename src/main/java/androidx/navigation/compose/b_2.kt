/*
 * Exposes one shared instance, h, of a function that ignores its four arguments and returns
 * kh.x_2.a.
 */
package androidx.navigation.compose

/** Four-argument content lambda that does nothing. */
class b_2(arity: Int) : kotlin.jvm.internal.o_2(arity), wh.p_2 {

    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        return kh.x_2.a
    }

    companion object {
        @JvmField
        val h = b_2(4)
    }
}
