/*
 * Exposes one shared instance, h, of a function that ignores its three arguments and returns
 * kh.x_2.a.
 */
package androidx.navigation.compose

/** Three-argument content lambda that does nothing. */
class d_2(arity: Int) : kotlin.jvm.internal.o_2(arity), wh.o_2 {

    override fun invoke(entry: Any?, composer: Any?, changed: Any?): Any? {
        return kh.x_2.a
    }

    companion object {
        @JvmField
        val h = d_2(3)
    }
}
